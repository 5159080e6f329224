/*
 * Resolves and holds typed references to the views of the fragment_auth_sign_in layout. Its
 * NestedScrollView root contains email and password TextInputEditText fields with their
 * TextInputLayout wrappers, an ImageView, a login CardView, a progress indicator, and several
 * containers and TextViews. inflate creates the view tree and hands its root to bind. bind
 * resolves all fifteen child views once and either returns a complete binding or throws on the
 * first missing one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evnelia.R;

/**
 * All fields are final and assigned only in the private constructor, so each instance holds one
 * fixed set of views for as long as it is kept.
 */
public final class FragmentAuthSignInBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout auLinearSignIn;

  @NonNull
  public final RelativeLayout auRelativeEmail;

  @NonNull
  public final RelativeLayout auRelativePassword;

  @NonNull
  public final RelativeLayout auRelativeSignIn;

  @NonNull
  public final TextView auTvHaveAccount;

  @NonNull
  public final TextView auTvSignUp;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final TextView dlTitleButtonSignIn;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ImageView fsiVisibility;

  @NonNull
  public final CircularProgressIndicator linearProgress;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView tvForgotPass;

  /**
   * Parameters follow field-declaration order and bind supplies them positionally. Reordering
   * fields or adding a view requires matching changes here and in bind.
   */
  private FragmentAuthSignInBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout auLinearSignIn, @NonNull RelativeLayout auRelativeEmail,
      @NonNull RelativeLayout auRelativePassword, @NonNull RelativeLayout auRelativeSignIn,
      @NonNull TextView auTvHaveAccount, @NonNull TextView auTvSignUp, @NonNull CardView btnLogin,
      @NonNull TextView dlTitleButtonSignIn, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtPassword, @NonNull ImageView fsiVisibility,
      @NonNull CircularProgressIndicator linearProgress, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputPassword, @NonNull TextView tvForgotPass) {
    this.rootView = rootView;
    this.auLinearSignIn = auLinearSignIn;
    this.auRelativeEmail = auRelativeEmail;
    this.auRelativePassword = auRelativePassword;
    this.auRelativeSignIn = auRelativeSignIn;
    this.auTvHaveAccount = auTvHaveAccount;
    this.auTvSignUp = auTvSignUp;
    this.btnLogin = btnLogin;
    this.dlTitleButtonSignIn = dlTitleButtonSignIn;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.fsiVisibility = fsiVisibility;
    this.linearProgress = linearProgress;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.tvForgotPass = tvForgotPass;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root even when a parent is given. The
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_auth_sign_in, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a NestedScrollView whose subtree holds every required id. findViewById
   * searches only within rootView, so edt_email, edt_password and linear_progress, ids also used
   * by FragmentAuthRegisterBinding, resolve to this layout's views.
   */
  @NonNull
  public static FragmentAuthSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block leaves id set to the failed lookup and skips the return, so
    // control reaches the exception below.
    missingId: {
      // Views are checked in field order and binding stops at the first absent one. If both
      // au_linear_sign_in and tv_forgot_pass are missing, only au_linear_sign_in is reported.
      id = R.id.au_linear_sign_in;
      LinearLayout auLinearSignIn = rootView.findViewById(id);
      if (auLinearSignIn == null) {
        break missingId;
      }

      id = R.id.au_relative_email;
      RelativeLayout auRelativeEmail = rootView.findViewById(id);
      if (auRelativeEmail == null) {
        break missingId;
      }

      id = R.id.au_relative_password;
      RelativeLayout auRelativePassword = rootView.findViewById(id);
      if (auRelativePassword == null) {
        break missingId;
      }

      id = R.id.au_relative_sign_in;
      RelativeLayout auRelativeSignIn = rootView.findViewById(id);
      if (auRelativeSignIn == null) {
        break missingId;
      }

      id = R.id.au_tv_have_account;
      TextView auTvHaveAccount = rootView.findViewById(id);
      if (auTvHaveAccount == null) {
        break missingId;
      }

      id = R.id.au_tv_sign_up;
      TextView auTvSignUp = rootView.findViewById(id);
      if (auTvSignUp == null) {
        break missingId;
      }

      id = R.id.btn_login;
      CardView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dl_title_button_sign_in;
      TextView dlTitleButtonSignIn = rootView.findViewById(id);
      if (dlTitleButtonSignIn == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.fsi_visibility;
      ImageView fsiVisibility = rootView.findViewById(id);
      if (fsiVisibility == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      CircularProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = rootView.findViewById(id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = rootView.findViewById(id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = rootView.findViewById(id);
      if (tvForgotPass == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast then throws ClassCastException if
      // the top view is not a NestedScrollView.
      return new FragmentAuthSignInBinding((NestedScrollView) rootView, auLinearSignIn,
          auRelativeEmail, auRelativePassword, auRelativeSignIn, auTvHaveAccount, auTvSignUp,
          btnLogin, dlTitleButtonSignIn, edtEmail, edtPassword, fsiVisibility, linearProgress,
          textInputEmail, textInputPassword, tvForgotPass);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_login produces a message
    // ending in id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every public field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
