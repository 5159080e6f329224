/*
 * Gives typed access to the user profile screen's view tree. Both inflate overloads build the tree
 * from the fragment_user_profile layout and pass it to bind, and callers holding an existing tree
 * can call bind directly. bind looks up eighteen child views by id in a fixed order and passes
 * them, with the LinearLayout root, to the private constructor. Every instance therefore holds
 * non-null references into one tree, found once so later field reads need no search. A layout
 * lacking any listed id makes bind throw instead of returning a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evnelia.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object given to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auTvButton;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * Text is entered in the edt fields, while the matching textInput fields are their Material
   * wrapper layouts, bound as separate objects.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final RelativeLayout fuRelativeCountry;

  @NonNull
  public final RelativeLayout fuRelativePhone;

  @NonNull
  public final RelativeLayout fuRelativeSave;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputFirstName;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextInputLayout textInputPhone;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references as they are.
   */
  private FragmentUserProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView auTvButton,
      @NonNull CardView btnSave, @NonNull CountryCodePicker ccp,
      @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName,
      @NonNull TextInputEditText edtPhone, @NonNull RelativeLayout fuRelativeCountry,
      @NonNull RelativeLayout fuRelativePhone, @NonNull RelativeLayout fuRelativeSave,
      @NonNull ImageView icBack, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputFirstName, @NonNull TextInputLayout textInputLastName,
      @NonNull TextInputLayout textInputPhone, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.auTvButton = auTvButton;
    this.btnSave = btnSave;
    this.ccp = ccp;
    this.circularProgress = circularProgress;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.fuRelativeCountry = fuRelativeCountry;
    this.fuRelativePhone = fuRelativePhone;
    this.fuRelativeSave = fuRelativeSave;
    this.icBack = icBack;
    this.textInputEmail = textInputEmail;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textInputPhone = textInputPhone;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not resolved against any
    // container, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and a given parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, since addView is invoked on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the
    // first absent view; if both ccp and tool_bar were absent, the error would name ccp, because
    // ccp is checked earlier.
    missingId: {
      id = R.id.au_tv_button;
      // findViewById searches rootView itself and all its descendants, so the view may sit at any
      // depth of the tree.
      TextView auTvButton = rootView.findViewById(id);
      if (auTvButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CardView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      TextInputEditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      TextInputEditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      TextInputEditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.fu_relative_country;
      RelativeLayout fuRelativeCountry = rootView.findViewById(id);
      if (fuRelativeCountry == null) {
        break missingId;
      }

      id = R.id.fu_relative_phone;
      RelativeLayout fuRelativePhone = rootView.findViewById(id);
      if (fuRelativePhone == null) {
        break missingId;
      }

      id = R.id.fu_relative_save;
      RelativeLayout fuRelativeSave = rootView.findViewById(id);
      if (fuRelativeSave == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = rootView.findViewById(id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_first_name;
      TextInputLayout textInputFirstName = rootView.findViewById(id);
      if (textInputFirstName == null) {
        break missingId;
      }

      id = R.id.text_input_last_name;
      TextInputLayout textInputLastName = rootView.findViewById(id);
      if (textInputLastName == null) {
        break missingId;
      }

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = rootView.findViewById(id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentUserProfileBinding((LinearLayout) rootView, auTvButton, btnSave, ccp,
          circularProgress, edtEmail, edtFirstName, edtLastName, edtPhone, fuRelativeCountry,
          fuRelativePhone, fuRelativeSave, icBack, textInputEmail, textInputFirstName,
          textInputLastName, textInputPhone, toolBar, tvTitle);
    }
    // Reached only through a break, with id still holding the missing view's id; getResourceName
    // turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name, so the missing
    // view can be found without decoding the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
