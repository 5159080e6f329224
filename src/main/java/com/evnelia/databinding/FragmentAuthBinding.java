/*
 * Holds typed references to the views of the fragment_auth layout, whose RelativeLayout root
 * contains a toolbar, an ImageView, a title TextView, a TabLayout and a ViewPager2. inflate builds
 * the view tree and passes its root to bind. bind resolves each view once, so later access is a
 * plain field read.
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
import com.google.android.material.tabs.TabLayout;
import com.evnelia.R;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView auIcLeft;

  @NonNull
  public final TabLayout auTabLayout;

  @NonNull
  public final MaterialToolbar auToolbar;

  @NonNull
  public final TextView auTvTitle;

  @NonNull
  public final ViewPager2 auViewPager;

  private FragmentAuthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView auIcLeft,
      @NonNull TabLayout auTabLayout, @NonNull MaterialToolbar auToolbar,
      @NonNull TextView auTvTitle, @NonNull ViewPager2 auViewPager) {
    this.rootView = rootView;
    this.auIcLeft = auIcLeft;
    this.auTabLayout = auTabLayout;
    this.auToolbar = auToolbar;
    this.auTvTitle = auTvTitle;
    this.auViewPager = auViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is used only to build layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.au_ic_left;
      ImageView auIcLeft = rootView.findViewById(id);
      if (auIcLeft == null) {
        break missingId;
      }

      id = R.id.au_tab_layout;
      TabLayout auTabLayout = rootView.findViewById(id);
      if (auTabLayout == null) {
        break missingId;
      }

      id = R.id.au_toolbar;
      MaterialToolbar auToolbar = rootView.findViewById(id);
      if (auToolbar == null) {
        break missingId;
      }

      id = R.id.au_tv_title;
      TextView auTvTitle = rootView.findViewById(id);
      if (auTvTitle == null) {
        break missingId;
      }

      id = R.id.au_view_pager;
      ViewPager2 auViewPager = rootView.findViewById(id);
      if (auViewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new FragmentAuthBinding((RelativeLayout) rootView, auIcLeft, auTabLayout, auToolbar,
          auTvTitle, auViewPager);
    }
    // Reached only through a break, so id still holds the first id whose lookup failed. For a
    // missing au_tab_layout, the message ends with id/au_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
