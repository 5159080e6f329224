/*
 * Gives typed access to the views of the fragment_home_button layout. inflate builds the tree from
 * the layout resource and hands its root to bind. bind casts the root, looks up ten children by id
 * in a fixed order and, if all are present, passes them to the private constructor. The first
 * absent child ends the lookup with an exception naming its id. The result holds only final view
 * references and no other state.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentHomeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a looked-up child: this is the root RelativeLayout itself, the same instance that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout bgContent;

  @NonNull
  public final CardView btnOpenMap;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final RelativeLayout lnContainer;

  @NonNull
  public final RelativeLayout lnTopBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitleBtn;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private FragmentHomeButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgContent, @NonNull CardView btnOpenMap,
      @NonNull ImageView icDrawer, @NonNull ImageView ivBackground, @NonNull ImageView ivTopBanner,
      @NonNull RelativeLayout lnContainer, @NonNull RelativeLayout lnTopBanner,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.btnOpenMap = btnOpenMap;
    this.icDrawer = icDrawer;
    this.ivBackground = ivBackground;
    this.ivTopBanner = ivTopBanner;
    this.lnContainer = lnContainer;
    this.lnTopBanner = lnTopBanner;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.toolbar = toolbar;
    this.tvTitleBtn = tvTitleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the call returns the inflated root
    // rather than parent; parent, when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all ten ids among itself and its descendants;
   * findViewById returns the first match in the tree, so a repeated id binds only its earliest
   * view.
   */
  @NonNull
  public static FragmentHomeButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that failed: if
    // btn_open_map and ic_drawer are found but iv_background is not, id stays R.id.iv_background
    // and the later ids are never looked up.
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any
      // missing-view check.
      RelativeLayout bgContent = (RelativeLayout) rootView;

      id = R.id.btn_open_map;
      CardView btnOpenMap = rootView.findViewById(R.id.btn_open_map);
      if (btnOpenMap == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = rootView.findViewById(R.id.ic_drawer);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(R.id.iv_background);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(R.id.iv_top_banner);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_container;
      RelativeLayout lnContainer = rootView.findViewById(R.id.ln_container);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_top_banner;
      RelativeLayout lnTopBanner = rootView.findViewById(R.id.ln_top_banner);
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_btn;
      TextView tvTitleBtn = rootView.findViewById(R.id.tv_title_btn);
      if (tvTitleBtn == null) {
        break missingId;
      }

      return new FragmentHomeButtonBinding((RelativeLayout) rootView, bgContent, btnOpenMap,
          icDrawer, ivBackground, ivTopBanner, lnContainer, lnTopBanner, progressBar, rlContainer,
          toolbar, tvTitleBtn);
    }
    // getResourceName turns the int id into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
