/*
 * Gives callers typed, non-null references to the views of the fragment_add_item layout, so they
 * do not have to call findViewById again and again. A caller gets an instance either through
 * inflate, which builds the layout and then delegates to bind, or through bind on a view tree that
 * was inflated elsewhere. bind looks up all 31 required ids in a fixed order, stops at the first
 * one that is absent and throws with that id's resource name. Otherwise it passes every view it
 * found to the private constructor. The instance holds nothing but these final references, so a
 * new one can be made for any fresh view tree.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.ortiz.touchview.TouchImageView;
import com.evnelia.R;

public final class FragmentAddItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is a RelativeLayout
   * because bind casts the root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor from a lookup that
   * succeeded, so after construction none is null and each points into the same tree as rootView.
   */
  @NonNull
  public final RelativeLayout aaRelativeAddCard;

  @NonNull
  public final MaterialToolbar aaToolbar;

  @NonNull
  public final RelativeLayout adbCardInstructions;

  @NonNull
  public final CardView adbCardQuantity;

  @NonNull
  public final RelativeLayout adbRelativeCount;

  @NonNull
  public final TextView adbTvTitleInstructions;

  @NonNull
  public final CardView btnAddToCart;

  @NonNull
  public final CardView confirmCardPhone;

  @NonNull
  public final TextInputEditText etInstructions;

  @NonNull
  public final TouchImageView imgPreviewFull;

  @NonNull
  public final ImageView imgPreviewPart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackFullImage;

  @NonNull
  public final ImageView ivBasket;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ConstraintLayout layoutBasket;

  @NonNull
  public final RelativeLayout layoutPicture;

  @NonNull
  public final LinearLayout lnContainer;

  @NonNull
  public final LinearLayout lnContainer2;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RelativeLayout rlFullImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBasket;

  @NonNull
  public final TextView tvBigButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * argument order must match the call in bind exactly, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private FragmentAddItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aaRelativeAddCard, @NonNull MaterialToolbar aaToolbar,
      @NonNull RelativeLayout adbCardInstructions, @NonNull CardView adbCardQuantity,
      @NonNull RelativeLayout adbRelativeCount, @NonNull TextView adbTvTitleInstructions,
      @NonNull CardView btnAddToCart, @NonNull CardView confirmCardPhone,
      @NonNull TextInputEditText etInstructions, @NonNull TouchImageView imgPreviewFull,
      @NonNull ImageView imgPreviewPart, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackFullImage, @NonNull ImageView ivBasket, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPicture, @NonNull ImageView ivPlus,
      @NonNull ConstraintLayout layoutBasket, @NonNull RelativeLayout layoutPicture,
      @NonNull LinearLayout lnContainer, @NonNull LinearLayout lnContainer2,
      @NonNull CircularProgressIndicator progress, @NonNull RelativeLayout rlFullImage,
      @NonNull ScrollView scrollView, @NonNull TextView tvBasket, @NonNull TextView tvBigButton,
      @NonNull TextView tvDescription, @NonNull TextView tvItemCount, @NonNull TextView tvName,
      @NonNull TextView tvQuantity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aaRelativeAddCard = aaRelativeAddCard;
    this.aaToolbar = aaToolbar;
    this.adbCardInstructions = adbCardInstructions;
    this.adbCardQuantity = adbCardQuantity;
    this.adbRelativeCount = adbRelativeCount;
    this.adbTvTitleInstructions = adbTvTitleInstructions;
    this.btnAddToCart = btnAddToCart;
    this.confirmCardPhone = confirmCardPhone;
    this.etInstructions = etInstructions;
    this.imgPreviewFull = imgPreviewFull;
    this.imgPreviewPart = imgPreviewPart;
    this.ivBack = ivBack;
    this.ivBackFullImage = ivBackFullImage;
    this.ivBasket = ivBasket;
    this.ivMinus = ivMinus;
    this.ivPicture = ivPicture;
    this.ivPlus = ivPlus;
    this.layoutBasket = layoutBasket;
    this.layoutPicture = layoutPicture;
    this.lnContainer = lnContainer;
    this.lnContainer2 = lnContainer2;
    this.progress = progress;
    this.rlFullImage = rlFullImage;
    this.scrollView = scrollView;
    this.tvBasket = tvBasket;
    this.tvBigButton = tvBigButton;
    this.tvDescription = tvDescription;
    this.tvItemCount = tvItemCount;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast to use
   * the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the inflated root is not attached anywhere and receives
   * no layout params generated from a parent.
   */
  @NonNull
  public static FragmentAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it;
    // attaching is always deferred to the explicit addView below, so bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_add_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all required ids; a root of
   * another type makes the cast at the constructor call throw ClassCastException.
   */
  @NonNull
  public static FragmentAddItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing id; reaching the end of the block means every lookup succeeded and the method
    // returns.
    missingId: {
      // Lookups run in alphabetical order of field name, and this order decides which id is
      // reported when several are missing.
      id = R.id.aa_relative_add_card;
      RelativeLayout aaRelativeAddCard = rootView.findViewById(id);
      if (aaRelativeAddCard == null) {
        break missingId;
      }

      id = R.id.aa_toolbar;
      MaterialToolbar aaToolbar = rootView.findViewById(id);
      if (aaToolbar == null) {
        break missingId;
      }

      id = R.id.adb_card_instructions;
      RelativeLayout adbCardInstructions = rootView.findViewById(id);
      if (adbCardInstructions == null) {
        break missingId;
      }

      id = R.id.adb_card_quantity;
      CardView adbCardQuantity = rootView.findViewById(id);
      if (adbCardQuantity == null) {
        break missingId;
      }

      id = R.id.adb_relative_count;
      RelativeLayout adbRelativeCount = rootView.findViewById(id);
      if (adbRelativeCount == null) {
        break missingId;
      }

      id = R.id.adb_tv_title_instructions;
      TextView adbTvTitleInstructions = rootView.findViewById(id);
      if (adbTvTitleInstructions == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      CardView btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.confirm_card_phone;
      CardView confirmCardPhone = rootView.findViewById(id);
      if (confirmCardPhone == null) {
        break missingId;
      }

      id = R.id.et_instructions;
      TextInputEditText etInstructions = rootView.findViewById(id);
      if (etInstructions == null) {
        break missingId;
      }

      id = R.id.img_preview_full;
      TouchImageView imgPreviewFull = rootView.findViewById(id);
      if (imgPreviewFull == null) {
        break missingId;
      }

      id = R.id.img_preview_part;
      ImageView imgPreviewPart = rootView.findViewById(id);
      if (imgPreviewPart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_full_image;
      ImageView ivBackFullImage = rootView.findViewById(id);
      if (ivBackFullImage == null) {
        break missingId;
      }

      id = R.id.iv_basket;
      ImageView ivBasket = rootView.findViewById(id);
      if (ivBasket == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layout_basket;
      ConstraintLayout layoutBasket = rootView.findViewById(id);
      if (layoutBasket == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      RelativeLayout layoutPicture = rootView.findViewById(id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.ln_container;
      LinearLayout lnContainer = rootView.findViewById(id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_container2;
      LinearLayout lnContainer2 = rootView.findViewById(id);
      if (lnContainer2 == null) {
        break missingId;
      }

      // R ids are shared across all layouts, and ids such as progress and tv_name also appear in
      // other bindings here, but the search only covers rootView's subtree, so views from other
      // screens are never picked up.
      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_full_image;
      RelativeLayout rlFullImage = rootView.findViewById(id);
      if (rlFullImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_basket;
      TextView tvBasket = rootView.findViewById(id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tv_big_button;
      TextView tvBigButton = rootView.findViewById(id);
      if (tvBigButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local passed here is non-null, because any null lookup already left the block before
      // this point.
      return new FragmentAddItemBinding((RelativeLayout) rootView, aaRelativeAddCard, aaToolbar,
          adbCardInstructions, adbCardQuantity, adbRelativeCount, adbTvTitleInstructions,
          btnAddToCart, confirmCardPhone, etInstructions, imgPreviewFull, imgPreviewPart, ivBack,
          ivBackFullImage, ivBasket, ivMinus, ivPicture, ivPlus, layoutBasket, layoutPicture,
          lnContainer, lnContainer2, progress, rlFullImage, scrollView, tvBasket, tvBigButton,
          tvDescription, tvItemCount, tvName, tvQuantity, tvTitle);
    }
    // For example, if the layout lacks iv_minus, the first 14 lookups succeed, id still holds
    // R.id.iv_minus when the block is left, and getResourceName turns it into the full
    // package:id/iv_minus name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails here at bind time, instead of later as a null field access
    // somewhere in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
