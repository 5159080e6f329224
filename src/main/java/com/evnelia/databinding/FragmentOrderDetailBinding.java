/*
 * Holds typed references to the views of the order detail layout: the toolbar and back icon,
 * status, time and transaction texts, the delivery and address rows, the item list, and the price
 * breakdown rows with their divider lines. inflate builds the layout and passes its root to bind,
 * and bind can also be called directly on a view that is already inflated. bind resolves each
 * child by id and constructs the holder only when all fifty lookups succeed, so every public field
 * is non-null once an instance exists. If any id is absent, binding stops at the first absent one
 * in lookup order and throws a NullPointerException that names it.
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
import com.evnelia.R;

/** Generated Binding for @layout/fragment_order_detail. */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, so a layout whose root is a
   * different view class fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aoTitleInstruction;

  @NonNull
  public final RelativeLayout confirmActionBar;

  @NonNull
  public final CardView confirmCardPhone;

  @NonNull
  public final TextView deliveredFrom;

  /**
   * The divider fields are plain View, so only View methods such as visibility changes are
   * available on them without a cast. Like every field here, they follow alphabetical order of
   * their names rather than their order on screen.
   */
  @NonNull
  public final View detailsLineEights;

  @NonNull
  public final View detailsLineFifth;

  @NonNull
  public final View detailsLineFirst;

  @NonNull
  public final View detailsLineFourth;

  @NonNull
  public final View detailsLineNine;

  @NonNull
  public final View detailsLinePay;

  @NonNull
  public final View detailsLineSecond;

  @NonNull
  public final View detailsLineSeven;

  @NonNull
  public final View detailsLineTen;

  @NonNull
  public final View detailsLineThird;

  @NonNull
  public final ImageView detailsOrderVisaPay;

  @NonNull
  public final TextView detailsOrdersDeliveredTo;

  @NonNull
  public final TextView detailsOrdersPayCardNumber;

  @NonNull
  public final TextView detailsOrdersType;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView infoToolBarText;

  @NonNull
  public final RelativeLayout lnOrderPromoCode;

  /**
   * Only this container is bound; bind does not resolve any child inside it that lacks its own
   * field here.
   */
  @NonNull
  public final LinearLayout lnTaxes;

  /**
   * bind only locates the list; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeAddress;

  @NonNull
  public final RelativeLayout relativeDeliveredTo;

  @NonNull
  public final RelativeLayout relativeDeliveryCharge;

  @NonNull
  public final RelativeLayout relativeDeliveryTip;

  @NonNull
  public final RelativeLayout relativeExpected;

  @NonNull
  public final RelativeLayout relativeInstruction;

  @NonNull
  public final RelativeLayout relativeServiceFee;

  @NonNull
  public final RelativeLayout relativeVipDiscount;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDriverTip;

  @NonNull
  public final TextView tvExpectedTitle;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as RelativeLayout, not TextView, so setText and other TextView methods are not available
   * on this field without a cast.
   */
  @NonNull
  public final RelativeLayout tvOrderDiscount;

  @NonNull
  public final TextView tvOrderDiscountValues;

  @NonNull
  public final TextView tvOrderPromoCode;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTimeOrder;

  @NonNull
  public final TextView tvTimeOrderNine;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvVipDiscount;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so swapping two
   * arguments in the call from bind still compiles but attaches fields to the wrong views; keep
   * this parameter list and that call in the same order.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aoTitleInstruction, @NonNull RelativeLayout confirmActionBar,
      @NonNull CardView confirmCardPhone, @NonNull TextView deliveredFrom,
      @NonNull View detailsLineEights, @NonNull View detailsLineFifth, @NonNull View detailsLineFirst,
      @NonNull View detailsLineFourth, @NonNull View detailsLineNine, @NonNull View detailsLinePay,
      @NonNull View detailsLineSecond, @NonNull View detailsLineSeven,
      @NonNull View detailsLineTen, @NonNull View detailsLineThird,
      @NonNull ImageView detailsOrderVisaPay, @NonNull TextView detailsOrdersDeliveredTo,
      @NonNull TextView detailsOrdersPayCardNumber, @NonNull TextView detailsOrdersType,
      @NonNull ImageView icBack, @NonNull TextView infoToolBarText,
      @NonNull RelativeLayout lnOrderPromoCode, @NonNull LinearLayout lnTaxes,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeAddress,
      @NonNull RelativeLayout relativeDeliveredTo, @NonNull RelativeLayout relativeDeliveryCharge,
      @NonNull RelativeLayout relativeDeliveryTip, @NonNull RelativeLayout relativeExpected,
      @NonNull RelativeLayout relativeInstruction, @NonNull RelativeLayout relativeServiceFee,
      @NonNull RelativeLayout relativeVipDiscount, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvAddress1, @NonNull TextView tvDeliveryCharge,
      @NonNull TextView tvDriverTip, @NonNull TextView tvExpectedTitle,
      @NonNull TextView tvInstruction, @NonNull TextView tvName,
      @NonNull RelativeLayout tvOrderDiscount, @NonNull TextView tvOrderDiscountValues,
      @NonNull TextView tvOrderPromoCode, @NonNull TextView tvOrderType,
      @NonNull TextView tvServiceFee, @NonNull TextView tvStatus, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTimeOrder, @NonNull TextView tvTimeOrderNine, @NonNull TextView tvTotal,
      @NonNull TextView tvTransId, @NonNull TextView tvVipDiscount) {
    this.rootView = rootView;
    this.aoTitleInstruction = aoTitleInstruction;
    this.confirmActionBar = confirmActionBar;
    this.confirmCardPhone = confirmCardPhone;
    this.deliveredFrom = deliveredFrom;
    this.detailsLineEights = detailsLineEights;
    this.detailsLineFifth = detailsLineFifth;
    this.detailsLineFirst = detailsLineFirst;
    this.detailsLineFourth = detailsLineFourth;
    this.detailsLineNine = detailsLineNine;
    this.detailsLinePay = detailsLinePay;
    this.detailsLineSecond = detailsLineSecond;
    this.detailsLineSeven = detailsLineSeven;
    this.detailsLineTen = detailsLineTen;
    this.detailsLineThird = detailsLineThird;
    this.detailsOrderVisaPay = detailsOrderVisaPay;
    this.detailsOrdersDeliveredTo = detailsOrdersDeliveredTo;
    this.detailsOrdersPayCardNumber = detailsOrdersPayCardNumber;
    this.detailsOrdersType = detailsOrdersType;
    this.icBack = icBack;
    this.infoToolBarText = infoToolBarText;
    this.lnOrderPromoCode = lnOrderPromoCode;
    this.lnTaxes = lnTaxes;
    this.recyclerView = recyclerView;
    this.relativeAddress = relativeAddress;
    this.relativeDeliveredTo = relativeDeliveredTo;
    this.relativeDeliveryCharge = relativeDeliveryCharge;
    this.relativeDeliveryTip = relativeDeliveryTip;
    this.relativeExpected = relativeExpected;
    this.relativeInstruction = relativeInstruction;
    this.relativeServiceFee = relativeServiceFee;
    this.relativeVipDiscount = relativeVipDiscount;
    this.toolBar = toolBar;
    this.tvAddress1 = tvAddress1;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDriverTip = tvDriverTip;
    this.tvExpectedTitle = tvExpectedTitle;
    this.tvInstruction = tvInstruction;
    this.tvName = tvName;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvOrderDiscountValues = tvOrderDiscountValues;
    this.tvOrderPromoCode = tvOrderPromoCode;
    this.tvOrderType = tvOrderType;
    this.tvServiceFee = tvServiceFee;
    this.tvStatus = tvStatus;
    this.tvSubTotal = tvSubTotal;
    this.tvTimeOrder = tvTimeOrder;
    this.tvTimeOrderNine = tvTimeOrderNine;
    this.tvTotal = tvTotal;
    this.tvTransId = tvTransId;
    this.tvVipDiscount = tvVipDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, so a caller asking for attachment must also supply a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its resource name can be reported.
    int id;
    // Ids are tried in alphabetical order of their names, from ao_title_instruction to
    // tv_vip_discount, and id keeps the one being tried. If both details_line_pay and tv_total are
    // absent, details_line_pay is reported because it comes first.
    missingId: {
      id = R.id.ao_title_instruction;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this id but a different class throws ClassCastException here instead
      // of reaching the missing-view path.
      TextView aoTitleInstruction = rootView.findViewById(id);
      if (aoTitleInstruction == null) {
        break missingId;
      }

      id = R.id.confirm_action_bar;
      RelativeLayout confirmActionBar = rootView.findViewById(id);
      if (confirmActionBar == null) {
        break missingId;
      }

      id = R.id.confirm_card_phone;
      CardView confirmCardPhone = rootView.findViewById(id);
      if (confirmCardPhone == null) {
        break missingId;
      }

      id = R.id.delivered_from;
      TextView deliveredFrom = rootView.findViewById(id);
      if (deliveredFrom == null) {
        break missingId;
      }

      id = R.id.details_line_eights;
      // Declared as plain View, so any view class carrying this id is accepted; only a null result
      // ends binding.
      View detailsLineEights = rootView.findViewById(id);
      if (detailsLineEights == null) {
        break missingId;
      }

      id = R.id.details_line_fifth;
      View detailsLineFifth = rootView.findViewById(id);
      if (detailsLineFifth == null) {
        break missingId;
      }

      id = R.id.details_line_first;
      View detailsLineFirst = rootView.findViewById(id);
      if (detailsLineFirst == null) {
        break missingId;
      }

      id = R.id.details_line_fourth;
      View detailsLineFourth = rootView.findViewById(id);
      if (detailsLineFourth == null) {
        break missingId;
      }

      id = R.id.details_line_nine;
      View detailsLineNine = rootView.findViewById(id);
      if (detailsLineNine == null) {
        break missingId;
      }

      id = R.id.details_line_pay;
      View detailsLinePay = rootView.findViewById(id);
      if (detailsLinePay == null) {
        break missingId;
      }

      id = R.id.details_line_second;
      View detailsLineSecond = rootView.findViewById(id);
      if (detailsLineSecond == null) {
        break missingId;
      }

      id = R.id.details_line_seven;
      View detailsLineSeven = rootView.findViewById(id);
      if (detailsLineSeven == null) {
        break missingId;
      }

      id = R.id.details_line_ten;
      View detailsLineTen = rootView.findViewById(id);
      if (detailsLineTen == null) {
        break missingId;
      }

      id = R.id.details_line_third;
      View detailsLineThird = rootView.findViewById(id);
      if (detailsLineThird == null) {
        break missingId;
      }

      id = R.id.details_order_visa_pay;
      ImageView detailsOrderVisaPay = rootView.findViewById(id);
      if (detailsOrderVisaPay == null) {
        break missingId;
      }

      id = R.id.details_orders_delivered_to;
      TextView detailsOrdersDeliveredTo = rootView.findViewById(id);
      if (detailsOrdersDeliveredTo == null) {
        break missingId;
      }

      id = R.id.details_orders_pay_card_number;
      TextView detailsOrdersPayCardNumber = rootView.findViewById(id);
      if (detailsOrdersPayCardNumber == null) {
        break missingId;
      }

      id = R.id.details_orders_type;
      TextView detailsOrdersType = rootView.findViewById(id);
      if (detailsOrdersType == null) {
        break missingId;
      }

      // The search covers only this tree, so an ic_back in another inflated layout, such as the
      // marketing preferences screen, does not satisfy this lookup.
      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.info_tool_bar_text;
      TextView infoToolBarText = rootView.findViewById(id);
      if (infoToolBarText == null) {
        break missingId;
      }

      id = R.id.ln_order_promo_code;
      RelativeLayout lnOrderPromoCode = rootView.findViewById(id);
      if (lnOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.ln_taxes;
      LinearLayout lnTaxes = rootView.findViewById(id);
      if (lnTaxes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Must be a RecyclerView or a subclass of it, otherwise the cast in this assignment fails.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_address;
      RelativeLayout relativeAddress = rootView.findViewById(id);
      if (relativeAddress == null) {
        break missingId;
      }

      id = R.id.relative_delivered_to;
      RelativeLayout relativeDeliveredTo = rootView.findViewById(id);
      if (relativeDeliveredTo == null) {
        break missingId;
      }

      id = R.id.relative_delivery_charge;
      RelativeLayout relativeDeliveryCharge = rootView.findViewById(id);
      if (relativeDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.relative_delivery_tip;
      RelativeLayout relativeDeliveryTip = rootView.findViewById(id);
      if (relativeDeliveryTip == null) {
        break missingId;
      }

      id = R.id.relative_expected;
      RelativeLayout relativeExpected = rootView.findViewById(id);
      if (relativeExpected == null) {
        break missingId;
      }

      id = R.id.relative_instruction;
      RelativeLayout relativeInstruction = rootView.findViewById(id);
      if (relativeInstruction == null) {
        break missingId;
      }

      id = R.id.relative_service_fee;
      RelativeLayout relativeServiceFee = rootView.findViewById(id);
      if (relativeServiceFee == null) {
        break missingId;
      }

      id = R.id.relative_vip_discount;
      RelativeLayout relativeVipDiscount = rootView.findViewById(id);
      if (relativeVipDiscount == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = rootView.findViewById(id);
      if (tvAddress1 == null) {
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

      id = R.id.tv_expected_title;
      TextView tvExpectedTitle = rootView.findViewById(id);
      if (tvExpectedTitle == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      // The cast here requires the view with id tv_order_discount to be a RelativeLayout; a
      // TextView under that id would throw ClassCastException.
      RelativeLayout tvOrderDiscount = rootView.findViewById(id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_values;
      TextView tvOrderDiscountValues = rootView.findViewById(id);
      if (tvOrderDiscountValues == null) {
        break missingId;
      }

      id = R.id.tv_order_promo_code;
      TextView tvOrderPromoCode = rootView.findViewById(id);
      if (tvOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = rootView.findViewById(id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_time_order;
      TextView tvTimeOrder = rootView.findViewById(id);
      if (tvTimeOrder == null) {
        break missingId;
      }

      id = R.id.tv_time_order_nine;
      TextView tvTimeOrderNine = rootView.findViewById(id);
      if (tvTimeOrderNine == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_trans_id;
      TextView tvTransId = rootView.findViewById(id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = rootView.findViewById(id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets each field keep
      // its @NonNull promise.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, aoTitleInstruction,
          confirmActionBar, confirmCardPhone, deliveredFrom, detailsLineEights, detailsLineFifth,
          detailsLineFirst, detailsLineFourth, detailsLineNine, detailsLinePay, detailsLineSecond,
          detailsLineSeven, detailsLineTen, detailsLineThird, detailsOrderVisaPay,
          detailsOrdersDeliveredTo, detailsOrdersPayCardNumber, detailsOrdersType, icBack,
          infoToolBarText, lnOrderPromoCode, lnTaxes, recyclerView, relativeAddress,
          relativeDeliveredTo, relativeDeliveryCharge, relativeDeliveryTip, relativeExpected,
          relativeInstruction, relativeServiceFee, relativeVipDiscount, toolBar, tvAddress1,
          tvDeliveryCharge, tvDriverTip, tvExpectedTitle, tvInstruction, tvName,
          tvOrderDiscount, tvOrderDiscountValues, tvOrderPromoCode, tvOrderType, tvServiceFee,
          tvStatus, tvSubTotal, tvTimeOrder, tvTimeOrderNine, tvTotal, tvTransId, tvVipDiscount);
    }
    // Runs only after a break, when id still holds the failed lookup; getResourceName gives a
    // package:type/entry string, such as one ending in id/tv_status when that view is the absent
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to handle
    // it and a layout missing any bound id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
