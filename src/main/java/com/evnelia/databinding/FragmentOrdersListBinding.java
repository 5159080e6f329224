/*
 * Binds the orders list layout, which holds a login button, two LinearLayout panels, a progress
 * bar, a RecyclerView and a SwipeRefreshLayout, to typed final fields. Unlike the other two
 * bindings, its root is a LinearLayout, and both getRoot and the cast in bind use that type.
 * inflate builds R.layout.fragment_orders_list and passes its root to bind. bind looks up the six
 * views in order and throws a NullPointerException naming the first id not found.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentOrdersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout lnNoOrder;

  @NonNull
  public final LinearLayout lnNotLogin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOrdersListBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout lnNoOrder, @NonNull LinearLayout lnNotLogin,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.lnNoOrder = lnNoOrder;
    this.lnNotLogin = lnNotLogin;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the root narrowed to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by hand below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_orders_list, parent, false);
    // A true flag requires a non-null parent, because addView is called on it before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the view being looked up, so a break reports it. For example, if
    // ln_not_login is absent, btn_login and ln_no_order are found, then the third check breaks and
    // the message names ln_not_login.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ln_no_order;
      LinearLayout lnNoOrder = rootView.findViewById(id);
      if (lnNoOrder == null) {
        break missingId;
      }

      id = R.id.ln_not_login;
      LinearLayout lnNotLogin = rootView.findViewById(id);
      if (lnNotLogin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // SwipeRefreshLayout is looked up last, so a layout missing it fails only after the other
      // five views have been found.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of any other type, such as the RelativeLayout used
      // by the other two layouts, throws ClassCastException here.
      return new FragmentOrdersListBinding((LinearLayout) rootView, btnLogin, lnNoOrder, lnNotLogin,
          progressBar, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
