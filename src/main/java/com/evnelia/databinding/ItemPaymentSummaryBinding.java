/*
 * Binds the item_payment_summary layout. inflate builds the view tree and optionally adds it to a
 * parent; bind resolves the views into final fields or throws naming the first missing id. Two of
 * the three references, the root and lnDeliveryCharge, are the same RelativeLayout object.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemPaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTv;

  /**
   * Same object as rootView; bind assigns it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout lnDeliveryCharge;

  @NonNull
  public final TextView titleTv;

  private ItemPaymentSummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountTv,
      @NonNull RelativeLayout lnDeliveryCharge, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.lnDeliveryCharge = lnDeliveryCharge;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes inflate return this layout's root, not
    // parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = (TextView) rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      // Taken from the root itself, so no id is searched and id is left unchanged; only amount_tv
      // and title_tv can cause the exception.
      RelativeLayout lnDeliveryCharge = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemPaymentSummaryBinding((RelativeLayout) rootView, amountTv, lnDeliveryCharge,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
