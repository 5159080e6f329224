/*
 * Collects the nine required views of R.layout.fragment_delivery under a RelativeLayout root,
 * among them a RecyclerView, a SwipeRefreshLayout, a TextInputEditText, two ImageViews, two
 * TextViews and a LinearLayout. Inflation and binding are split: the inflate overloads only build
 * the tree and optionally add it to a parent, while bind does every id lookup and decides whether
 * an instance is created. Lookups run in a fixed order, and the first missing id aborts binding
 * with a NullPointerException, so no instance exists with a null field.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

public final class FragmentDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aoTvOpenStores;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ImageView imgFilters;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout lnNoStores;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoStores;

  /**
   * The parameter order must match the call in bind; imgFilters and imgSearch are adjacent
   * ImageViews, so swapping them would compile and bind each field to the other view.
   */
  private FragmentDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aoTvOpenStores, @NonNull TextInputEditText edtSearch,
      @NonNull ImageView imgFilters, @NonNull ImageView imgSearch, @NonNull RecyclerView listView,
      @NonNull LinearLayout lnNoStores, @NonNull RelativeLayout searchBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoStores) {
    this.rootView = rootView;
    this.aoTvOpenStores = aoTvOpenStores;
    this.edtSearch = edtSearch;
    this.imgFilters = imgFilters;
    this.imgSearch = imgSearch;
    this.listView = listView;
    this.lnNoStores = lnNoStores;
    this.searchBar = searchBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoStores = tvNoStores;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root without container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false because with true the inflater returns parent rather than the layout
    // root, and bind must receive the root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree that has these ids, provided rootView itself is a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that returned null.
      id = R.id.ao_tv_open_stores;
      TextView aoTvOpenStores = rootView.findViewById(id);
      if (aoTvOpenStores == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_filters;
      ImageView imgFilters = rootView.findViewById(id);
      if (imgFilters == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ln_no_stores;
      LinearLayout lnNoStores = rootView.findViewById(id);
      if (lnNoStores == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake case ids around it; renaming it in the layout
      // without changing this line makes the lookup return null and bind throw.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_stores;
      TextView tvNoStores = rootView.findViewById(id);
      if (tvNoStores == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentDeliveryBinding((RelativeLayout) rootView, aoTvOpenStores, edtSearch,
          imgFilters, imgSearch, listView, lnNoStores, searchBar, swipeRefreshLayout, tvNoStores);
    }
    // For example, with the first six views present and search_bar absent, id is R.id.search_bar
    // when the block exits, and the message ends in ":id/search_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
