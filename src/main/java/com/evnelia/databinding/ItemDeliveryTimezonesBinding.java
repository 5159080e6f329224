/*
 * Gives typed, non-null references to the views of one delivery-zone row, so adapters avoid
 * repeated findViewById calls. Both inflate overloads end in bind. The row is inflated unattached,
 * added to the parent only on request, and then bind resolves the four children in a fixed order.
 * If a child is absent, bind throws at inflation time, not later when the view is used.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

/**
 * Binding for R.layout.item_delivery_timezones, one delivery zone row of the store information.
 */
public final class ItemDeliveryTimezonesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnZipcode;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvPostCode;

  @NonNull
  public final TextView tvZone;

  private ItemDeliveryTimezonesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnZipcode, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvPostCode, @NonNull TextView tvZone) {
    this.rootView = rootView;
    this.lnZipcode = lnZipcode;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvPostCode = tvPostCode;
    this.tvZone = tvZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryTimezonesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryTimezonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, so the
    // returned view is always the row root and never the parent.
    View root = inflater.inflate(R.layout.item_delivery_timezones, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryTimezonesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, with id still set to the
    // ID that was not found.
    missingId: {
      id = R.id.ln_zipcode;
      LinearLayout lnZipcode = rootView.findViewById(id);
      if (lnZipcode == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee;
      TextView tvDeliveryFee = rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_post_code;
      TextView tvPostCode = rootView.findViewById(id);
      if (tvPostCode == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = rootView.findViewById(id);
      if (tvZone == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemDeliveryTimezonesBinding((LinearLayout) rootView, lnZipcode, tvDeliveryFee,
          tvPostCode, tvZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
