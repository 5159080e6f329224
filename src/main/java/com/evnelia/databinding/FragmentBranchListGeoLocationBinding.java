/*
 * Binds the views of the fragment_branch_list_geo_location layout to typed final fields, so
 * callers can reach them without repeated lookups. A caller either inflates the layout through one
 * of the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required view by resource ID in a fixed order. It builds
 * the holder only when all of them exist, and otherwise throws naming the first ID it could not
 * find. Beyond these view references the holder keeps no state.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;
import com.evnelia.utils.CustomViewPager;

/**
 * Immutable holder: every field is final and is assigned once in the private constructor, so an
 * instance can only be obtained through bind or inflate.
 */
public final class FragmentBranchListGeoLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as RelativeLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field has the same type as the local that bind fills it from. findViewById is
   * generic, so a view with the right ID but an incompatible class fails with ClassCastException
   * at that assignment instead of returning null.
   */
  @NonNull
  public final ImageView aoArrowDown;

  @NonNull
  public final HorizontalScrollView aoHorizontalTab;

  @NonNull
  public final ImageView aoImageCatering;

  @NonNull
  public final ImageView aoImageCurbside;

  @NonNull
  public final ImageView aoImageDelivery;

  @NonNull
  public final ImageView aoImageMarker;

  @NonNull
  public final ImageView aoImagePickup;

  @NonNull
  public final LinearProgressIndicator aoLinearProgress;

  @NonNull
  public final CoordinatorLayout aoNestedScroll;

  @NonNull
  public final RelativeLayout aoTabCatering;

  @NonNull
  public final RelativeLayout aoTabCurbside;

  @NonNull
  public final RelativeLayout aoTabDelivery;

  @NonNull
  public final RelativeLayout aoTabPickup;

  @NonNull
  public final TextView aoTvCatering;

  @NonNull
  public final TextView aoTvCurbside;

  @NonNull
  public final TextView aoTvDelivery;

  @NonNull
  public final TextView aoTvPickup;

  @NonNull
  public final LinearLayout bacDimLayout;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout lnGeoLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentBranchListGeoLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aoArrowDown, @NonNull HorizontalScrollView aoHorizontalTab,
      @NonNull ImageView aoImageCatering, @NonNull ImageView aoImageCurbside,
      @NonNull ImageView aoImageDelivery, @NonNull ImageView aoImageMarker,
      @NonNull ImageView aoImagePickup, @NonNull LinearProgressIndicator aoLinearProgress,
      @NonNull CoordinatorLayout aoNestedScroll, @NonNull RelativeLayout aoTabCatering,
      @NonNull RelativeLayout aoTabCurbside, @NonNull RelativeLayout aoTabDelivery,
      @NonNull RelativeLayout aoTabPickup, @NonNull TextView aoTvCatering,
      @NonNull TextView aoTvCurbside, @NonNull TextView aoTvDelivery, @NonNull TextView aoTvPickup,
      @NonNull LinearLayout bacDimLayout, @NonNull MaterialToolbar frTitle,
      @NonNull ImageView icBack, @NonNull RelativeLayout lnGeoLocation, @NonNull TextView tvTitle,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.aoArrowDown = aoArrowDown;
    this.aoHorizontalTab = aoHorizontalTab;
    this.aoImageCatering = aoImageCatering;
    this.aoImageCurbside = aoImageCurbside;
    this.aoImageDelivery = aoImageDelivery;
    this.aoImageMarker = aoImageMarker;
    this.aoImagePickup = aoImagePickup;
    this.aoLinearProgress = aoLinearProgress;
    this.aoNestedScroll = aoNestedScroll;
    this.aoTabCatering = aoTabCatering;
    this.aoTabCurbside = aoTabCurbside;
    this.aoTabDelivery = aoTabDelivery;
    this.aoTabPickup = aoTabPickup;
    this.aoTvCatering = aoTvCatering;
    this.aoTvCurbside = aoTvCurbside;
    this.aoTvDelivery = aoTvDelivery;
    this.aoTvPickup = aoTvPickup;
    this.bacDimLayout = bacDimLayout;
    this.frTitle = frTitle;
    this.icBack = icBack;
    this.lnGeoLocation = lnGeoLocation;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the exact root view that was handed to bind, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentBranchListGeoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchListGeoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_branch_list_geo_location, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-three required IDs. findViewById also checks
   * the view itself, so the root could carry one of them.
   */
  @NonNull
  public static FragmentBranchListGeoLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block used as a single failure exit: each null result breaks out to the error path
    // below, and only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.ao_arrow_down;
      ImageView aoArrowDown = rootView.findViewById(id);
      if (aoArrowDown == null) {
        break missingId;
      }

      id = R.id.ao_horizontal_tab;
      HorizontalScrollView aoHorizontalTab = rootView.findViewById(id);
      if (aoHorizontalTab == null) {
        break missingId;
      }

      id = R.id.ao_image_catering;
      ImageView aoImageCatering = rootView.findViewById(id);
      if (aoImageCatering == null) {
        break missingId;
      }

      id = R.id.ao_image_curbside;
      ImageView aoImageCurbside = rootView.findViewById(id);
      if (aoImageCurbside == null) {
        break missingId;
      }

      id = R.id.ao_image_delivery;
      ImageView aoImageDelivery = rootView.findViewById(id);
      if (aoImageDelivery == null) {
        break missingId;
      }

      id = R.id.ao_image_marker;
      ImageView aoImageMarker = rootView.findViewById(id);
      if (aoImageMarker == null) {
        break missingId;
      }

      id = R.id.ao_image_pickup;
      ImageView aoImagePickup = rootView.findViewById(id);
      if (aoImagePickup == null) {
        break missingId;
      }

      id = R.id.ao_linear_progress;
      LinearProgressIndicator aoLinearProgress = rootView.findViewById(id);
      if (aoLinearProgress == null) {
        break missingId;
      }

      id = R.id.ao_nested_scroll;
      CoordinatorLayout aoNestedScroll = rootView.findViewById(id);
      if (aoNestedScroll == null) {
        break missingId;
      }

      id = R.id.ao_tab_catering;
      RelativeLayout aoTabCatering = rootView.findViewById(id);
      if (aoTabCatering == null) {
        break missingId;
      }

      id = R.id.ao_tab_curbside;
      RelativeLayout aoTabCurbside = rootView.findViewById(id);
      if (aoTabCurbside == null) {
        break missingId;
      }

      id = R.id.ao_tab_delivery;
      RelativeLayout aoTabDelivery = rootView.findViewById(id);
      if (aoTabDelivery == null) {
        break missingId;
      }

      id = R.id.ao_tab_pickup;
      RelativeLayout aoTabPickup = rootView.findViewById(id);
      if (aoTabPickup == null) {
        break missingId;
      }

      id = R.id.ao_tv_catering;
      TextView aoTvCatering = rootView.findViewById(id);
      if (aoTvCatering == null) {
        break missingId;
      }

      id = R.id.ao_tv_curbside;
      TextView aoTvCurbside = rootView.findViewById(id);
      if (aoTvCurbside == null) {
        break missingId;
      }

      id = R.id.ao_tv_delivery;
      TextView aoTvDelivery = rootView.findViewById(id);
      if (aoTvDelivery == null) {
        break missingId;
      }

      id = R.id.ao_tv_pickup;
      TextView aoTvPickup = rootView.findViewById(id);
      if (aoTvPickup == null) {
        break missingId;
      }

      id = R.id.bac_dim_layout;
      LinearLayout bacDimLayout = rootView.findViewById(id);
      if (bacDimLayout == null) {
        break missingId;
      }

      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ln_geo_location;
      RelativeLayout lnGeoLocation = rootView.findViewById(id);
      if (lnGeoLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here even though every child view was found.
      return new FragmentBranchListGeoLocationBinding((RelativeLayout) rootView, aoArrowDown,
          aoHorizontalTab, aoImageCatering, aoImageCurbside, aoImageDelivery, aoImageMarker,
          aoImagePickup, aoLinearProgress, aoNestedScroll, aoTabCatering, aoTabCurbside,
          aoTabDelivery, aoTabPickup, aoTvCatering, aoTvCurbside, aoTvDelivery, aoTvPickup,
          bacDimLayout, frTitle, icBack, lnGeoLocation, tvTitle, viewPager);
    }
    // Turns the numeric ID into its full resource name for a readable message. For example, a
    // missing ao_tab_pickup yields a name ending in id/ao_tab_pickup. Views found before the
    // failure are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch it must expect that
    // type. Only the first missing ID in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
