/*
 * Exposes the category and description text views of a menu header row. Inflation and binding take
 * the same steps as the row bindings: inflate detached, attach only when asked, then resolve
 * tv_category and tv_description under the root and build the binding. If a required view is
 * absent, an exception names it, and no half-filled binding is returned.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

/**
 * Binding for R.layout.item_menu_header, the category header row of a store menu.
 */
public final class ItemMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  /**
   * The ID tv_description is also used by the menu item row. Lookups are scoped to this root, so
   * the two never clash.
   */
  @NonNull
  public final TextView tvDescription;

  private ItemMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the header root that bind casts.
    View root = inflater.inflate(R.layout.item_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tv_category is missing, tv_description is never looked up, so only the first gap is
    // reported.
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemMenuHeaderBinding((LinearLayout) rootView, tvCategory, tvDescription);
    }
    // Produces a name such as com.evnelia:id/tv_category for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
