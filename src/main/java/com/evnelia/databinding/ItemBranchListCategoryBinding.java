/*
 * Binds the item_branch_list_category layout, a RelativeLayout holding a rounded image, a label
 * and an underline view. inflate builds the tree and passes it to bind, which finds the three
 * children by id, in that order, and builds the instance through the private constructor. If any
 * child is absent, bind throws with its resource name rather than returning a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnelia.R;

public final class ItemBranchListCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView roundedIv;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as plain View, so any view class with the underline id satisfies bind and only View
   * methods are available on it.
   */
  @NonNull
  public final View underline;

  /**
   * Private so instances come only from bind, after all three lookups have succeeded.
   */
  private ItemBranchListCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView roundedIv, @NonNull TextView tvLabel, @NonNull View underline) {
    this.rootView = rootView;
    this.roundedIv = roundedIv;
    this.tvLabel = tvLabel;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned for bind; attaching with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_branch_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchListCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each search, so if rounded_iv were present but both tv_label and underline
    // absent, the error would name tv_label.
    missingId: {
      id = R.id.rounded_iv;
      RoundedImageView roundedIv = rootView.findViewById(id);
      if (roundedIv == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new ItemBranchListCategoryBinding((RelativeLayout) rootView, roundedIv, tvLabel,
          underline);
    }
    // Reached only through a break; the stored id is turned into its resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
