/*
 * Gives typed access to the views of the fragment_home_post_code layout, including a
 * TextInputEditText, two search controls and an ImageBadgeView. inflate builds the tree, and bind
 * looks up eleven children in a fixed order. The first absent child stops the lookup and produces
 * an exception naming its id. Only when all are present is the binding built, with the root cast
 * to RelativeLayout. The instance keeps no state beyond these final references.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

import ru.nikartm.support.ImageBadgeView;

public final class FragmentHomePostCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final TextInputEditText etPostCode;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final AppCompatImageButton imageBtnSearch;

  @NonNull
  public final ImageBadgeView imgPromotionsOffers;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final RelativeLayout lnBusiness;

  /**
   * Typed as ConstraintLayout in this layout, whereas ln_container is a RelativeLayout or
   * LinearLayout in the other home bindings; each binding expects the class its own layout
   * declares.
   */
  @NonNull
  public final ConstraintLayout lnContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescriptionSearch;

  /**
   * Private; bind supplies every argument only after confirming none is null.
   */
  private FragmentHomePostCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull TextInputEditText etPostCode,
      @NonNull ImageView icDrawer, @NonNull AppCompatImageButton imageBtnSearch,
      @NonNull ImageBadgeView imgPromotionsOffers, @NonNull ImageView ivTopBanner,
      @NonNull RelativeLayout lnBusiness, @NonNull ConstraintLayout lnContainer,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDescriptionSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etPostCode = etPostCode;
    this.icDrawer = icDrawer;
    this.imageBtnSearch = imageBtnSearch;
    this.imgPromotionsOffers = imgPromotionsOffers;
    this.ivTopBanner = ivTopBanner;
    this.lnBusiness = lnBusiness;
    this.lnContainer = lnContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvDescriptionSearch = tvDescriptionSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePostCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePostCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself and lets parent set only its layout params; the
    // manual addView after it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_post_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose subtree contains all eleven ids; a null rootView fails
   * at its first findViewById call with a plain NullPointerException.
   */
  @NonNull
  public static FragmentHomePostCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // After a break, id holds the last id assigned, which is the failing one: with btn_search and
    // et_post_code found but ic_drawer absent, id is R.id.ic_drawer and the eight later ids are
    // not looked up.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      TextInputEditText etPostCode = rootView.findViewById(R.id.et_post_code);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = rootView.findViewById(R.id.ic_drawer);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.imageBtn_search;
      // The id is written imageBtn_search with mixed case, so the layout must declare that exact
      // spelling.
      AppCompatImageButton imageBtnSearch = rootView.findViewById(R.id.imageBtn_search);
      if (imageBtnSearch == null) {
        break missingId;
      }

      id = R.id.img_promotions_offers;
      // Typed local assignment casts the found view, so a view under this id that is not an
      // ImageBadgeView throws ClassCastException instead of the missing-view message.
      ImageBadgeView imgPromotionsOffers = rootView.findViewById(R.id.img_promotions_offers);
      if (imgPromotionsOffers == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(R.id.iv_top_banner);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_business;
      RelativeLayout lnBusiness = rootView.findViewById(R.id.ln_business);
      if (lnBusiness == null) {
        break missingId;
      }

      id = R.id.ln_container;
      ConstraintLayout lnContainer = rootView.findViewById(R.id.ln_container);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description_search;
      TextView tvDescriptionSearch = rootView.findViewById(R.id.tv_description_search);
      if (tvDescriptionSearch == null) {
        break missingId;
      }

      return new FragmentHomePostCodeBinding((RelativeLayout) rootView, btnSearch, etPostCode,
          icDrawer, imageBtnSearch, imgPromotionsOffers, ivTopBanner, lnBusiness, lnContainer,
          progressBar, toolbar, tvDescriptionSearch);
    }
    // getResourceName resolves the int id to a package:type/entry string; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
