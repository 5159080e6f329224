/*
 * Binds the fragment_card_book_stripe layout the same way the check-out binding does: inflate
 * builds the tree and calls bind, and bind looks up each of the 19 child views by ID, constructing
 * the binding only if all are present. Unlike the check-out binding it exposes btnAddCard and has
 * no buttonLayout, checkoutCardForm or icPowered. Once an instance exists, every field is final
 * and non-null; a failed lookup throws instead of returning a partial object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

/**
 * Holds the fragment_card_book_stripe views; instances come only from bind, directly or through
 * either inflate overload.
 */
public final class FragmentCardBookStripeBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout apButtonPay;

  /**
   * Looked up as a CardView; if btn_add_card has another class in the layout, the implicit cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView btnAddCard;

  @NonNull
  public final CardView btnPayNow;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CardView cvTryAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnDuplicateIdempotencykey;

  @NonNull
  public final RelativeLayout lnErrorMessage;

  @NonNull
  public final TextView pfEditToolbar;

  @NonNull
  public final ImageView pfPaymentImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvProcessNewOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDuplicate;

  @NonNull
  public final TextView tvTitlePay;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvViewLastOrder;

  private FragmentCardBookStripeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout apButtonPay, @NonNull CardView btnAddCard,
      @NonNull CardView btnPayNow, @NonNull CircularProgressIndicator circularProgress,
      @NonNull CardView cvTryAgain, @NonNull ImageView ivBack,
      @NonNull LinearLayout lnDuplicateIdempotencykey, @NonNull RelativeLayout lnErrorMessage,
      @NonNull TextView pfEditToolbar, @NonNull ImageView pfPaymentImage,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvProcessNewOrder,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDuplicate, @NonNull TextView tvTitlePay,
      @NonNull TextView tvTryAgain, @NonNull TextView tvViewLastOrder) {
    this.rootView = rootView;
    this.apButtonPay = apButtonPay;
    this.btnAddCard = btnAddCard;
    this.btnPayNow = btnPayNow;
    this.circularProgress = circularProgress;
    this.cvTryAgain = cvTryAgain;
    this.ivBack = ivBack;
    this.lnDuplicateIdempotencykey = lnDuplicateIdempotencykey;
    this.lnErrorMessage = lnErrorMessage;
    this.pfEditToolbar = pfEditToolbar;
    this.pfPaymentImage = pfPaymentImage;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvProcessNewOrder = tvProcessNewOrder;
    this.tvTitle = tvTitle;
    this.tvTitleDuplicate = tvTitleDuplicate;
    this.tvTitlePay = tvTitlePay;
    this.tvTryAgain = tvTryAgain;
    this.tvViewLastOrder = tvViewLastOrder;
  }

  /**
   * Returns the RelativeLayout that bind received and cast, stored unchanged in rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and its layout size attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static FragmentCardBookStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCardBookStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than parent, while
    // a given parent still decides the generated LayoutParams.
    View root = inflater.inflate(R.layout.fragment_card_book_stripe, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if a view is missing, the root is already inside parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView should be the layout's own root, because it is both searched, together with its
   * descendants, and cast to RelativeLayout.
   */
  @NonNull
  public static FragmentCardBookStripeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break means a lookup failed and id holds that view's ID; leaving by
    // return means all 19 views were found.
    missingId: {
      id = R.id.ap_button_pay;
      RelativeLayout apButtonPay = rootView.findViewById(id);
      if (apButtonPay == null) {
        break missingId;
      }

      // Example: a tree with every view except btn_add_card passes the first check and fails here,
      // the thrown message names btn_add_card, and the later IDs are not checked.
      id = R.id.btn_add_card;
      CardView btnAddCard = rootView.findViewById(id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      CardView btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.pf_edit_toolbar;
      TextView pfEditToolbar = rootView.findViewById(id);
      if (pfEditToolbar == null) {
        break missingId;
      }

      id = R.id.pf_payment_image;
      ImageView pfPaymentImage = rootView.findViewById(id);
      if (pfPaymentImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_title_pay;
      TextView tvTitlePay = rootView.findViewById(id);
      if (tvTitlePay == null) {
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

      // Arguments follow the constructor's parameter order; the cast of rootView runs only after
      // every lookup succeeded.
      return new FragmentCardBookStripeBinding((RelativeLayout) rootView, apButtonPay, btnAddCard,
          btnPayNow, circularProgress, cvTryAgain, ivBack, lnDuplicateIdempotencykey,
          lnErrorMessage, pfEditToolbar, pfPaymentImage, recyclerView, toolBar, tvErrorMessage,
          tvProcessNewOrder, tvTitle, tvTitleDuplicate, tvTitlePay, tvTryAgain, tvViewLastOrder);
    }
    // getResourceName gives a name like com.evnelia:id/btn_add_card for the message; an ID
    // unknown to the resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
