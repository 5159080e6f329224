/*
 * Binds the orders screen layout, which has a floating button, an image, tabs, a toolbar, a title
 * and a ViewPager2 pager, to typed final fields. inflate builds R.layout.fragment_orders and hands
 * its root to bind. bind finds all six views in a fixed order and builds the binding only if each
 * one is present. Otherwise it throws a NullPointerException naming the first missing id. The root
 * must also be a RelativeLayout for the final cast to succeed.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.evnelia.R;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView orIcLeft;

  @NonNull
  public final TabLayout orTabLayout;

  @NonNull
  public final MaterialToolbar orToolbar;

  @NonNull
  public final TextView orTvTitle;

  @NonNull
  public final ViewPager2 orViewPager;

  private FragmentOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView orIcLeft,
      @NonNull TabLayout orTabLayout, @NonNull MaterialToolbar orToolbar,
      @NonNull TextView orTvTitle, @NonNull ViewPager2 orViewPager) {
    this.rootView = rootView;
    this.fab = fab;
    this.orIcLeft = orIcLeft;
    this.orTabLayout = orTabLayout;
    this.orToolbar = orToolbar;
    this.orTvTitle = orTvTitle;
    this.orViewPager = orViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so the inflater returns the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, a
    // layout without or_tab_layout passes the fab and or_ic_left checks, then breaks and reports
    // or_tab_layout.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.or_ic_left;
      ImageView orIcLeft = rootView.findViewById(id);
      if (orIcLeft == null) {
        break missingId;
      }

      id = R.id.or_tab_layout;
      TabLayout orTabLayout = rootView.findViewById(id);
      if (orTabLayout == null) {
        break missingId;
      }

      id = R.id.or_toolbar;
      MaterialToolbar orToolbar = rootView.findViewById(id);
      if (orToolbar == null) {
        break missingId;
      }

      id = R.id.or_tv_title;
      TextView orTvTitle = rootView.findViewById(id);
      if (orTvTitle == null) {
        break missingId;
      }

      id = R.id.or_view_pager;
      // A view of another type under or_view_pager fails the ViewPager2 cast with
      // ClassCastException instead of reaching the break.
      ViewPager2 orViewPager = rootView.findViewById(id);
      if (orViewPager == null) {
        break missingId;
      }

      // Only reached when all six views were found, so no field of the binding is null.
      return new FragmentOrdersBinding((RelativeLayout) rootView, fab, orIcLeft, orTabLayout,
          orToolbar, orTvTitle, orViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
