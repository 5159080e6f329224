/*
 * Gives typed access to the item_branch_list layout under its RelativeLayout root. inflate builds
 * the tree and passes it to bind, which looks up twelve children by id in a fixed order and
 * forwards them to the private constructor. All fields are therefore non-null references into one
 * tree, resolved once. Any absent id makes bind throw with that view's resource name instead of
 * returning a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnelia.R;

public final class ItemBranchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundedImageView from the roundedimageview library, so the banner keeps that class's methods
   * rather than plain ImageView ones.
   */
  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final LinearLayout layoutBranchName;

  @NonNull
  public final LinearLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvState;

  /**
   * Private so instances come only from bind, which has null-checked every argument beforehand.
   */
  private ItemBranchListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivBanner, @NonNull LinearLayout layoutBranchName,
      @NonNull LinearLayout layoutDeliveryTime, @NonNull LinearLayout layoutReviews,
      @NonNull TextView tvAddress, @NonNull TextView tvDeliveryInfo,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvRating, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.layoutBranchName = layoutBranchName;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.layoutReviews = layoutReviews;
    this.tvAddress = tvAddress;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; the parent, if given, only
    // supplies layout params unless attachToParent adds it, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_branch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each search, so a break leaves it on the first missing view in the
    // listed order, from iv_banner through tv_state.
    missingId: {
      id = R.id.iv_banner;
      RoundedImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_branch_name;
      LinearLayout layoutBranchName = rootView.findViewById(id);
      if (layoutBranchName == null) {
        break missingId;
      }

      id = R.id.layout_delivery_time;
      LinearLayout layoutDeliveryTime = rootView.findViewById(id);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      LinearLayout layoutReviews = rootView.findViewById(id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_info;
      TextView tvDeliveryInfo = rootView.findViewById(id);
      if (tvDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = rootView.findViewById(id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      // R.id.tv_name is also looked up by other bindings, but the search is scoped to this
      // rootView's subtree, so it resolves only to this layout's view.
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

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new ItemBranchListBinding((RelativeLayout) rootView, ivBanner, layoutBranchName,
          layoutDeliveryTime, layoutReviews, tvAddress, tvDeliveryInfo, tvDeliveryTime, tvDistance,
          tvName, tvPrice, tvRating, tvState);
    }
    // Reached only through a break; the integer id still stored in id is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
