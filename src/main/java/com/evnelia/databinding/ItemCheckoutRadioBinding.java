/*
 * Gives typed access to the divider, the radio button, its container and the name label of one
 * checkout row. inflate inflates the layout and passes its root to bind. bind looks up the four
 * views in a fixed order and builds the binding only when all are present. A missing view ends in
 * a NullPointerException that names it.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

/**
 * Binding for R.layout.item_checkout_radio, one selectable row of the checkout order type and
 * payment method lists.
 */
public final class ItemCheckoutRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RelativeLayout radioContainer;

  @NonNull
  public final TextView tvName;

  private ItemCheckoutRadioBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RadioButton radio, @NonNull RelativeLayout radioContainer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.radio = radio;
    this.radioContainer = radioContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned view as the row
    // root that bind casts. With a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.item_checkout_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run divider, radio, radio_container, tv_name, and id is overwritten before each. So
    // when several views are missing, only the first in that order is reported: with no divider
    // and no tv_name, the message names the divider.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio;
      // findViewById is generic, so a view with this id that is not a RadioButton fails here with
      // ClassCastException instead of returning null.
      RadioButton radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radio_container;
      RelativeLayout radioContainer = rootView.findViewById(id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemCheckoutRadioBinding((LinearLayout) rootView, divider, radio, radioContainer,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
