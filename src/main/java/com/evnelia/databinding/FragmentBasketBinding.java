/*
 * Binds the views of the fragment_basket layout to typed final fields, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up all nineteen child views by id in a fixed order and
 * calls the private constructor only when every one was found. The root must be a RelativeLayout,
 * because bind casts it to that type, and getRoot returns that same object for the host to
 * display.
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
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * a binding describes a single inflated tree and must be rebuilt if that tree is replaced.
 */
public final class FragmentBasketBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private so callers reach it only through getRoot, which
   * exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialToolbar aaToolbar;

  @NonNull
  public final View basketFirstLine;

  @NonNull
  public final CardView btnAddItems;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CardView cvCheckout;

  @NonNull
  public final CardView cvStartShopping;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView ivAllergy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnBasket;

  @NonNull
  public final LinearLayout lnBasketNoItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAllergy;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPriceSubtotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the arguments follow the same order as the lookups in bind.
   */
  private FragmentBasketBinding(@NonNull RelativeLayout rootView, @NonNull MaterialToolbar aaToolbar,
      @NonNull View basketFirstLine, @NonNull CardView btnAddItems,
      @NonNull CircularProgressIndicator circularProgress, @NonNull CardView cvCheckout,
      @NonNull CardView cvStartShopping, @NonNull ImageView imgMenu, @NonNull ImageView ivAllergy,
      @NonNull ImageView ivBack, @NonNull LinearLayout lnBasket,
      @NonNull LinearLayout lnBasketNoItem, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAllergy, @NonNull TextView tvCheckout, @NonNull TextView tvDelivery,
      @NonNull TextView tvEdit, @NonNull TextView tvPriceSubtotal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.aaToolbar = aaToolbar;
    this.basketFirstLine = basketFirstLine;
    this.btnAddItems = btnAddItems;
    this.circularProgress = circularProgress;
    this.cvCheckout = cvCheckout;
    this.cvStartShopping = cvStartShopping;
    this.imgMenu = imgMenu;
    this.ivAllergy = ivAllergy;
    this.ivBack = ivBack;
    this.lnBasket = lnBasket;
    this.lnBasketNoItem = lnBasketNoItem;
    this.recyclerView = recyclerView;
    this.rlAllergy = rlAllergy;
    this.tvCheckout = tvCheckout;
    this.tvDelivery = tvDelivery;
    this.tvEdit = tvEdit;
    this.tvPriceSubtotal = tvPriceSubtotal;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so adding it to a container attaches every bound
    // child view with it.
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view; attachment is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block is left by break at the first null lookup, so reaching the code after it
    // means failure, while success returns from inside it.
    missingId: {
      id = R.id.aa_toolbar;
      // findViewById searches rootView and all its descendants, so a required view may sit at any
      // depth under the root.
      MaterialToolbar aaToolbar = rootView.findViewById(id);
      if (aaToolbar == null) {
        break missingId;
      }

      id = R.id.basket_first_line;
      View basketFirstLine = rootView.findViewById(id);
      if (basketFirstLine == null) {
        break missingId;
      }

      id = R.id.btn_add_items;
      CardView btnAddItems = rootView.findViewById(id);
      if (btnAddItems == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.cv_checkout;
      CardView cvCheckout = rootView.findViewById(id);
      if (cvCheckout == null) {
        break missingId;
      }

      id = R.id.cv_start_shopping;
      CardView cvStartShopping = rootView.findViewById(id);
      if (cvStartShopping == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.iv_allergy;
      ImageView ivAllergy = rootView.findViewById(id);
      if (ivAllergy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_basket;
      LinearLayout lnBasket = rootView.findViewById(id);
      if (lnBasket == null) {
        break missingId;
      }

      id = R.id.ln_basket_no_item;
      LinearLayout lnBasketNoItem = rootView.findViewById(id);
      if (lnBasketNoItem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_allergy;
      RelativeLayout rlAllergy = rootView.findViewById(id);
      if (rlAllergy == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      TextView tvCheckout = rootView.findViewById(id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_price_subtotal;
      TextView tvPriceSubtotal = rootView.findViewById(id);
      if (tvPriceSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeeded; a root of any other type fails
      // here with ClassCastException.
      return new FragmentBasketBinding((RelativeLayout) rootView, aaToolbar, basketFirstLine,
          btnAddItems, circularProgress, cvCheckout, cvStartShopping, imgMenu, ivAllergy, ivBack,
          lnBasket, lnBasketNoItem, recyclerView, rlAllergy, tvCheckout, tvDelivery, tvEdit,
          tvPriceSubtotal, tvTitle, tvTotalPrice);
    }
    // id still holds the failed lookup's value. For example, if tv_edit is absent, id is
    // R.id.tv_edit and its full resource name, ending in id/tv_edit, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
