/*
 * Holds typed references to the views of the fragment_info layout, so callers reach each view
 * through a field instead of repeated lookups. Either inflate overload builds
 * R.layout.fragment_info and hands the resulting root to bind. bind looks up every required id
 * under that root and passes the results to the private constructor. If an id cannot be found,
 * bind throws a NullPointerException naming the first one, so a returned instance has every field
 * set. The root must be a LinearLayout, because bind casts it just before constructing.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Every field is final and is assigned exactly once in the constructor, so the references
 * never change after bind returns.
 */
public final class FragmentInfoBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardZone;

  @NonNull
  public final LinearLayout containerDelivery;

  @NonNull
  public final CoordinatorLayout infoCoordinator;

  @NonNull
  public final TextView infoDeliveryZones;

  @NonNull
  public final NestedScrollView infoNestedScroll;

  @NonNull
  public final TextView infoRadius;

  /**
   * line1 through line6 are typed as plain View, so bind accepts any view class under those ids.
   * The typed fields are stricter: a view of an unrelated class under their id makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final LinearLayout lnDeliveryZones;

  @NonNull
  public final CardView lnDeliveryZonesContainer;

  @NonNull
  public final LinearLayout lnPaymentType;

  @NonNull
  public final LinearLayout lnPaymentTypes;

  @NonNull
  public final LinearLayout lnRateTotal;

  /**
   * A second NestedScrollView, separate from infoNestedScroll; each is looked up by its own id, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final CardView reviewInfoCard;

  /**
   * Typed as CardView, so the view under review_info_tab_layout must be a CardView or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final CardView reviewInfoTabLayout;

  @NonNull
  public final TextView reviewOpeningHours;

  @NonNull
  public final RatingBar reviewsRatingBar;

  /**
   * Only the RecyclerView itself is bound here; bind sets no adapter or layout manager, so the
   * caller must attach them before it shows items.
   */
  @NonNull
  public final RecyclerView rvDeliveryZone;

  @NonNull
  public final TextView tvAddressLine;

  @NonNull
  public final TextView tvCatering;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCountStar;

  @NonNull
  public final TextView tvCurbSide;

  /**
   * tvDay1 to tvDay7 are seven separate fields, each with its own id. Adding another would need a
   * new field, a constructor parameter, an assignment and a lookup in bind.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryZones;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * tvTime1 to tvTime7 follow the same pattern as the day fields: one id and one required lookup
   * each.
   */
  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final TextView tvTime6;

  @NonNull
  public final TextView tvTime7;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it. Each argument
   * is stored without checks, relying on bind to have rejected nulls. The parameter order must
   * match the argument order in bind's call, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private FragmentInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardZone,
      @NonNull LinearLayout containerDelivery, @NonNull CoordinatorLayout infoCoordinator,
      @NonNull TextView infoDeliveryZones, @NonNull NestedScrollView infoNestedScroll,
      @NonNull TextView infoRadius, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull LinearLayout lnDeliveryZones, @NonNull CardView lnDeliveryZonesContainer,
      @NonNull LinearLayout lnPaymentType, @NonNull LinearLayout lnPaymentTypes,
      @NonNull LinearLayout lnRateTotal, @NonNull NestedScrollView nestedScroll,
      @NonNull CardView reviewInfoCard, @NonNull CardView reviewInfoTabLayout,
      @NonNull TextView reviewOpeningHours, @NonNull RatingBar reviewsRatingBar,
      @NonNull RecyclerView rvDeliveryZone, @NonNull TextView tvAddressLine,
      @NonNull TextView tvCatering, @NonNull TextView tvCollection, @NonNull TextView tvCountStar,
      @NonNull TextView tvCurbSide, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvDay7, @NonNull TextView tvDelivery,
      @NonNull TextView tvDeliveryZones, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull TextView tvTime4, @NonNull TextView tvTime5, @NonNull TextView tvTime6,
      @NonNull TextView tvTime7, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardZone = cardZone;
    this.containerDelivery = containerDelivery;
    this.infoCoordinator = infoCoordinator;
    this.infoDeliveryZones = infoDeliveryZones;
    this.infoNestedScroll = infoNestedScroll;
    this.infoRadius = infoRadius;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.lnDeliveryZones = lnDeliveryZones;
    this.lnDeliveryZonesContainer = lnDeliveryZonesContainer;
    this.lnPaymentType = lnPaymentType;
    this.lnPaymentTypes = lnPaymentTypes;
    this.lnRateTotal = lnRateTotal;
    this.nestedScroll = nestedScroll;
    this.reviewInfoCard = reviewInfoCard;
    this.reviewInfoTabLayout = reviewInfoTabLayout;
    this.reviewOpeningHours = reviewOpeningHours;
    this.reviewsRatingBar = reviewsRatingBar;
    this.rvDeliveryZone = rvDeliveryZone;
    this.tvAddressLine = tvAddressLine;
    this.tvCatering = tvCatering;
    this.tvCollection = tvCollection;
    this.tvCountStar = tvCountStar;
    this.tvCurbSide = tvCurbSide;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryZones = tvDeliveryZones;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere and gets no layout parameters
   * from a parent; the caller adds the view to a container itself.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. A non-null parent still lets the inflater build layout
    // parameters suited to it, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is absent the exception is thrown while
    // the view is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds the fragment_info views, not only one that inflate
   * just built. findViewById checks the root and its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // break jumps to the error path after this block. The block ends in a return, so the code
    // after it runs only when a lookup has failed.
    missingId: {
      id = R.id.card_zone;
      // The generic findViewById is cast to the declared local type. A view of an incompatible
      // class under this id therefore throws ClassCastException here and never reaches the
      // missing-view path.
      CardView cardZone = rootView.findViewById(id);
      if (cardZone == null) {
        break missingId;
      }

      id = R.id.container_delivery;
      LinearLayout containerDelivery = rootView.findViewById(id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.info_coordinator;
      CoordinatorLayout infoCoordinator = rootView.findViewById(id);
      if (infoCoordinator == null) {
        break missingId;
      }

      id = R.id.info_delivery_zones;
      TextView infoDeliveryZones = rootView.findViewById(id);
      if (infoDeliveryZones == null) {
        break missingId;
      }

      id = R.id.info_nested_scroll;
      NestedScrollView infoNestedScroll = rootView.findViewById(id);
      if (infoNestedScroll == null) {
        break missingId;
      }

      id = R.id.info_radius;
      TextView infoRadius = rootView.findViewById(id);
      if (infoRadius == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.ln_delivery_zones;
      LinearLayout lnDeliveryZones = rootView.findViewById(id);
      if (lnDeliveryZones == null) {
        break missingId;
      }

      id = R.id.ln_delivery_zones_container;
      CardView lnDeliveryZonesContainer = rootView.findViewById(id);
      if (lnDeliveryZonesContainer == null) {
        break missingId;
      }

      id = R.id.ln_payment_type;
      LinearLayout lnPaymentType = rootView.findViewById(id);
      if (lnPaymentType == null) {
        break missingId;
      }

      id = R.id.ln_payment_types;
      LinearLayout lnPaymentTypes = rootView.findViewById(id);
      if (lnPaymentTypes == null) {
        break missingId;
      }

      id = R.id.lnRateTotal;
      LinearLayout lnRateTotal = rootView.findViewById(id);
      if (lnRateTotal == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.review_info_card;
      CardView reviewInfoCard = rootView.findViewById(id);
      if (reviewInfoCard == null) {
        break missingId;
      }

      id = R.id.review_info_tab_layout;
      CardView reviewInfoTabLayout = rootView.findViewById(id);
      if (reviewInfoTabLayout == null) {
        break missingId;
      }

      id = R.id.review_opening_hours;
      TextView reviewOpeningHours = rootView.findViewById(id);
      if (reviewOpeningHours == null) {
        break missingId;
      }

      id = R.id.reviews_rating_bar;
      RatingBar reviewsRatingBar = rootView.findViewById(id);
      if (reviewsRatingBar == null) {
        break missingId;
      }

      id = R.id.rv_delivery_zone;
      RecyclerView rvDeliveryZone = rootView.findViewById(id);
      if (rvDeliveryZone == null) {
        break missingId;
      }

      id = R.id.tv_address_line;
      TextView tvAddressLine = rootView.findViewById(id);
      if (tvAddressLine == null) {
        break missingId;
      }

      id = R.id.tv_catering;
      TextView tvCatering = rootView.findViewById(id);
      if (tvCatering == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_count_star;
      TextView tvCountStar = rootView.findViewById(id);
      if (tvCountStar == null) {
        break missingId;
      }

      id = R.id.tv_curb_side;
      TextView tvCurbSide = rootView.findViewById(id);
      if (tvCurbSide == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      TextView tvDay4 = rootView.findViewById(id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      TextView tvDay5 = rootView.findViewById(id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      TextView tvDay6 = rootView.findViewById(id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView tvDay7 = rootView.findViewById(id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_zones;
      TextView tvDeliveryZones = rootView.findViewById(id);
      if (tvDeliveryZones == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = rootView.findViewById(id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = rootView.findViewById(id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.tv_time6;
      TextView tvTime6 = rootView.findViewById(id);
      if (tvTime6 == null) {
        break missingId;
      }

      id = R.id.tv_time7;
      TextView tvTime7 = rootView.findViewById(id);
      if (tvTime7 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException even when every id is present.
      return new FragmentInfoBinding((LinearLayout) rootView, cardZone, containerDelivery,
          infoCoordinator, infoDeliveryZones, infoNestedScroll, infoRadius, line1, line2, line3,
          line4, line5, line6, lnDeliveryZones, lnDeliveryZonesContainer, lnPaymentType,
          lnPaymentTypes, lnRateTotal, nestedScroll, reviewInfoCard, reviewInfoTabLayout,
          reviewOpeningHours, reviewsRatingBar, rvDeliveryZone, tvAddressLine, tvCatering,
          tvCollection, tvCountStar, tvCurbSide, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6,
          tvDay7, tvDelivery, tvDeliveryZones, tvName, tvPhone, tvTime1, tvTime2, tvTime3, tvTime4,
          tvTime5, tvTime6, tvTime7, tvTitle);
    }
    // Example: if every view up to tv_name is found but tv_phone is absent, id still holds
    // R.id.tv_phone. The message then ends with its full resource name, such as
    // com.evnelia:id/tv_phone. Only the first absent id is reported, even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return contract for every caller
    // of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
