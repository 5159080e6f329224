/*
 * Gives typed access to the views of the fragment_add_card_stripe layout. Both inflate overloads
 * inflate that layout and pass the root to bind. bind looks up nineteen required child views by
 * ID, checks each one, and stores them with the root in one object whose fields cannot be
 * reassigned. Because every path ends in bind, an instance exists only when every listed view is
 * present. If one is absent, bind throws a NullPointerException that names the first missing ID
 * instead of returning a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.ShippingInfoWidget;

/**
 * Callers read views straight from the public final fields. The private constructor is reached
 * only through bind, so each field is guaranteed non-null once an instance exists.
 */
public final class FragmentAddCardStripeBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, after the cast to RelativeLayout. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator auLinearProgress;

  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final CardMultilineWidget cardMultilineWidget;

  @NonNull
  public final CheckBox ckbSaveCard;

  @NonNull
  public final CardView cvTryAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnDuplicateIdempotencykey;

  @NonNull
  public final RelativeLayout lnErrorMessage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShippingInfoWidget shippingInfoWidget;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvProcessNewOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDuplicate;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvViewLastOrder;

  /**
   * The constructor only assigns references; it does no lookup or validation. The argument order
   * must match the call at the end of bind, because many parameters share a type, such as the
   * several TextViews, and a swapped pair would still compile.
   */
  private FragmentAddCardStripeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator auLinearProgress, @NonNull CardView btnSubmit,
      @NonNull RelativeLayout cardContainer, @NonNull CardMultilineWidget cardMultilineWidget,
      @NonNull CheckBox ckbSaveCard, @NonNull CardView cvTryAgain, @NonNull ImageView ivBack,
      @NonNull LinearLayout lnDuplicateIdempotencykey, @NonNull RelativeLayout lnErrorMessage,
      @NonNull ScrollView scrollView, @NonNull ShippingInfoWidget shippingInfoWidget,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvPayBtn, @NonNull TextView tvProcessNewOrder, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDuplicate, @NonNull TextView tvTryAgain,
      @NonNull TextView tvViewLastOrder) {
    this.rootView = rootView;
    this.auLinearProgress = auLinearProgress;
    this.btnSubmit = btnSubmit;
    this.cardContainer = cardContainer;
    this.cardMultilineWidget = cardMultilineWidget;
    this.ckbSaveCard = ckbSaveCard;
    this.cvTryAgain = cvTryAgain;
    this.ivBack = ivBack;
    this.lnDuplicateIdempotencykey = lnDuplicateIdempotencykey;
    this.lnErrorMessage = lnErrorMessage;
    this.scrollView = scrollView;
    this.shippingInfoWidget = shippingInfoWidget;
    this.toolBar = toolBar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvPayBtn = tvPayBtn;
    this.tvProcessNewOrder = tvProcessNewOrder;
    this.tvTitle = tvTitle;
    this.tvTitleDuplicate = tvTitleDuplicate;
    this.tvTryAgain = tvTryAgain;
    this.tvViewLastOrder = tvViewLastOrder;
  }

  /**
   * Returns the stored root, narrowed to RelativeLayout to match the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the result is detached, and the
    // root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, because false is always passed. Attaching happens only
    // below, which keeps one code path for both choices of attachToParent.
    View root = inflater.inflate(R.layout.fragment_add_card_stripe, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A failed lookup therefore throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardStripeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. If several
    // views are absent, the first one in this sequence is the one reported.
    missingId: {
      id = R.id.au_linear_progress;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // local type. A view that has this ID but a different class throws ClassCastException
      // instead of being treated as missing.
      CircularProgressIndicator auLinearProgress = rootView.findViewById(id);
      if (auLinearProgress == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CardView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_multiline_widget;
      CardMultilineWidget cardMultilineWidget = rootView.findViewById(id);
      if (cardMultilineWidget == null) {
        break missingId;
      }

      id = R.id.ckb_save_card;
      CheckBox ckbSaveCard = rootView.findViewById(id);
      if (ckbSaveCard == null) {
        break missingId;
      }

      id = R.id.cv_try_again;
      CardView cvTryAgain = rootView.findViewById(id);
      if (cvTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // This check and every other one in the block are the same: a null result breaks out
      // immediately, and the later lookups are skipped.
      id = R.id.ln_duplicate_idempotencykey;
      LinearLayout lnDuplicateIdempotencykey = rootView.findViewById(id);
      if (lnDuplicateIdempotencykey == null) {
        break missingId;
      }

      id = R.id.ln_error_message;
      RelativeLayout lnErrorMessage = rootView.findViewById(id);
      if (lnErrorMessage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_info_widget;
      ShippingInfoWidget shippingInfoWidget = rootView.findViewById(id);
      if (shippingInfoWidget == null) {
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

      id = R.id.tv_process_new_order;
      TextView tvProcessNewOrder = rootView.findViewById(id);
      if (tvProcessNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_duplicate;
      TextView tvTitleDuplicate = rootView.findViewById(id);
      if (tvTitleDuplicate == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_view_last_order;
      TextView tvViewLastOrder = rootView.findViewById(id);
      if (tvViewLastOrder == null) {
        break missingId;
      }

      // This point is reached only after all nineteen lookups return non-null. The cast assumes
      // the inflated layout's top view is a RelativeLayout, and any other type throws
      // ClassCastException.
      return new FragmentAddCardStripeBinding((RelativeLayout) rootView, auLinearProgress, btnSubmit,
          cardContainer, cardMultilineWidget, ckbSaveCard, cvTryAgain, ivBack,
          lnDuplicateIdempotencykey, lnErrorMessage, scrollView, shippingInfoWidget, toolBar,
          tvErrorMessage, tvPayBtn, tvProcessNewOrder, tvTitle, tvTitleDuplicate, tvTryAgain,
          tvViewLastOrder);
    }
    // getResourceName converts the integer ID to its package:type/entry name for the message. For
    // example, if only tv_view_last_order is absent, every earlier step passes, id ends as that
    // ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
