/*
 * Provides typed access to the twelve required views of R.layout.fragment_delete_account under a
 * RelativeLayout root, among them a TextInputEditText, a TextInputLayout, a CardView, a
 * CircularProgressIndicator and a MaterialToolbar. inflate builds the layout without attaching it,
 * optionally adds it to parent by hand, and passes the root to bind. bind looks the views up in a
 * fixed order and throws a NullPointerException naming the first absent id. Otherwise it calls the
 * private constructor, so each public field is non-null and fixed for the life of the instance.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evnelia.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout auRelativePassword;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ImageView fdaVisibility;

  @NonNull
  public final TextView ffTvEnterEmail;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final RelativeLayout fuRelativeSave;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBtn;

  /**
   * The argument order must match the call in bind; auRelativePassword and fuRelativeSave are both
   * RelativeLayout, and tvTitle and tvTitleBtn are adjacent TextViews, so a swap would compile
   * without error and bind the wrong view.
   */
  private FragmentDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout auRelativePassword, @NonNull CardView btnDelete,
      @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtPassword,
      @NonNull ImageView fdaVisibility, @NonNull TextView ffTvEnterEmail,
      @NonNull MaterialToolbar frTitle, @NonNull RelativeLayout fuRelativeSave,
      @NonNull ImageView icBack, @NonNull TextInputLayout textInputPassword,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.auRelativePassword = auRelativePassword;
    this.btnDelete = btnDelete;
    this.circularProgress = circularProgress;
    this.edtPassword = edtPassword;
    this.fdaVisibility = fdaVisibility;
    this.ffTvEnterEmail = ffTvEnterEmail;
    this.frTitle = frTitle;
    this.fuRelativeSave = fuRelativeSave;
    this.icBack = icBack;
    this.textInputPassword = textInputPassword;
    this.tvTitle = tvTitle;
    this.tvTitleBtn = tvTitleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params; use the three-argument overload
    // when the view will live in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false because with true the inflater returns parent rather than the layout
    // root, and bind must receive the root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before binding
    // starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing these ids, whether it came from inflate or from elsewhere, as
   * long as rootView itself is a RelativeLayout.
   */
  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a null result, the break leaves it holding
      // the id of the view that was not found.
      id = R.id.au_relative_password;
      RelativeLayout auRelativePassword = rootView.findViewById(id);
      if (auRelativePassword == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      CardView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.fda_visibility;
      ImageView fdaVisibility = rootView.findViewById(id);
      if (fdaVisibility == null) {
        break missingId;
      }

      id = R.id.ff_tv_enter_email;
      TextView ffTvEnterEmail = rootView.findViewById(id);
      if (ffTvEnterEmail == null) {
        break missingId;
      }

      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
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

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = rootView.findViewById(id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_btn;
      TextView tvTitleBtn = rootView.findViewById(id);
      if (tvTitleBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; a root that is not a
      // RelativeLayout makes this cast throw ClassCastException.
      return new FragmentDeleteAccountBinding((RelativeLayout) rootView, auRelativePassword,
          btnDelete, circularProgress, edtPassword, fdaVisibility, ffTvEnterEmail, frTitle,
          fuRelativeSave, icBack, textInputPassword, tvTitle, tvTitleBtn);
    }
    // For example, if every view except ff_tv_enter_email exists, five lookups succeed, the sixth
    // breaks with id equal to R.id.ff_tv_enter_email, and the thrown message ends in
    // ":id/ff_tv_enter_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
