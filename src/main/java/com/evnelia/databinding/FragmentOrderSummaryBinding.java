/*
 * Holds typed references to every view of the order summary layout, so callers reach them as
 * fields instead of repeated lookups. The path starts at either inflate overload, which inflates
 * R.layout.fragment_order_summary and passes the root to bind. bind can also be called on its own
 * with a view already inflated from that layout. bind looks up each required id under the root in
 * a fixed order and calls the private constructor only when all of them are found, so a finished
 * binding never holds a null view. Beyond these final references, set once, the binding keeps no
 * state.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

public final class FragmentOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; it is the same object bind received and cast, and
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnSubmitOrder;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * Typed only as View, so any widget placed under details_line_eights satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View detailsLineEights;

  @NonNull
  public final ImageView detailsOrderVisa;

  @NonNull
  public final CardView foCardItems;

  @NonNull
  public final RelativeLayout foDeliveryTime;

  @NonNull
  public final RelativeLayout foPayment;

  @NonNull
  public final RelativeLayout foRelativeSave;

  @NonNull
  public final TextView foTvTitle;

  @NonNull
  public final RelativeLayout instructionContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout lnContainer;

  @NonNull
  public final RelativeLayout lnDeliveryCharge;

  @NonNull
  public final RelativeLayout lnDriverTip;

  @NonNull
  public final LinearLayout lnDuplicateIdempotencykey;

  @NonNull
  public final RelativeLayout lnErrorMessage;

  @NonNull
  public final RelativeLayout lnOrderDiscount;

  @NonNull
  public final RelativeLayout lnOrderPromoCode;

  @NonNull
  public final RelativeLayout lnSurCharge;

  @NonNull
  public final LinearLayout lnTaxes;

  @NonNull
  public final RelativeLayout lnVipDiscount;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Like detailsLineEights, this is typed as plain View, so bind checks only that some view exists
   * under subtotal_divider.
   */
  @NonNull
  public final View subtotalDivider;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDriverTip;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvOrderDiscount;

  @NonNull
  public final TextView tvOrderPromoCode;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvProcessNewOrder;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubmitBtn;

  @NonNull
  public final TextView tvSurCharge;

  @NonNull
  public final TextView tvTitleButton;

  @NonNull
  public final TextView tvTitleDuplicate;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Despite its prefix this field is a CardView, and bind casts the view found under tv_try_again
   * to that type. The layout element must therefore be a CardView or a subclass, not a TextView.
   */
  @NonNull
  public final CardView tvTryAgain;

  @NonNull
  public final TextView tvViewLastOrder;

  @NonNull
  public final TextView tvVipDiscount;

  /**
   * Private, so bind is the only way to create a binding. It stores each argument without checks
   * and relies on bind having rejected nulls first. Parameters follow the same order as the fields
   * and as bind's lookups, so adding or removing a view means changing the field, this signature,
   * the lookup and the final call together.
   */
  private FragmentOrderSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnSubmitOrder, @NonNull CircularProgressIndicator circularProgress,
      @NonNull View detailsLineEights, @NonNull ImageView detailsOrderVisa,
      @NonNull CardView foCardItems, @NonNull RelativeLayout foDeliveryTime,
      @NonNull RelativeLayout foPayment, @NonNull RelativeLayout foRelativeSave,
      @NonNull TextView foTvTitle, @NonNull RelativeLayout instructionContainer,
      @NonNull ImageView ivBack, @NonNull RelativeLayout lnContainer,
      @NonNull RelativeLayout lnDeliveryCharge, @NonNull RelativeLayout lnDriverTip,
      @NonNull LinearLayout lnDuplicateIdempotencykey, @NonNull RelativeLayout lnErrorMessage,
      @NonNull RelativeLayout lnOrderDiscount, @NonNull RelativeLayout lnOrderPromoCode,
      @NonNull RelativeLayout lnSurCharge, @NonNull LinearLayout lnTaxes,
      @NonNull RelativeLayout lnVipDiscount, @NonNull LinearProgressIndicator progress,
      @NonNull RecyclerView recyclerView, @NonNull View subtotalDivider,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvDelivery,
      @NonNull TextView tvDeliveryCharge, @NonNull TextView tvDriverTip,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvInstruction,
      @NonNull TextView tvInstructionTitle, @NonNull TextView tvOrderDiscount,
      @NonNull TextView tvOrderPromoCode, @NonNull TextView tvPaymentType,
      @NonNull TextView tvProcessNewOrder, @NonNull TextView tvSubTotal,
      @NonNull TextView tvSubmitBtn, @NonNull TextView tvSurCharge,
      @NonNull TextView tvTitleButton, @NonNull TextView tvTitleDuplicate,
      @NonNull TextView tvTitleTime, @NonNull TextView tvTotalPrice,
      @NonNull CardView tvTryAgain, @NonNull TextView tvViewLastOrder,
      @NonNull TextView tvVipDiscount) {
    this.rootView = rootView;
    this.btnSubmitOrder = btnSubmitOrder;
    this.circularProgress = circularProgress;
    this.detailsLineEights = detailsLineEights;
    this.detailsOrderVisa = detailsOrderVisa;
    this.foCardItems = foCardItems;
    this.foDeliveryTime = foDeliveryTime;
    this.foPayment = foPayment;
    this.foRelativeSave = foRelativeSave;
    this.foTvTitle = foTvTitle;
    this.instructionContainer = instructionContainer;
    this.ivBack = ivBack;
    this.lnContainer = lnContainer;
    this.lnDeliveryCharge = lnDeliveryCharge;
    this.lnDriverTip = lnDriverTip;
    this.lnDuplicateIdempotencykey = lnDuplicateIdempotencykey;
    this.lnErrorMessage = lnErrorMessage;
    this.lnOrderDiscount = lnOrderDiscount;
    this.lnOrderPromoCode = lnOrderPromoCode;
    this.lnSurCharge = lnSurCharge;
    this.lnTaxes = lnTaxes;
    this.lnVipDiscount = lnVipDiscount;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.subtotalDivider = subtotalDivider;
    this.toolBar = toolBar;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDriverTip = tvDriverTip;
    this.tvErrorMessage = tvErrorMessage;
    this.tvInstruction = tvInstruction;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvOrderPromoCode = tvOrderPromoCode;
    this.tvPaymentType = tvPaymentType;
    this.tvProcessNewOrder = tvProcessNewOrder;
    this.tvSubTotal = tvSubTotal;
    this.tvSubmitBtn = tvSubmitBtn;
    this.tvSurCharge = tvSurCharge;
    this.tvTitleButton = tvTitleButton;
    this.tvTitleDuplicate = tvTitleDuplicate;
    this.tvTitleTime = tvTitleTime;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTryAgain = tvTryAgain;
    this.tvViewLastOrder = tvViewLastOrder;
    this.tvVipDiscount = tvVipDiscount;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is always left false here and done by hand below. As a result the inflater returns the
    // layout root itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it directly; the
    // one-argument overload always passes false with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a view is missing, the exception is thrown after the root
    // may already sit inside the parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any view in the subtree with a matching
   * id is picked up. Lookups stop at the first failure. The final cast additionally requires
   * rootView itself to be a RelativeLayout.
   */
  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before calling findViewById, so when a break fires, id still holds the
    // view that was not found. Example: if btn_submit_order and circular_progress are present but
    // details_line_eights is absent, the third check breaks, id is R.id.details_line_eights, and
    // the remaining lookups never run.
    missingId: {
      id = R.id.btn_submit_order;
      // findViewById is generic, so the result is cast to CardView on assignment. A view of
      // another type under this id throws ClassCastException here rather than reaching the break.
      CardView btnSubmitOrder = rootView.findViewById(id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.details_line_eights;
      View detailsLineEights = rootView.findViewById(id);
      if (detailsLineEights == null) {
        break missingId;
      }

      id = R.id.details_order_visa;
      ImageView detailsOrderVisa = rootView.findViewById(id);
      if (detailsOrderVisa == null) {
        break missingId;
      }

      id = R.id.fo_card_items;
      CardView foCardItems = rootView.findViewById(id);
      if (foCardItems == null) {
        break missingId;
      }

      id = R.id.fo_delivery_time;
      RelativeLayout foDeliveryTime = rootView.findViewById(id);
      if (foDeliveryTime == null) {
        break missingId;
      }

      id = R.id.fo_payment;
      RelativeLayout foPayment = rootView.findViewById(id);
      if (foPayment == null) {
        break missingId;
      }

      id = R.id.fo_relative_save;
      RelativeLayout foRelativeSave = rootView.findViewById(id);
      if (foRelativeSave == null) {
        break missingId;
      }

      id = R.id.fo_tv_title;
      TextView foTvTitle = rootView.findViewById(id);
      if (foTvTitle == null) {
        break missingId;
      }

      id = R.id.instruction_container;
      RelativeLayout instructionContainer = rootView.findViewById(id);
      if (instructionContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_container;
      RelativeLayout lnContainer = rootView.findViewById(id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_delivery_charge;
      RelativeLayout lnDeliveryCharge = rootView.findViewById(id);
      if (lnDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.ln_driver_tip;
      RelativeLayout lnDriverTip = rootView.findViewById(id);
      if (lnDriverTip == null) {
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

      id = R.id.ln_order_discount;
      RelativeLayout lnOrderDiscount = rootView.findViewById(id);
      if (lnOrderDiscount == null) {
        break missingId;
      }

      id = R.id.ln_order_promo_code;
      RelativeLayout lnOrderPromoCode = rootView.findViewById(id);
      if (lnOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.ln_sur_charge;
      RelativeLayout lnSurCharge = rootView.findViewById(id);
      if (lnSurCharge == null) {
        break missingId;
      }

      id = R.id.ln_taxes;
      LinearLayout lnTaxes = rootView.findViewById(id);
      if (lnTaxes == null) {
        break missingId;
      }

      id = R.id.ln_vip_discount;
      RelativeLayout lnVipDiscount = rootView.findViewById(id);
      if (lnVipDiscount == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Each lookup searches only this root's subtree, so the recycler_view id, which the orders
      // list binding also uses, cannot resolve to a view from the other layout.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtotal_divider;
      View subtotalDivider = rootView.findViewById(id);
      if (subtotalDivider == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_charge;
      TextView tvDeliveryCharge = rootView.findViewById(id);
      if (tvDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.tv_driver_tip;
      TextView tvDriverTip = rootView.findViewById(id);
      if (tvDriverTip == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_instruction_title;
      TextView tvInstructionTitle = rootView.findViewById(id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      TextView tvOrderDiscount = rootView.findViewById(id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_promo_code;
      TextView tvOrderPromoCode = rootView.findViewById(id);
      if (tvOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_process_new_order;
      TextView tvProcessNewOrder = rootView.findViewById(id);
      if (tvProcessNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_submit_btn;
      TextView tvSubmitBtn = rootView.findViewById(id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      id = R.id.tv_sur_charge;
      TextView tvSurCharge = rootView.findViewById(id);
      if (tvSurCharge == null) {
        break missingId;
      }

      id = R.id.tv_title_button;
      TextView tvTitleButton = rootView.findViewById(id);
      if (tvTitleButton == null) {
        break missingId;
      }

      id = R.id.tv_title_duplicate;
      TextView tvTitleDuplicate = rootView.findViewById(id);
      if (tvTitleDuplicate == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      // Here a missing view breaks out as usual, but a TextView under tv_try_again fails the
      // CardView cast with ClassCastException.
      CardView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_view_last_order;
      TextView tvViewLastOrder = rootView.findViewById(id);
      if (tvViewLastOrder == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = rootView.findViewById(id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null. Casting rootView to
      // RelativeLayout is the last check: a root of another type fails with ClassCastException,
      // not with the missing-view message below.
      return new FragmentOrderSummaryBinding((RelativeLayout) rootView, btnSubmitOrder,
          circularProgress, detailsLineEights, detailsOrderVisa, foCardItems, foDeliveryTime,
          foPayment, foRelativeSave, foTvTitle, instructionContainer, ivBack, lnContainer,
          lnDeliveryCharge, lnDriverTip, lnDuplicateIdempotencykey, lnErrorMessage, lnOrderDiscount,
          lnOrderPromoCode, lnSurCharge, lnTaxes, lnVipDiscount, progress, recyclerView,
          subtotalDivider, toolBar, tvDelivery, tvDeliveryCharge, tvDriverTip, tvErrorMessage,
          tvInstruction, tvInstructionTitle, tvOrderDiscount, tvOrderPromoCode, tvPaymentType,
          tvProcessNewOrder, tvSubTotal, tvSubmitBtn, tvSurCharge, tvTitleButton,
          tvTitleDuplicate, tvTitleTime, tvTotalPrice, tvTryAgain, tvViewLastOrder, tvVipDiscount);
    }
    // Reached only through a break, because the block otherwise returns. getResourceName gives the
    // "package:type/entry" form, e.g. "com.evnelia:id/tv_try_again", so the message names the
    // layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type tells failures apart: a missing view surfaces as a NullPointerException
    // carrying the resource name, while a view of the wrong type surfaces earlier as a
    // ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
