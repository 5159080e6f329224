/*
 * Gives typed access to six child views of the basket_total_delivery layout, whose root must be a
 * LinearLayout. Both inflate overloads feed the inflated root into bind, which looks up each id in
 * turn and throws on the first one absent, so a returned instance holds no null field.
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
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class BasketTotalDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so a view of any type under basket_first_line satisfies the lookup.
   */
  @NonNull
  public final View basketFirstLine;

  @NonNull
  public final TextView basketPriceSubtotal;

  @NonNull
  public final ImageView ivAllergy;

  @NonNull
  public final RelativeLayout rlAllergy;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvTotalPrice;

  private BasketTotalDeliveryBinding(@NonNull LinearLayout rootView, @NonNull View basketFirstLine,
      @NonNull TextView basketPriceSubtotal, @NonNull ImageView ivAllergy,
      @NonNull RelativeLayout rlAllergy, @NonNull TextView tvDelivery,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.basketFirstLine = basketFirstLine;
    this.basketPriceSubtotal = basketPriceSubtotal;
    this.ivAllergy = ivAllergy;
    this.rlAllergy = rlAllergy;
    this.tvDelivery = tvDelivery;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketTotalDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root's own layout parameters are
    // not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketTotalDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root itself; a given parent only supplies layout
    // params, and attaching happens below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.basket_total_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketTotalDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order sets which id is reported: if rl_allergy and tv_total_price were both absent,
    // the message would name rl_allergy.
    missingId: {
      id = R.id.basket_first_line;
      View basketFirstLine = rootView.findViewById(id);
      if (basketFirstLine == null) {
        break missingId;
      }

      id = R.id.basket_price_subtotal;
      TextView basketPriceSubtotal = rootView.findViewById(id);
      if (basketPriceSubtotal == null) {
        break missingId;
      }

      id = R.id.iv_allergy;
      ImageView ivAllergy = rootView.findViewById(id);
      if (ivAllergy == null) {
        break missingId;
      }

      id = R.id.rl_allergy;
      RelativeLayout rlAllergy = rootView.findViewById(id);
      if (rlAllergy == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast is the only check of the root's type: a root of another type throws a
      // ClassCastException here, after every lookup has passed.
      return new BasketTotalDeliveryBinding((LinearLayout) rootView, basketFirstLine,
          basketPriceSubtotal, ivAllergy, rlAllergy, tvDelivery, tvTotalPrice);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
