/*
 * Holds typed references to the three children of the item_address layout beneath its
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which finds each child by
 * id and builds the instance through the private constructor. A missing child makes bind throw
 * rather than return a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostcode;

  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editBtn,
      @NonNull TextView tvName, @NonNull TextView tvPostcode) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.tvName = tvName;
    this.tvPostcode = tvPostcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; a non-null parent
    // only supplies layout params unless attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before every search, so the error path reports the first absent view in the
      // order edit_btn, tv_name, tv_postcode.
      id = R.id.edit_btn;
      ImageView editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_postcode;
      TextView tvPostcode = rootView.findViewById(id);
      if (tvPostcode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemAddressBinding((ConstraintLayout) rootView, editBtn, tvName, tvPostcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
