/*
 * Wraps the item_basket layout. inflate builds the tree and passes it to bind, which looks up
 * thirteen children by id in a fixed order and hands them, with the LinearLayout root, to the
 * private constructor. Each instance thus holds non-null references into one tree, resolved once
 * so later reads need no search. A missing child stops bind with an exception naming that child's
 * resource, so no partial binding is returned.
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

public final class ItemBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so it has no checked state of its own despite its name.
   */
  @NonNull
  public final ImageView basketCheckBox;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View basketFirstLine;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final LinearLayout lnInstruction;

  @NonNull
  public final RelativeLayout quantityContainer;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNameOptionGroup;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityTitle;

  /**
   * Private so instances come only from bind after every lookup has succeeded; references are
   * stored without further checks.
   */
  private ItemBasketBinding(@NonNull LinearLayout rootView, @NonNull ImageView basketCheckBox,
      @NonNull View basketFirstLine, @NonNull ImageView delete, @NonNull ImageView imgMinus,
      @NonNull ImageView imgPlus, @NonNull LinearLayout lnInstruction,
      @NonNull RelativeLayout quantityContainer, @NonNull LinearLayout subContainer,
      @NonNull TextView tvInstruction, @NonNull TextView tvNameOptionGroup,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvQuantityTitle) {
    this.rootView = rootView;
    this.basketCheckBox = basketCheckBox;
    this.basketFirstLine = basketFirstLine;
    this.delete = delete;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.lnInstruction = lnInstruction;
    this.quantityContainer = quantityContainer;
    this.subContainer = subContainer;
    this.tvInstruction = tvInstruction;
    this.tvNameOptionGroup = tvNameOptionGroup;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_basket, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes its id into id before searching, so a break leaves id on the first absent
    // view; if delete and tv_price were both absent, the message would name delete.
    missingId: {
      id = R.id.basket_check_box;
      ImageView basketCheckBox = rootView.findViewById(id);
      if (basketCheckBox == null) {
        break missingId;
      }

      id = R.id.basket_first_line;
      // Found as a plain View, so any view class carrying this id passes the check.
      View basketFirstLine = rootView.findViewById(id);
      if (basketFirstLine == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = rootView.findViewById(id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.ln_instruction;
      LinearLayout lnInstruction = rootView.findViewById(id);
      if (lnInstruction == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      RelativeLayout quantityContainer = rootView.findViewById(id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.sub_container;
      LinearLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_name_option_group;
      TextView tvNameOptionGroup = rootView.findViewById(id);
      if (tvNameOptionGroup == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      TextView tvQuantityTitle = rootView.findViewById(id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's root to
      // be a LinearLayout.
      return new ItemBasketBinding((LinearLayout) rootView, basketCheckBox, basketFirstLine,
          delete, imgMinus, imgPlus, lnInstruction, quantityContainer, subContainer, tvInstruction,
          tvNameOptionGroup, tvPrice, tvQuantity, tvQuantityTitle);
    }
    // Reached only through a break; the id left in id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
