/*
 * Resolves and holds typed references to the views of the fragment_auth_register layout. Its
 * NestedScrollView root contains TextInputLayout and TextInputEditText pairs for first name, last
 * name, email, password and phone, plus a CountryCodePicker, two switches, a submit CardView, a
 * progress indicator and several containers and TextViews. inflate builds the view tree and passes
 * its root to bind. bind looks each of the thirty views up once, in a fixed order, and either
 * returns a fully populated binding or throws on the first view it cannot find. No view is
 * optional, so every field is non-null once an instance exists.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evnelia.R;

/**
 * Instances are immutable: every view field is public and final and is assigned once by the
 * private constructor. The only way to obtain one is bind or the inflate overloads that call it.
 */
public final class FragmentAuthRegisterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to NestedScrollView. getRoot returns it so
   * the caller can place it in the view hierarchy.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aiRelativeLastName;

  @NonNull
  public final LinearLayout auLinearSignIn;

  @NonNull
  public final RelativeLayout auRelativeBoxed;

  @NonNull
  public final RelativeLayout auRelativeCountry;

  @NonNull
  public final RelativeLayout auRelativeCreate;

  @NonNull
  public final RelativeLayout auRelativeEmail;

  @NonNull
  public final RelativeLayout auRelativeFirstName;

  @NonNull
  public final RelativeLayout auRelativePassword;

  @NonNull
  public final RelativeLayout auRelativePhone;

  @NonNull
  public final TextView auTvAccount;

  @NonNull
  public final TextView auTvSignIn;

  @NonNull
  public final CardView btnSubmit;

  /**
   * Country code picker from the com.hbb20 library. Like every other field, bind requires it to be
   * present under R.id.ccp.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView dcCreateTitle;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final ImageView fsuVisibility;

  @NonNull
  public final CircularProgressIndicator linearProgress;

  /**
   * Bound from R.id.phone, which is separate from the auRelativePhone container bound from
   * R.id.au_relative_phone. The two ids fill distinct fields.
   */
  @NonNull
  public final RelativeLayout phone;

  /**
   * This is android.widget.Switch, so its state is read through the platform CompoundButton
   * methods such as isChecked.
   */
  @NonNull
  public final Switch swEmail;

  @NonNull
  public final Switch swSms;

  /**
   * The TextInputLayout wrappers are bound separately from the TextInputEditText fields. Hints or
   * errors set on a wrapper and text read from its edit field therefore go through different
   * fields.
   */
  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputFirstName;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextInputLayout textInputPhone;

  @NonNull
  public final TextView tvTermsConditions;

  /**
   * Takes the root and all thirty views in field-declaration order. bind passes them positionally,
   * so adding a view means changing the field, this parameter list and the bind call together.
   */
  private FragmentAuthRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout aiRelativeLastName, @NonNull LinearLayout auLinearSignIn,
      @NonNull RelativeLayout auRelativeBoxed, @NonNull RelativeLayout auRelativeCountry,
      @NonNull RelativeLayout auRelativeCreate, @NonNull RelativeLayout auRelativeEmail,
      @NonNull RelativeLayout auRelativeFirstName, @NonNull RelativeLayout auRelativePassword,
      @NonNull RelativeLayout auRelativePhone, @NonNull TextView auTvAccount,
      @NonNull TextView auTvSignIn, @NonNull CardView btnSubmit, @NonNull CountryCodePicker ccp,
      @NonNull TextView dcCreateTitle, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtPhone,
      @NonNull ImageView fsuVisibility, @NonNull CircularProgressIndicator linearProgress,
      @NonNull RelativeLayout phone, @NonNull Switch swEmail, @NonNull Switch swSms,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputFirstName,
      @NonNull TextInputLayout textInputLastName, @NonNull TextInputLayout textInputPassword,
      @NonNull TextInputLayout textInputPhone, @NonNull TextView tvTermsConditions) {
    this.rootView = rootView;
    this.aiRelativeLastName = aiRelativeLastName;
    this.auLinearSignIn = auLinearSignIn;
    this.auRelativeBoxed = auRelativeBoxed;
    this.auRelativeCountry = auRelativeCountry;
    this.auRelativeCreate = auRelativeCreate;
    this.auRelativeEmail = auRelativeEmail;
    this.auRelativeFirstName = auRelativeFirstName;
    this.auRelativePassword = auRelativePassword;
    this.auRelativePhone = auRelativePhone;
    this.auTvAccount = auTvAccount;
    this.auTvSignIn = auTvSignIn;
    this.btnSubmit = btnSubmit;
    this.ccp = ccp;
    this.dcCreateTitle = dcCreateTitle;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.fsuVisibility = fsuVisibility;
    this.linearProgress = linearProgress;
    this.phone = phone;
    this.swEmail = swEmail;
    this.swSms = swSms;
    this.textInputEmail = textInputEmail;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textInputPassword = textInputPassword;
    this.textInputPhone = textInputPhone;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs.
    // The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_auth_register, parent, false);
    // Attaching is done by hand here. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains every required id, not only one produced by inflate.
   * findViewById searches rootView and its descendants, so ids such as edt_email, also used by
   * FragmentAuthSignInBinding, resolve only within this layout.
   */
  @NonNull
  public static FragmentAuthRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id holding the lookup that failed.
    missingId: {
      // Lookups run in field-declaration order and stop at the first miss, so when several views
      // are absent only the first one is reported.
      id = R.id.ai_relative_last_name;
      RelativeLayout aiRelativeLastName = rootView.findViewById(id);
      if (aiRelativeLastName == null) {
        break missingId;
      }

      id = R.id.au_linear_sign_in;
      LinearLayout auLinearSignIn = rootView.findViewById(id);
      if (auLinearSignIn == null) {
        break missingId;
      }

      id = R.id.au_relative_boxed;
      RelativeLayout auRelativeBoxed = rootView.findViewById(id);
      if (auRelativeBoxed == null) {
        break missingId;
      }

      id = R.id.au_relative_country;
      RelativeLayout auRelativeCountry = rootView.findViewById(id);
      if (auRelativeCountry == null) {
        break missingId;
      }

      id = R.id.au_relative_create;
      RelativeLayout auRelativeCreate = rootView.findViewById(id);
      if (auRelativeCreate == null) {
        break missingId;
      }

      id = R.id.au_relative_email;
      RelativeLayout auRelativeEmail = rootView.findViewById(id);
      if (auRelativeEmail == null) {
        break missingId;
      }

      id = R.id.au_relative_first_name;
      RelativeLayout auRelativeFirstName = rootView.findViewById(id);
      if (auRelativeFirstName == null) {
        break missingId;
      }

      id = R.id.au_relative_password;
      RelativeLayout auRelativePassword = rootView.findViewById(id);
      if (auRelativePassword == null) {
        break missingId;
      }

      id = R.id.au_relative_phone;
      RelativeLayout auRelativePhone = rootView.findViewById(id);
      if (auRelativePhone == null) {
        break missingId;
      }

      id = R.id.au_tv_account;
      TextView auTvAccount = rootView.findViewById(id);
      if (auTvAccount == null) {
        break missingId;
      }

      id = R.id.au_tv_sign_in;
      TextView auTvSignIn = rootView.findViewById(id);
      if (auTvSignIn == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CardView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.dc_create_title;
      TextView dcCreateTitle = rootView.findViewById(id);
      if (dcCreateTitle == null) {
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

      id = R.id.edt_password;
      TextInputEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      TextInputEditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.fsu_visibility;
      ImageView fsuVisibility = rootView.findViewById(id);
      if (fsuVisibility == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      CircularProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      // R.id.phone is required like the rest. A missing phone view aborts binding even if every
      // view looked up before it was found.
      id = R.id.phone;
      RelativeLayout phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sw_email;
      Switch swEmail = rootView.findViewById(id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.sw_sms;
      Switch swSms = rootView.findViewById(id);
      if (swSms == null) {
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

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = rootView.findViewById(id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = rootView.findViewById(id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = rootView.findViewById(id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast then throws ClassCastException,
      // not the missing-view error, if the top view is not a NestedScrollView.
      return new FragmentAuthRegisterBinding((NestedScrollView) rootView, aiRelativeLastName,
          auLinearSignIn, auRelativeBoxed, auRelativeCountry, auRelativeCreate, auRelativeEmail,
          auRelativeFirstName, auRelativePassword, auRelativePhone, auTvAccount, auTvSignIn,
          btnSubmit, ccp, dcCreateTitle, edtEmail, edtFirstName, edtLastName, edtPassword, edtPhone,
          fsuVisibility, linearProgress, phone, swEmail, swSms, textInputEmail, textInputFirstName,
          textInputLastName, textInputPassword, textInputPhone, tvTermsConditions);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_terms_conditions yields
    // a name ending in id/tv_terms_conditions.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with an unchecked exception instead of returning a partial object, so callers
    // never see null view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
