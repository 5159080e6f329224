/*
 * Turns the item_new_select_store layout into an object of typed view references. inflate builds
 * the view tree from the layout resource, optionally adds it to a parent, and passes it to bind.
 * bind looks up fourteen child views by id and throws if any is missing. The instance keeps the
 * root RelativeLayout and those fourteen views in final fields, so callers reach them without
 * repeated lookups. Because the constructor is private, every instance comes from bind.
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
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemNewSelectStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adItemTvAround;

  @NonNull
  public final TextView adItemTvMin;

  @NonNull
  public final TextView adItemTvPrice;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView itemStar;

  @NonNull
  public final TextView itemTvDistance;

  @NonNull
  public final RelativeLayout relativeAround;

  /**
   * Held as a LinearLayout because bind casts the view found under relative_open to that type; any
   * other widget type there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeOpen;

  @NonNull
  public final RelativeLayout relativeReviews;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCountReviews;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvIsOpen;

  @NonNull
  public final TextView tvName;

  private ItemNewSelectStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adItemTvAround, @NonNull TextView adItemTvMin,
      @NonNull TextView adItemTvPrice, @NonNull ImageView imgPicture, @NonNull ImageView itemStar,
      @NonNull TextView itemTvDistance, @NonNull RelativeLayout relativeAround,
      @NonNull LinearLayout relativeOpen, @NonNull RelativeLayout relativeReviews,
      @NonNull TextView tvAddress, @NonNull TextView tvCountReviews, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvIsOpen, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.adItemTvAround = adItemTvAround;
    this.adItemTvMin = adItemTvMin;
    this.adItemTvPrice = adItemTvPrice;
    this.imgPicture = imgPicture;
    this.itemStar = itemStar;
    this.itemTvDistance = itemTvDistance;
    this.relativeAround = relativeAround;
    this.relativeOpen = relativeOpen;
    this.relativeReviews = relativeReviews;
    this.tvAddress = tvAddress;
    this.tvCountReviews = tvCountReviews;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvIsOpen = tvIsOpen;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated standalone, so its layout_ attributes
   * get no parent-specific layout params, and it is left unattached.
   */
  @NonNull
  public static ItemNewSelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params suited to
    // parent. It also makes inflate return this layout's own root rather than parent; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.item_new_select_store, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException, so attaching
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSelectStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it searched for,
    // skipping the constructor and falling through to the throw below. Lookups run in a fixed
    // order, so only the first missing view is reported. For example, if img_picture is absent,
    // the message names it and the later ids are never searched.
    missingId: {
      id = R.id.ad_item_tv_around;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view under this id is not a TextView.
      TextView adItemTvAround = (TextView) rootView.findViewById(id);
      if (adItemTvAround == null) {
        break missingId;
      }

      id = R.id.ad_item_tv_min;
      TextView adItemTvMin = (TextView) rootView.findViewById(id);
      if (adItemTvMin == null) {
        break missingId;
      }

      id = R.id.ad_item_tv_price;
      TextView adItemTvPrice = (TextView) rootView.findViewById(id);
      if (adItemTvPrice == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = (ImageView) rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.item_star;
      ImageView itemStar = (ImageView) rootView.findViewById(id);
      if (itemStar == null) {
        break missingId;
      }

      id = R.id.item_tv_distance;
      TextView itemTvDistance = (TextView) rootView.findViewById(id);
      if (itemTvDistance == null) {
        break missingId;
      }

      id = R.id.relative_around;
      RelativeLayout relativeAround = (RelativeLayout) rootView.findViewById(id);
      if (relativeAround == null) {
        break missingId;
      }

      id = R.id.relative_open;
      LinearLayout relativeOpen = (LinearLayout) rootView.findViewById(id);
      if (relativeOpen == null) {
        break missingId;
      }

      id = R.id.relative_reviews;
      RelativeLayout relativeReviews = (RelativeLayout) rootView.findViewById(id);
      if (relativeReviews == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_count_reviews;
      TextView tvCountReviews = (TextView) rootView.findViewById(id);
      if (tvCountReviews == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee;
      TextView tvDeliveryFee = (TextView) rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_is_open;
      TextView tvIsOpen = (TextView) rootView.findViewById(id);
      if (tvIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; casting the root to RelativeLayout fails
      // if the layout's top element is another type.
      return new ItemNewSelectStoreBinding((RelativeLayout) rootView, adItemTvAround, adItemTvMin,
          adItemTvPrice, imgPicture, itemStar, itemTvDistance, relativeAround, relativeOpen,
          relativeReviews, tvAddress, tvCountReviews, tvDeliveryFee, tvIsOpen, tvName);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
