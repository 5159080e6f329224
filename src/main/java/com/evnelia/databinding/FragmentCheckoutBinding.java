/*
 * Looks up the views of the checkout layout and holds them in one object, so callers get typed
 * references to 68 child views without calling findViewById themselves. Control runs one way:
 * either inflate overload ends in bind, bind runs the private constructor, and getRoot hands back
 * the top-level RelativeLayout. bind checks the ids in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Nothing here is static state, so each
 * inflate or bind call builds a separate object over its own view tree.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

/**
 * Holds final references to one inflated view tree, so one instance always describes the same
 * views, though the views themselves can still be changed. Holding an instance keeps every
 * referenced view reachable, so the root and all 68 children stay alive for as long as the
 * instance does.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind casts the view passed to it to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four ac_card_* lookups are CardViews; code that needs the card's elevation or corner
   * radius can call those methods directly on these fields without a cast.
   */
  @NonNull
  public final CardView acCardCustomer;

  @NonNull
  public final CardView acCardPayment;

  @NonNull
  public final CardView acCardSelect;

  @NonNull
  public final CardView acCardTime;

  @NonNull
  public final TextView acCustomer;

  /**
   * Typed RadioButton, while its neighbour acRelativeCash is a RelativeLayout, so checked state
   * can only be read through this field. The two are independent fields, and the binding itself
   * sets up no link between them.
   */
  @NonNull
  public final RadioButton acRadioCrash;

  @NonNull
  public final RelativeLayout acRelativeCash;

  @NonNull
  public final TextView adbTvTitleInstructions;

  /**
   * Despite the name this is a CardView, not a Button, so Button-specific code will not compile
   * against it; click listeners still work because they belong to View.
   */
  @NonNull
  public final CardView btnContinue;

  /**
   * The three cardView* fields and cardViewEdit are LinearLayouts despite their names, while
   * lnTip10 to lnTip25 and lnTipEdit further down are CardViews; go by these declared types when
   * casting or calling methods.
   */
  @NonNull
  public final LinearLayout cardView15;

  @NonNull
  public final LinearLayout cardView20;

  @NonNull
  public final LinearLayout cardView25;

  @NonNull
  public final LinearLayout cardViewEdit;

  /**
   * Two separate progress widgets of different Material types; each has its own id and field, so
   * showing one does nothing to the other.
   */
  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * The only editable text field in the binding; it is a TextInputEditText, a subclass of
   * EditText, so EditText methods can be called on it directly.
   */
  @NonNull
  public final TextInputEditText edtInstructions;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowCustomer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout layoutBtnContinue;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final RelativeLayout lnClosed;

  @NonNull
  public final RelativeLayout lnContactDetails;

  @NonNull
  public final CardView lnDeliveryAddress;

  /**
   * Typed HorizontalScrollView even though the other ln* fields are layouts or cards, so it
   * scrolls sideways and takes the scroll methods of that class.
   */
  @NonNull
  public final HorizontalScrollView lnDriverTip;

  @NonNull
  public final RelativeLayout lnInstructions;

  @NonNull
  public final RelativeLayout lnOrderLater;

  @NonNull
  public final RelativeLayout lnOrderNow;

  @NonNull
  public final LinearLayout lnOrderType;

  @NonNull
  public final LinearLayout lnPaymentMethod;

  @NonNull
  public final CardView lnPromotionalCode;

  /**
   * Four tip CardViews plus lnTipEdit; each pairs by number with a tvTipN label and a tvTipNAmount
   * label further down, but the binding keeps no link between them beyond the shared number in
   * their ids.
   */
  @NonNull
  public final CardView lnTip10;

  @NonNull
  public final CardView lnTip15;

  @NonNull
  public final CardView lnTip20;

  @NonNull
  public final CardView lnTip25;

  @NonNull
  public final CardView lnTipEdit;

  /**
   * These two ids use camelCase (nestedScrollView, nestedScrollViewChild) while the others use
   * snake_case; bind looks them up by exactly those R.id names, so renaming the id in the layout
   * means changing both lookups.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout nestedScrollViewChild;

  /**
   * Two independent RadioButton fields; the binding does nothing to make checking one uncheck the
   * other.
   */
  @NonNull
  public final RadioButton rdOrderLate;

  @NonNull
  public final RadioButton rdOrderNow;

  /**
   * Typed MaterialToolbar, so it accepts the Material toolbar methods as well as the plain Toolbar
   * ones.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvOrderLate;

  @NonNull
  public final TextView tvOrderNow;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeClosed;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPostCode;

  @NonNull
  public final TextView tvSelectDateTime;

  @NonNull
  public final TextView tvTip10;

  @NonNull
  public final TextView tvTip10Amount;

  @NonNull
  public final TextView tvTip15;

  @NonNull
  public final TextView tvTip15Amount;

  @NonNull
  public final TextView tvTip20;

  @NonNull
  public final TextView tvTip20Amount;

  @NonNull
  public final TextView tvTip25;

  @NonNull
  public final TextView tvTip25Amount;

  @NonNull
  public final TextView tvTipAmount;

  @NonNull
  public final TextView tvTipEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this id, and callers must
   * cast it before using anything beyond View methods.
   */
  @NonNull
  public final View viewOrderNow;

  /**
   * Reached only from bind, since it is private. The parameters match the fields one to one and
   * come in the same order as the argument list in bind; many of them share a type, so swapping
   * two TextView arguments there would still compile and quietly wire a field to the wrong view.
   */
  private FragmentCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView acCardCustomer,
      @NonNull CardView acCardPayment, @NonNull CardView acCardSelect, @NonNull CardView acCardTime,
      @NonNull TextView acCustomer, @NonNull RadioButton acRadioCrash,
      @NonNull RelativeLayout acRelativeCash, @NonNull TextView adbTvTitleInstructions,
      @NonNull CardView btnContinue, @NonNull LinearLayout cardView15,
      @NonNull LinearLayout cardView20, @NonNull LinearLayout cardView25,
      @NonNull LinearLayout cardViewEdit, @NonNull CircularProgressIndicator circularProgress,
      @NonNull TextInputEditText edtInstructions, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowCustomer, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout layoutBtnContinue, @NonNull LinearProgressIndicator linearProgress,
      @NonNull RelativeLayout lnClosed, @NonNull RelativeLayout lnContactDetails,
      @NonNull CardView lnDeliveryAddress, @NonNull HorizontalScrollView lnDriverTip,
      @NonNull RelativeLayout lnInstructions, @NonNull RelativeLayout lnOrderLater,
      @NonNull RelativeLayout lnOrderNow, @NonNull LinearLayout lnOrderType,
      @NonNull LinearLayout lnPaymentMethod, @NonNull CardView lnPromotionalCode,
      @NonNull CardView lnTip10, @NonNull CardView lnTip15, @NonNull CardView lnTip20,
      @NonNull CardView lnTip25, @NonNull CardView lnTipEdit, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout nestedScrollViewChild, @NonNull RadioButton rdOrderLate,
      @NonNull RadioButton rdOrderNow, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvAddress, @NonNull TextView tvContinue, @NonNull TextView tvCustomerEmail,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerPhone,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDriver, @NonNull TextView tvOrderLate,
      @NonNull TextView tvOrderNow, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTimeClosed, @NonNull TextView tvOrderType,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPostCode,
      @NonNull TextView tvSelectDateTime, @NonNull TextView tvTip10, @NonNull TextView tvTip10Amount,
      @NonNull TextView tvTip15, @NonNull TextView tvTip15Amount, @NonNull TextView tvTip20,
      @NonNull TextView tvTip20Amount, @NonNull TextView tvTip25, @NonNull TextView tvTip25Amount,
      @NonNull TextView tvTipAmount, @NonNull TextView tvTipEdit, @NonNull TextView tvTitle,
      @NonNull View viewOrderNow) {
    this.rootView = rootView;
    this.acCardCustomer = acCardCustomer;
    this.acCardPayment = acCardPayment;
    this.acCardSelect = acCardSelect;
    this.acCardTime = acCardTime;
    this.acCustomer = acCustomer;
    this.acRadioCrash = acRadioCrash;
    this.acRelativeCash = acRelativeCash;
    this.adbTvTitleInstructions = adbTvTitleInstructions;
    this.btnContinue = btnContinue;
    this.cardView15 = cardView15;
    this.cardView20 = cardView20;
    this.cardView25 = cardView25;
    this.cardViewEdit = cardViewEdit;
    this.circularProgress = circularProgress;
    this.edtInstructions = edtInstructions;
    this.imgArrow = imgArrow;
    this.imgArrowCustomer = imgArrowCustomer;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.layoutBtnContinue = layoutBtnContinue;
    this.linearProgress = linearProgress;
    this.lnClosed = lnClosed;
    this.lnContactDetails = lnContactDetails;
    this.lnDeliveryAddress = lnDeliveryAddress;
    this.lnDriverTip = lnDriverTip;
    this.lnInstructions = lnInstructions;
    this.lnOrderLater = lnOrderLater;
    this.lnOrderNow = lnOrderNow;
    this.lnOrderType = lnOrderType;
    this.lnPaymentMethod = lnPaymentMethod;
    this.lnPromotionalCode = lnPromotionalCode;
    this.lnTip10 = lnTip10;
    this.lnTip15 = lnTip15;
    this.lnTip20 = lnTip20;
    this.lnTip25 = lnTip25;
    this.lnTipEdit = lnTipEdit;
    this.nestedScrollView = nestedScrollView;
    this.nestedScrollViewChild = nestedScrollViewChild;
    this.rdOrderLate = rdOrderLate;
    this.rdOrderNow = rdOrderNow;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
    this.tvContinue = tvContinue;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDriver = tvDriver;
    this.tvOrderLate = tvOrderLate;
    this.tvOrderNow = tvOrderNow;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeClosed = tvOrderTimeClosed;
    this.tvOrderType = tvOrderType;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPostCode = tvPostCode;
    this.tvSelectDateTime = tvSelectDateTime;
    this.tvTip10 = tvTip10;
    this.tvTip10Amount = tvTip10Amount;
    this.tvTip15 = tvTip15;
    this.tvTip15Amount = tvTip15Amount;
    this.tvTip20 = tvTip20;
    this.tvTip20Amount = tvTip20Amount;
    this.tvTip25 = tvTip25;
    this.tvTip25Amount = tvTip25Amount;
    this.tvTipAmount = tvTipAmount;
    this.tvTipEdit = tvTipEdit;
    this.tvTitle = tvTitle;
    this.viewOrderNow = viewOrderNow;
  }

  /**
   * Narrows the View that ViewBinding.getRoot declares to RelativeLayout, so callers get the
   * concrete root type without a cast; it returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_* attributes from XML are not applied until
   * the caller places the view in a container.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a container is known. The parent only supplies layout params during
   * inflation; whether the root joins it is decided afterwards by attachToParent.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument to inflate is always false, even when the caller asks to attach. This
    // keeps the inflater returning the new root rather than the parent, so bind below always
    // receives the checkout root; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With the single-argument inflate this branch is never taken, since it passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding does not change the lookups, because bind searches downward from
    // root only.
    return bind(root);
  }

  /**
   * Works on a view tree inflated from this layout or on an existing one whose root is a
   * RelativeLayout holding all 68 ids. It walks the ids in a fixed order and returns only if every
   * lookup succeeds; otherwise it throws for the first one missing in that order.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // The labeled block turns each missing view into one jump: break leaves the block, skips the
    // constructor call, and lands on the exception code below with id still holding the id that
    // failed.
    missingId: {
      id = R.id.ac_card_customer;
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // It is generic, so the result is cast to CardView here at assignment; a view with this id
      // but another class raises ClassCastException, not the missing-view exception.
      CardView acCardCustomer = rootView.findViewById(id);
      if (acCardCustomer == null) {
        break missingId;
      }

      id = R.id.ac_card_payment;
      CardView acCardPayment = rootView.findViewById(id);
      if (acCardPayment == null) {
        break missingId;
      }

      id = R.id.ac_card_select;
      CardView acCardSelect = rootView.findViewById(id);
      if (acCardSelect == null) {
        break missingId;
      }

      id = R.id.ac_card_time;
      CardView acCardTime = rootView.findViewById(id);
      if (acCardTime == null) {
        break missingId;
      }

      // The lookup order follows the declaration order of the fields, not the order of the views
      // on screen, so it decides which missing id is reported when several are absent.
      id = R.id.ac_customer;
      TextView acCustomer = rootView.findViewById(id);
      if (acCustomer == null) {
        break missingId;
      }

      // A view found under this id must be a RadioButton or a subclass, or the implicit cast on
      // assignment fails before the null check runs.
      id = R.id.ac_radio_crash;
      RadioButton acRadioCrash = rootView.findViewById(id);
      if (acRadioCrash == null) {
        break missingId;
      }

      id = R.id.ac_relative_cash;
      RelativeLayout acRelativeCash = rootView.findViewById(id);
      if (acRelativeCash == null) {
        break missingId;
      }

      id = R.id.adb_tv_title_instructions;
      TextView adbTvTitleInstructions = rootView.findViewById(id);
      if (adbTvTitleInstructions == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_view_15;
      LinearLayout cardView15 = rootView.findViewById(id);
      if (cardView15 == null) {
        break missingId;
      }

      id = R.id.card_view_20;
      LinearLayout cardView20 = rootView.findViewById(id);
      if (cardView20 == null) {
        break missingId;
      }

      id = R.id.card_view_25;
      LinearLayout cardView25 = rootView.findViewById(id);
      if (cardView25 == null) {
        break missingId;
      }

      id = R.id.card_view_edit;
      LinearLayout cardViewEdit = rootView.findViewById(id);
      if (cardViewEdit == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      // The lookup asks for TextInputEditText, so a plain EditText carrying this id in the layout
      // would fail the cast, although the same widget read as EditText would work.
      id = R.id.edt_instructions;
      TextInputEditText edtInstructions = rootView.findViewById(id);
      if (edtInstructions == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow_customer;
      ImageView imgArrowCustomer = rootView.findViewById(id);
      if (imgArrowCustomer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_btn_continue;
      RelativeLayout layoutBtnContinue = rootView.findViewById(id);
      if (layoutBtnContinue == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.ln_closed;
      RelativeLayout lnClosed = rootView.findViewById(id);
      if (lnClosed == null) {
        break missingId;
      }

      id = R.id.ln_contact_details;
      RelativeLayout lnContactDetails = rootView.findViewById(id);
      if (lnContactDetails == null) {
        break missingId;
      }

      id = R.id.ln_delivery_address;
      CardView lnDeliveryAddress = rootView.findViewById(id);
      if (lnDeliveryAddress == null) {
        break missingId;
      }

      // This lookup needs a HorizontalScrollView; a ScrollView or NestedScrollView carrying this
      // id would not pass, because neither extends HorizontalScrollView.
      id = R.id.ln_driver_tip;
      HorizontalScrollView lnDriverTip = rootView.findViewById(id);
      if (lnDriverTip == null) {
        break missingId;
      }

      id = R.id.ln_instructions;
      RelativeLayout lnInstructions = rootView.findViewById(id);
      if (lnInstructions == null) {
        break missingId;
      }

      id = R.id.ln_order_later;
      RelativeLayout lnOrderLater = rootView.findViewById(id);
      if (lnOrderLater == null) {
        break missingId;
      }

      id = R.id.ln_order_now;
      RelativeLayout lnOrderNow = rootView.findViewById(id);
      if (lnOrderNow == null) {
        break missingId;
      }

      id = R.id.ln_order_type;
      LinearLayout lnOrderType = rootView.findViewById(id);
      if (lnOrderType == null) {
        break missingId;
      }

      id = R.id.ln_payment_method;
      LinearLayout lnPaymentMethod = rootView.findViewById(id);
      if (lnPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ln_promotional_code;
      CardView lnPromotionalCode = rootView.findViewById(id);
      if (lnPromotionalCode == null) {
        break missingId;
      }

      id = R.id.ln_tip_10;
      CardView lnTip10 = rootView.findViewById(id);
      if (lnTip10 == null) {
        break missingId;
      }

      id = R.id.ln_tip_15;
      CardView lnTip15 = rootView.findViewById(id);
      if (lnTip15 == null) {
        break missingId;
      }

      id = R.id.ln_tip_20;
      CardView lnTip20 = rootView.findViewById(id);
      if (lnTip20 == null) {
        break missingId;
      }

      id = R.id.ln_tip_25;
      CardView lnTip25 = rootView.findViewById(id);
      if (lnTip25 == null) {
        break missingId;
      }

      id = R.id.ln_tip_edit;
      CardView lnTipEdit = rootView.findViewById(id);
      if (lnTipEdit == null) {
        break missingId;
      }

      // A NestedScrollView found by this id passes the cast even though it is not a ScrollView
      // subclass; only the exact type or a subclass of it matches.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewChild;
      RelativeLayout nestedScrollViewChild = rootView.findViewById(id);
      if (nestedScrollViewChild == null) {
        break missingId;
      }

      id = R.id.rd_order_late;
      RadioButton rdOrderLate = rootView.findViewById(id);
      if (rdOrderLate == null) {
        break missingId;
      }

      id = R.id.rd_order_now;
      RadioButton rdOrderNow = rootView.findViewById(id);
      if (rdOrderNow == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_customer_email;
      TextView tvCustomerEmail = rootView.findViewById(id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_phone;
      TextView tvCustomerPhone = rootView.findViewById(id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = rootView.findViewById(id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = rootView.findViewById(id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_order_late;
      TextView tvOrderLate = rootView.findViewById(id);
      if (tvOrderLate == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView tvOrderNow = rootView.findViewById(id);
      if (tvOrderNow == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_time_closed;
      TextView tvOrderTimeClosed = rootView.findViewById(id);
      if (tvOrderTimeClosed == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_post_code;
      TextView tvPostCode = rootView.findViewById(id);
      if (tvPostCode == null) {
        break missingId;
      }

      id = R.id.tv_select_date_time;
      TextView tvSelectDateTime = rootView.findViewById(id);
      if (tvSelectDateTime == null) {
        break missingId;
      }

      id = R.id.tv_tip_10;
      TextView tvTip10 = rootView.findViewById(id);
      if (tvTip10 == null) {
        break missingId;
      }

      id = R.id.tv_tip_10_amount;
      TextView tvTip10Amount = rootView.findViewById(id);
      if (tvTip10Amount == null) {
        break missingId;
      }

      id = R.id.tv_tip_15;
      TextView tvTip15 = rootView.findViewById(id);
      if (tvTip15 == null) {
        break missingId;
      }

      id = R.id.tv_tip_15_amount;
      TextView tvTip15Amount = rootView.findViewById(id);
      if (tvTip15Amount == null) {
        break missingId;
      }

      id = R.id.tv_tip_20;
      TextView tvTip20 = rootView.findViewById(id);
      if (tvTip20 == null) {
        break missingId;
      }

      id = R.id.tv_tip_20_amount;
      TextView tvTip20Amount = rootView.findViewById(id);
      if (tvTip20Amount == null) {
        break missingId;
      }

      id = R.id.tv_tip_25;
      TextView tvTip25 = rootView.findViewById(id);
      if (tvTip25 == null) {
        break missingId;
      }

      id = R.id.tv_tip_25_amount;
      TextView tvTip25Amount = rootView.findViewById(id);
      if (tvTip25Amount == null) {
        break missingId;
      }

      // Worked case: if the layout lacks tv_tip_edit, every lookup through this one succeeds, the
      // next step sets id to R.id.tv_tip_edit and gets null, break runs, and the message names
      // tv_tip_edit; tv_title and view_order_now are then never looked up at all.
      id = R.id.tv_tip_amount;
      TextView tvTipAmount = rootView.findViewById(id);
      if (tvTipAmount == null) {
        break missingId;
      }

      id = R.id.tv_tip_edit;
      TextView tvTipEdit = rootView.findViewById(id);
      if (tvTipEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assigned to plain View, so this lookup can fail only when the id is absent, never because
      // of a cast.
      id = R.id.view_order_now;
      View viewOrderNow = rootView.findViewById(id);
      if (viewOrderNow == null) {
        break missingId;
      }

      // Reached only when all 68 lookups returned non-null. The cast of rootView runs last, so a
      // layout whose top-level view is not a RelativeLayout fails here with ClassCastException
      // after every child has already been found.
      return new FragmentCheckoutBinding((RelativeLayout) rootView, acCardCustomer, acCardPayment,
          acCardSelect, acCardTime, acCustomer, acRadioCrash, acRelativeCash, adbTvTitleInstructions,
          btnContinue, cardView15, cardView20, cardView25, cardViewEdit, circularProgress,
          edtInstructions, imgArrow, imgArrowCustomer, ivBack, ivEdit, layoutBtnContinue,
          linearProgress, lnClosed, lnContactDetails, lnDeliveryAddress, lnDriverTip,
          lnInstructions, lnOrderLater, lnOrderNow, lnOrderType, lnPaymentMethod, lnPromotionalCode,
          lnTip10, lnTip15, lnTip20, lnTip25, lnTipEdit, nestedScrollView, nestedScrollViewChild,
          rdOrderLate, rdOrderNow, toolBar, tvAddress, tvContinue, tvCustomerEmail, tvCustomerName,
          tvCustomerPhone, tvDeliveryAddress, tvDriver, tvOrderLate, tvOrderNow, tvOrderTime,
          tvOrderTimeClosed, tvOrderType, tvPaymentMethod, tvPostCode, tvSelectDateTime, tvTip10,
          tvTip10Amount, tvTip15, tvTip15Amount, tvTip20, tvTip20Amount, tvTip25, tvTip25Amount,
          tvTipAmount, tvTipEdit, tvTitle, viewOrderNow);
    }
    // Turns the integer id into its full resource name, of the form package:id/entry_name, so the
    // message shows which XML id is missing instead of a bare number. It uses rootView's
    // Resources, so the name comes from the same resources the view was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers of bind and of
    // both inflate overloads need no throws clause; for example, a missing tv_title gives "Missing
    // required view with ID: " followed by package:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
