/*
 * Holds typed references to the views of the delivery-info layout so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or they call bind directly on a tree that is already inflated. bind
 * looks up each required child by id in a fixed order. It then either builds the holder or throws
 * an exception naming the first id it could not find. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ViewInfoDeliveryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is typed as LinearLayout to match the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardZone;

  @NonNull
  public final TextView infoDeliveryFee;

  @NonNull
  public final TextView infoDeliveryFree;

  @NonNull
  public final TextView infoDeliveryZones;

  @NonNull
  public final View infoLineFirst;

  @NonNull
  public final View infoLineSecond;

  @NonNull
  public final TextView infoMinimumDelivery;

  @NonNull
  public final TextView infoRadius;

  @NonNull
  public final NestedScrollView listView;

  @NonNull
  public final LinearLayout lnDeliveryZones;

  @NonNull
  public final CardView lnDeliveryZonesContainer;

  @NonNull
  public final LinearLayout lnPaymentType;

  @NonNull
  public final LinearLayout lnPaymentTypes;

  @NonNull
  public final TextView tvDeliveryZones;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * succeeded; that is why every field can be marked non-null.
   */
  private ViewInfoDeliveryBinding(@NonNull LinearLayout rootView, @NonNull CardView cardZone,
      @NonNull TextView infoDeliveryFee, @NonNull TextView infoDeliveryFree,
      @NonNull TextView infoDeliveryZones, @NonNull View infoLineFirst,
      @NonNull View infoLineSecond, @NonNull TextView infoMinimumDelivery,
      @NonNull TextView infoRadius, @NonNull NestedScrollView listView,
      @NonNull LinearLayout lnDeliveryZones, @NonNull CardView lnDeliveryZonesContainer,
      @NonNull LinearLayout lnPaymentType, @NonNull LinearLayout lnPaymentTypes,
      @NonNull TextView tvDeliveryZones) {
    this.rootView = rootView;
    this.cardZone = cardZone;
    this.infoDeliveryFee = infoDeliveryFee;
    this.infoDeliveryFree = infoDeliveryFree;
    this.infoDeliveryZones = infoDeliveryZones;
    this.infoLineFirst = infoLineFirst;
    this.infoLineSecond = infoLineSecond;
    this.infoMinimumDelivery = infoMinimumDelivery;
    this.infoRadius = infoRadius;
    this.listView = listView;
    this.lnDeliveryZones = lnDeliveryZones;
    this.lnDeliveryZonesContainer = lnDeliveryZonesContainer;
    this.lnPaymentType = lnPaymentType;
    this.lnPaymentTypes = lnPaymentTypes;
    this.tvDeliveryZones = tvDeliveryZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the layout's root element,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // instead of the layout's root. The root is added below instead, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_info_delivery, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoDeliveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if several views are missing, only the first one in this
    // order is reported. findViewById searches the whole subtree under rootView, including
    // rootView itself.
    missingId: {
      id = R.id.card_zone;
      // Each cast throws ClassCastException if the view found under that id has a different type;
      // only the null case is routed to the error below.
      CardView cardZone = (CardView) rootView.findViewById(id);
      if (cardZone == null) {
        break missingId;
      }

      id = R.id.info_delivery_fee;
      TextView infoDeliveryFee = (TextView) rootView.findViewById(id);
      if (infoDeliveryFee == null) {
        break missingId;
      }

      id = R.id.info_delivery_free;
      TextView infoDeliveryFree = (TextView) rootView.findViewById(id);
      if (infoDeliveryFree == null) {
        break missingId;
      }

      id = R.id.info_delivery_zones;
      TextView infoDeliveryZones = (TextView) rootView.findViewById(id);
      if (infoDeliveryZones == null) {
        break missingId;
      }

      id = R.id.info_line_first;
      // The two divider lines are kept as plain View with no cast, so any view type under these
      // ids is accepted.
      View infoLineFirst = rootView.findViewById(id);
      if (infoLineFirst == null) {
        break missingId;
      }

      id = R.id.info_line_second;
      View infoLineSecond = rootView.findViewById(id);
      if (infoLineSecond == null) {
        break missingId;
      }

      id = R.id.info_minimum_delivery;
      TextView infoMinimumDelivery = (TextView) rootView.findViewById(id);
      if (infoMinimumDelivery == null) {
        break missingId;
      }

      id = R.id.info_radius;
      TextView infoRadius = (TextView) rootView.findViewById(id);
      if (infoRadius == null) {
        break missingId;
      }

      id = R.id.list_view;
      NestedScrollView listView = (NestedScrollView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ln_delivery_zones;
      LinearLayout lnDeliveryZones = (LinearLayout) rootView.findViewById(id);
      if (lnDeliveryZones == null) {
        break missingId;
      }

      id = R.id.ln_delivery_zones_container;
      CardView lnDeliveryZonesContainer = (CardView) rootView.findViewById(id);
      if (lnDeliveryZonesContainer == null) {
        break missingId;
      }

      id = R.id.ln_payment_type;
      LinearLayout lnPaymentType = (LinearLayout) rootView.findViewById(id);
      if (lnPaymentType == null) {
        break missingId;
      }

      id = R.id.ln_payment_types;
      LinearLayout lnPaymentTypes = (LinearLayout) rootView.findViewById(id);
      if (lnPaymentTypes == null) {
        break missingId;
      }

      id = R.id.tv_delivery_zones;
      TextView tvDeliveryZones = (TextView) rootView.findViewById(id);
      if (tvDeliveryZones == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups return non-null. Casting rootView throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ViewInfoDeliveryBinding((LinearLayout) rootView, cardZone, infoDeliveryFee,
          infoDeliveryFree, infoDeliveryZones, infoLineFirst, infoLineSecond, infoMinimumDelivery,
          infoRadius, listView, lnDeliveryZones, lnDeliveryZonesContainer, lnPaymentType,
          lnPaymentTypes, tvDeliveryZones);
    }
    // This is reached only through a break, with id still holding the failed lookup. For example,
    // if info_radius is absent, id equals R.id.info_radius, and the message ends with that id's
    // full resource name, which includes its package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
