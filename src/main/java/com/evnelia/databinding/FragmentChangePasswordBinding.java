/*
 * Holds typed references to the views of the R.layout.fragment_change_password layout, so callers
 * read fields instead of searching the view tree. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each of twenty required child views by id in a fixed order
 * and passes them, with the root, to the private constructor. A missing view stops bind at the
 * first absent id and throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists.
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

/**
 * All view fields are final and set once in the constructor, so an instance reflects the tree as
 * it was when bind ran and keeps pointing at those view objects even if the tree is later changed.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtConfirmPass;

  @NonNull
  public final TextInputEditText edtCurrentPass;

  @NonNull
  public final TextInputEditText edtNewPass;

  @NonNull
  public final RelativeLayout etLayout;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView fuIcVisibilityConfirm;

  @NonNull
  public final ImageView fuIcVisibilityCurrent;

  @NonNull
  public final ImageView fuIcVisibilityNew;

  @NonNull
  public final RelativeLayout fuRelativeConfirm;

  @NonNull
  public final RelativeLayout fuRelativeCurrent;

  @NonNull
  public final RelativeLayout fuRelativeNew;

  @NonNull
  public final RelativeLayout fuRelativeSave;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputConfirmPass;

  @NonNull
  public final TextInputLayout textInputCurrentPass;

  @NonNull
  public final TextInputLayout textInputNewPass;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBtn;

  /**
   * Private so that bind is the only way to create an instance, which guarantees each argument was
   * null-checked there; the parameter order must match the call in bind exactly, because adjacent
   * parameters such as the three TextInputEditText ones share a type and a swapped pair would
   * still compile.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnSave,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull TextInputEditText edtConfirmPass, @NonNull TextInputEditText edtCurrentPass,
      @NonNull TextInputEditText edtNewPass, @NonNull RelativeLayout etLayout,
      @NonNull MaterialToolbar frTitle, @NonNull ImageView fuIcVisibilityConfirm,
      @NonNull ImageView fuIcVisibilityCurrent, @NonNull ImageView fuIcVisibilityNew,
      @NonNull RelativeLayout fuRelativeConfirm, @NonNull RelativeLayout fuRelativeCurrent,
      @NonNull RelativeLayout fuRelativeNew, @NonNull RelativeLayout fuRelativeSave,
      @NonNull ImageView icBack, @NonNull TextInputLayout textInputConfirmPass,
      @NonNull TextInputLayout textInputCurrentPass, @NonNull TextInputLayout textInputNewPass,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.circularProgress = circularProgress;
    this.edtConfirmPass = edtConfirmPass;
    this.edtCurrentPass = edtCurrentPass;
    this.edtNewPass = edtNewPass;
    this.etLayout = etLayout;
    this.frTitle = frTitle;
    this.fuIcVisibilityConfirm = fuIcVisibilityConfirm;
    this.fuIcVisibilityCurrent = fuIcVisibilityCurrent;
    this.fuIcVisibilityNew = fuIcVisibilityNew;
    this.fuRelativeConfirm = fuRelativeConfirm;
    this.fuRelativeCurrent = fuRelativeCurrent;
    this.fuRelativeNew = fuRelativeNew;
    this.fuRelativeSave = fuRelativeSave;
    this.icBack = icBack;
    this.textInputConfirmPass = textInputConfirmPass;
    this.textInputCurrentPass = textInputCurrentPass;
    this.textInputNewPass = textInputNewPass;
    this.tvTitle = tvTitle;
    this.tvTitleBtn = tvTitleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false because with true the inflater returns parent instead of the layout
    // root, and bind needs the root; a non-null parent still lets the inflater build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere; rootView itself must be a RelativeLayout or
   * the cast at the end throws ClassCastException, which happens only after every lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when findViewById returns null, the break
      // leaves id naming that view; assigning it after the lookup would report the previous view
      // instead.
      id = R.id.btn_save;
      CardView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_confirm_pass;
      TextInputEditText edtConfirmPass = rootView.findViewById(id);
      if (edtConfirmPass == null) {
        break missingId;
      }

      id = R.id.edt_current_pass;
      TextInputEditText edtCurrentPass = rootView.findViewById(id);
      if (edtCurrentPass == null) {
        break missingId;
      }

      id = R.id.edt_new_pass;
      TextInputEditText edtNewPass = rootView.findViewById(id);
      if (edtNewPass == null) {
        break missingId;
      }

      id = R.id.et_layout;
      RelativeLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.fu_ic_visibility_confirm;
      ImageView fuIcVisibilityConfirm = rootView.findViewById(id);
      if (fuIcVisibilityConfirm == null) {
        break missingId;
      }

      id = R.id.fu_ic_visibility_current;
      ImageView fuIcVisibilityCurrent = rootView.findViewById(id);
      if (fuIcVisibilityCurrent == null) {
        break missingId;
      }

      id = R.id.fu_ic_visibility_new;
      ImageView fuIcVisibilityNew = rootView.findViewById(id);
      if (fuIcVisibilityNew == null) {
        break missingId;
      }

      id = R.id.fu_relative_confirm;
      RelativeLayout fuRelativeConfirm = rootView.findViewById(id);
      if (fuRelativeConfirm == null) {
        break missingId;
      }

      id = R.id.fu_relative_current;
      RelativeLayout fuRelativeCurrent = rootView.findViewById(id);
      if (fuRelativeCurrent == null) {
        break missingId;
      }

      id = R.id.fu_relative_new;
      RelativeLayout fuRelativeNew = rootView.findViewById(id);
      if (fuRelativeNew == null) {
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

      id = R.id.text_input_confirm_pass;
      TextInputLayout textInputConfirmPass = rootView.findViewById(id);
      if (textInputConfirmPass == null) {
        break missingId;
      }

      id = R.id.text_input_current_pass;
      TextInputLayout textInputCurrentPass = rootView.findViewById(id);
      if (textInputCurrentPass == null) {
        break missingId;
      }

      id = R.id.text_input_new_pass;
      TextInputLayout textInputNewPass = rootView.findViewById(id);
      if (textInputNewPass == null) {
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

      // Reached only when all twenty lookups returned non-null views.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, btnSave,
          circularProgress, edtConfirmPass, edtCurrentPass, edtNewPass, etLayout, frTitle,
          fuIcVisibilityConfirm, fuIcVisibilityCurrent, fuIcVisibilityNew, fuRelativeConfirm,
          fuRelativeCurrent, fuRelativeNew, fuRelativeSave, icBack, textInputConfirmPass,
          textInputCurrentPass, textInputNewPass, tvTitle, tvTitleBtn);
    }
    // Turns the numeric id into its package:type/entry resource name; for example, if the first
    // four views are found and edt_new_pass is not, id is R.id.edt_new_pass and the message ends
    // in ":id/edt_new_pass".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
