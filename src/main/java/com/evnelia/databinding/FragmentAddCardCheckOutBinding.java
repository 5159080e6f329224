/*
 * Gives typed access to the views of the fragment_add_card_check_out layout. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up fifteen required child
 * views by ID and stores them, with the root, in one object whose fields cannot be reassigned.
 * Because every path ends in bind, the same checks always apply. If a view is absent, bind throws
 * a NullPointerException that names the first missing ID, so no instance ever holds a null field.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.checkout.android_sdk.PaymentForm;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

/**
 * Callers read views straight from the public final fields. The constructor is private, so the
 * only way to get an instance is through bind, directly or via inflate.
 */
public final class FragmentAddCardCheckOutBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to RelativeLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final CheckBox cbSaveCard;

  @NonNull
  public final PaymentForm checkoutCardForm;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CardView cvTryAgain;

  @NonNull
  public final ImageView icPowered;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout lnErrorMessage;

  @NonNull
  public final RelativeLayout payContainer;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * The constructor only stores references. Its one caller, bind, has already checked every
   * argument for null.
   */
  private FragmentAddCardCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnSubmit, @NonNull RelativeLayout buttonLayout,
      @NonNull CheckBox cbSaveCard, @NonNull PaymentForm checkoutCardForm,
      @NonNull CircularProgressIndicator circularProgress, @NonNull CardView cvTryAgain,
      @NonNull ImageView icPowered, @NonNull ImageView ivBack,
      @NonNull RelativeLayout lnErrorMessage, @NonNull RelativeLayout payContainer,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvPayBtn, @NonNull TextView tvTitle, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.buttonLayout = buttonLayout;
    this.cbSaveCard = cbSaveCard;
    this.checkoutCardForm = checkoutCardForm;
    this.circularProgress = circularProgress;
    this.cvTryAgain = cvTryAgain;
    this.icPowered = icPowered;
    this.ivBack = ivBack;
    this.lnErrorMessage = lnErrorMessage;
    this.payContainer = payContainer;
    this.toolBar = toolBar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvPayBtn = tvPayBtn;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The return type is RelativeLayout because
   * bind casts the root to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, and attaching is done by hand below. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_add_card_check_out, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached. If a view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardCheckOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before looking it up. Breaking out therefore leaves id holding the
    // first ID that was not found, and when several views are missing, the order of these steps
    // decides which one is reported.
    missingId: {
      id = R.id.btn_submit;
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // local variable's type, so a view with this ID but another class throws ClassCastException
      // here.
      CardView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.button_layout;
      RelativeLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cb_save_card;
      CheckBox cbSaveCard = rootView.findViewById(id);
      if (cbSaveCard == null) {
        break missingId;
      }

      id = R.id.checkout_card_form;
      PaymentForm checkoutCardForm = rootView.findViewById(id);
      if (checkoutCardForm == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.cv_try_again;
      CardView cvTryAgain = rootView.findViewById(id);
      if (cvTryAgain == null) {
        break missingId;
      }

      id = R.id.ic_powered;
      ImageView icPowered = rootView.findViewById(id);
      if (icPowered == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_error_message;
      RelativeLayout lnErrorMessage = rootView.findViewById(id);
      if (lnErrorMessage == null) {
        break missingId;
      }

      id = R.id.payContainer;
      RelativeLayout payContainer = rootView.findViewById(id);
      if (payContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn;
      TextView tvPayBtn = rootView.findViewById(id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // This point is reached only when all fifteen lookups succeed. The cast requires the
      // layout's top view to be a RelativeLayout; any other root type throws ClassCastException.
      return new FragmentAddCardCheckOutBinding((RelativeLayout) rootView, btnSubmit,
          buttonLayout, cbSaveCard, checkoutCardForm, circularProgress, cvTryAgain, icPowered,
          ivBack, lnErrorMessage, payContainer, toolBar, tvErrorMessage, tvPayBtn, tvTitle,
          tvTryAgain);
    }
    // getResourceName turns the integer ID into a package:type/entry name. For example, if
    // btn_submit is found but button_layout is not, the message ends with the resource name of
    // button_layout, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
