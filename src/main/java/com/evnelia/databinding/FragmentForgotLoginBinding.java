/*
 * Holds typed references to the views of the fragment_forgot_login layout: an email input field
 * and its wrapper, a reset card with its inner layout and label, a circular progress indicator, a
 * toolbar, a back icon and a title. The inflate overloads only create the tree. bind does the
 * checking, looking up ten ids in a fixed order beneath the RelativeLayout root and constructing
 * the holder only when every one is present. Any absent id raises a NullPointerException carrying
 * that id's resource name. Once built, the holder's fields never change.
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

public final class FragmentForgotLoginBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout rather than found by id. getRoot hands
   * it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout auRelativeResetPassword;

  @NonNull
  public final CardView btnResetPassword;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * TextInputEditText and TextInputLayout are distinct Material classes. The layout must declare
   * these exact classes, or subclasses, under edt_email and ff_input_email for bind's casts to
   * pass.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputLayout ffInputEmail;

  @NonNull
  public final TextView ffTvEnterEmail;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBtn;

  /**
   * Only bind calls this, after each lookup succeeded, so no field is ever null. Several
   * parameters share the type TextView, so swapping two arguments would still compile; the order
   * must match the fields.
   */
  private FragmentForgotLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout auRelativeResetPassword, @NonNull CardView btnResetPassword,
      @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputLayout ffInputEmail, @NonNull TextView ffTvEnterEmail,
      @NonNull MaterialToolbar frTitle, @NonNull ImageView icBack, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.auRelativeResetPassword = auRelativeResetPassword;
    this.btnResetPassword = btnResetPassword;
    this.circularProgress = circularProgress;
    this.edtEmail = edtEmail;
    this.ffInputEmail = ffInputEmail;
    this.ffTvEnterEmail = ffTvEnterEmail;
    this.frTitle = frTitle;
    this.icBack = icBack;
    this.tvTitle = tvTitle;
    this.tvTitleBtn = tvTitleBtn;
  }

  /**
   * This covariant override returns RelativeLayout instead of View, sparing callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflated root, not parent, comes back for bind. When
    // attachToParent is true, the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_forgot_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. Its lookups only search below root, so attaching does not
    // change what it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentForgotLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id, looks the view up and breaks out on null. The first absent id in this
    // order is the one reported.
    missingId: {
      id = R.id.au_relative_reset_password;
      // The generic findViewById casts at this assignment, so a view of the wrong class here
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout auRelativeResetPassword = rootView.findViewById(id);
      if (auRelativeResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      CardView btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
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

      id = R.id.ff_input_email;
      TextInputLayout ffInputEmail = rootView.findViewById(id);
      if (ffInputEmail == null) {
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

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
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

      // Reached only if none of the ten checks broke out. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentForgotLoginBinding((RelativeLayout) rootView, auRelativeResetPassword,
          btnResetPassword, circularProgress, edtEmail, ffInputEmail, ffTvEnterEmail, frTitle,
          icBack, tvTitle, tvTitleBtn);
    }
    // Worked case: if tv_title_btn is the only absent id, the nine earlier lookups succeed and id
    // holds R.id.tv_title_btn. The message then reads "Missing required view with ID: " followed
    // by its package:id/tv_title_btn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
