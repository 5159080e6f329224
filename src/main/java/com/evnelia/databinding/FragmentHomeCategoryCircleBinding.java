/*
 * Gives typed access to the views of the fragment_home_category_circle layout. inflate creates the
 * tree and passes its root to bind. bind looks up eleven children by id in a fixed order and
 * checks each for null; once all are found, it casts the root and builds the binding. A missing
 * child ends the search with an exception naming that id. Nothing but final view references is
 * kept.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentHomeCategoryCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout lnBusiness;

  @NonNull
  public final LinearLayout lnContainer;

  @NonNull
  public final LinearLayout lnTopBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Only the reference is held; no adapter or layout manager is attached here, so the caller sets
   * them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvBusinessCategory;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and has null-checked every view it passes.
   */
  private FragmentHomeCategoryCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icDrawer, @NonNull ImageView ivArrow, @NonNull ImageView ivTopBanner,
      @NonNull LinearLayout lnBusiness, @NonNull LinearLayout lnContainer,
      @NonNull LinearLayout lnTopBanner, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvBusinessCategory,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icDrawer = icDrawer;
    this.ivArrow = ivArrow;
    this.ivTopBanner = ivTopBanner;
    this.lnBusiness = lnBusiness;
    this.lnContainer = lnContainer;
    this.lnTopBanner = lnTopBanner;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.rvBusinessCategory = rvBusinessCategory;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCategoryCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; parent is used only for layout params
    // until the optional addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_category_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root is not one of the bound children; it is cast only at construction, after all
   * eleven lookups pass, so a root of the wrong type shows as ClassCastException only when no view
   * is missing.
   */
  @NonNull
  public static FragmentHomeCategoryCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Worked case: if ic_drawer, iv_arrow and iv_top_banner are found but ln_business is not, id
    // holds R.id.ln_business at the break and the message names that id, with the remaining seven
    // never looked up.
    missingId: {
      id = R.id.ic_drawer;
      // Each assignment to a typed local casts the result, so a view with this id but another
      // class throws ClassCastException rather than the missing-view error.
      ImageView icDrawer = rootView.findViewById(R.id.ic_drawer);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(R.id.iv_top_banner);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_business;
      LinearLayout lnBusiness = rootView.findViewById(R.id.ln_business);
      if (lnBusiness == null) {
        break missingId;
      }

      id = R.id.ln_container;
      LinearLayout lnContainer = rootView.findViewById(R.id.ln_container);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_top_banner;
      LinearLayout lnTopBanner = rootView.findViewById(R.id.ln_top_banner);
      if (lnTopBanner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_business_category;
      RecyclerView rvBusinessCategory = rootView.findViewById(R.id.rv_business_category);
      if (rvBusinessCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHomeCategoryCircleBinding((RelativeLayout) rootView, icDrawer, ivArrow,
          ivTopBanner, lnBusiness, lnContainer, lnTopBanner, progressBar, rlContainer,
          rvBusinessCategory, toolbar, tvTitle);
    }
    // The name comes from the resources of rootView's context and takes the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
