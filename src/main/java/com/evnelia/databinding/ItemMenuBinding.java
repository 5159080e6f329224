/*
 * Binds one product row of a menu list: its picture, the relativeSoldOut container, name,
 * description and price. The inflate overloads inflate the row detached, optionally add it to the
 * given parent, and pass the root to bind. bind resolves five children one after another and gives
 * up at the first absent one. The public fields are then the only handles callers need for the
 * row.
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

import com.evnelia.R;

/**
 * Binding for R.layout.item_menu, one product row of a store menu.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Must be a RelativeLayout in the layout. The typed findViewById result is cast on assignment,
   * so a different view type under relative_sold_out throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout relativeSoldOut;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPicture,
      @NonNull RelativeLayout relativeSoldOut, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.relativeSoldOut = relativeSoldOut;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the inflater returns the row itself, which
    // bind then uses as its root.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the earliest is
    // reported; iv_picture is checked first.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.relative_sold_out;
      RelativeLayout relativeSoldOut = rootView.findViewById(id);
      if (relativeSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemMenuBinding((RelativeLayout) rootView, ivPicture, relativeSoldOut,
          tvDescription, tvName, tvPrice);
    }
    // id still holds the last assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
