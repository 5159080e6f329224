/*
 * Wires the views of the fragment_card_book_check_out layout into one object of typed, final
 * references, so callers can reach them without their own findViewById calls. Both inflate
 * overloads build the view tree and pass its root to bind, which can also be called directly on an
 * existing tree. bind resolves all 22 child views by ID and only then calls the private
 * constructor. A binding is therefore either complete, with every field non-null, or never
 * created, because bind throws on the first absent view. The fields are final, so an instance
 * always points at the same views, and inflating again yields a new binding.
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

import com.checkout.android_sdk.PaymentForm;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot; the public fields are
 * the named child views.
 */
public final class FragmentCardBookCheckOutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, so a root of any other class
   * makes bind fail with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout apButtonPay;

  @NonNull
  public final CardView btnPayByNewCard;

  @NonNull
  public final CardView btnPayNow;

  @NonNull
  public final RelativeLayout buttonLayout;

  /**
   * PaymentForm widget from the imported com.checkout.android_sdk package, found like any other
   * view; findViewById casts its result implicitly, so a checkout_card_form of an unrelated class
   * throws ClassCastException in bind.
   */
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

  /**
   * Private so that only bind can build an instance, which guarantees every argument was checked
   * for null first; it just stores the references, in the same order as the fields.
   */
  private FragmentCardBookCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout apButtonPay, @NonNull CardView btnPayByNewCard,
      @NonNull CardView btnPayNow, @NonNull RelativeLayout buttonLayout,
      @NonNull PaymentForm checkoutCardForm, @NonNull CircularProgressIndicator circularProgress,
      @NonNull CardView cvTryAgain, @NonNull ImageView icPowered, @NonNull ImageView ivBack,
      @NonNull LinearLayout lnDuplicateIdempotencykey, @NonNull RelativeLayout lnErrorMessage,
      @NonNull TextView pfEditToolbar, @NonNull ImageView pfPaymentImage,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvProcessNewOrder,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDuplicate, @NonNull TextView tvTitlePay,
      @NonNull TextView tvTryAgain, @NonNull TextView tvViewLastOrder) {
    this.rootView = rootView;
    this.apButtonPay = apButtonPay;
    this.btnPayByNewCard = btnPayByNewCard;
    this.btnPayNow = btnPayNow;
    this.buttonLayout = buttonLayout;
    this.checkoutCardForm = checkoutCardForm;
    this.circularProgress = circularProgress;
    this.cvTryAgain = cvTryAgain;
    this.icPowered = icPowered;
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
   * Narrows ViewBinding's View return type to RelativeLayout; this is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given LayoutParams
   * from a container, so the caller must add it to a parent itself.
   */
  @NonNull
  public static FragmentCardBookCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent, parent.addView throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentCardBookCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // parent, which is what bind needs. A non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_card_book_check_out, parent, false);
    // The root is attached by hand after inflation, so the added view is exactly the root that
    // bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree; rootView must be the layout's RelativeLayout root, since
   * lookups search it and its descendants and it is later cast.
   */
  @NonNull
  public static FragmentCardBookCheckOutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup jumps past the return with break, leaving in id the resource ID that was
    // last tried. A complete tree leaves the block through the return and never reaches the throw.
    missingId: {
      // id is reassigned before every lookup so the code after the block can report whichever view
      // was absent. Example: if tv_title and tv_try_again are both missing, checking stops at
      // tv_title, the message names tv_title, and tv_try_again is never looked up.
      id = R.id.ap_button_pay;
      RelativeLayout apButtonPay = rootView.findViewById(id);
      if (apButtonPay == null) {
        break missingId;
      }

      id = R.id.btn_pay_by_new_card;
      CardView btnPayByNewCard = rootView.findViewById(id);
      if (btnPayByNewCard == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      CardView btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.button_layout;
      RelativeLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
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

      // The RelativeLayout cast runs only after all 22 lookups succeed, so a tree missing a view
      // reports the missing ID even when its root has another class.
      return new FragmentCardBookCheckOutBinding((RelativeLayout) rootView, apButtonPay,
          btnPayByNewCard, btnPayNow, buttonLayout, checkoutCardForm, circularProgress, cvTryAgain,
          icPowered, ivBack, lnDuplicateIdempotencykey, lnErrorMessage, pfEditToolbar,
          pfPaymentImage, recyclerView, toolBar, tvErrorMessage, tvProcessNewOrder, tvTitle,
          tvTitleDuplicate, tvTitlePay, tvTryAgain, tvViewLastOrder);
    }
    // Turns the numeric ID into a readable name such as com.evnelia:id/tv_title for the
    // message. If id were not a known resource, getResourceName would throw
    // Resources.NotFoundException instead of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a half-filled binding; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
