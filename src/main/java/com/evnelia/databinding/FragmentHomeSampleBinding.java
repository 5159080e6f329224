/*
 * Holds typed references to the views of the fragment_home_sample layout so that callers can reach
 * them without their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_home_sample and passes its root to bind, or a caller hands an already inflated
 * root straight to bind. bind looks up each ID in a fixed order, stops at the first one that is
 * absent and throws a NullPointerException naming it, so a binding object exists only when every
 * lookup succeeded. The private constructor only stores the views in final fields, and getRoot
 * returns the root RelativeLayout.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evnelia.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot; each public field
 * is final and is set once, through bind, to a non-null view.
 */
public final class FragmentHomeSampleBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the given view to RelativeLayout,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from an ID lookup.
   */
  @NonNull
  public final RelativeLayout bgContent;

  @NonNull
  public final AppCompatButton btnBusinessDropdwonGo;

  @NonNull
  public final Button btnChangePostcode;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnShowRestaurants;

  @NonNull
  public final TextInputEditText edtPostCode;

  @NonNull
  public final AutoCompleteTextView etPostCode;

  @NonNull
  public final AutoCompleteTextView googleplacesearch;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView imageBottomBanner;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgNavigation;

  @NonNull
  public final ImageView imgNavigationToolbar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBottomBanner;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final RelativeLayout lnAddress;

  @NonNull
  public final LinearLayout lnArea;

  @NonNull
  public final LinearLayout lnBusiness;

  @NonNull
  public final LinearLayout lnBusinessDropdown;

  @NonNull
  public final LinearLayout lnBusinessDropdownSelect;

  @NonNull
  public final LinearLayout lnCategories;

  @NonNull
  public final LinearLayout lnCity;

  @NonNull
  public final LinearLayout lnCityArea;

  @NonNull
  public final LinearLayout lnContainer;

  @NonNull
  public final LinearLayout lnNoStores;

  @NonNull
  public final LinearLayout lnPostcode;

  @NonNull
  public final RelativeLayout lnTitle;

  @NonNull
  public final LinearLayout lnTopBanner;

  @NonNull
  public final LinearLayout lnZipcode;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView rlContainer;

  @NonNull
  public final LinearLayout scrCityArea;

  @NonNull
  public final AppCompatSpinner spinBusinessDropdownSelect;

  @NonNull
  public final TextInputLayout textInputPostCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBumbleblee;

  @NonNull
  public final TextView tvBusinessDropdownSelect;

  @NonNull
  public final TextView tvChooseLocation;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDescRecycler;

  @NonNull
  public final TextView tvEnterPostcode;

  @NonNull
  public final ImageView tvImageDeliveree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRecycler;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor performs no checks and only stores references.
   */
  private FragmentHomeSampleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgContent,
      @NonNull AppCompatButton btnBusinessDropdwonGo, @NonNull Button btnChangePostcode,
      @NonNull Button btnFind, @NonNull Button btnSearch, @NonNull Button btnShowRestaurants,
      @NonNull TextInputEditText edtPostCode, @NonNull AutoCompleteTextView etPostCode,
      @NonNull AutoCompleteTextView googleplacesearch, @NonNull ImageView icDrawer,
      @NonNull ImageView imageBottomBanner, @NonNull ImageView imgArrow,
      @NonNull ImageView imgNavigation, @NonNull ImageView imgNavigationToolbar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBottomBanner,
      @NonNull ImageView ivTopBanner, @NonNull RelativeLayout lnAddress, @NonNull LinearLayout lnArea,
      @NonNull LinearLayout lnBusiness, @NonNull LinearLayout lnBusinessDropdown,
      @NonNull LinearLayout lnBusinessDropdownSelect, @NonNull LinearLayout lnCategories,
      @NonNull LinearLayout lnCity, @NonNull LinearLayout lnCityArea,
      @NonNull LinearLayout lnContainer, @NonNull LinearLayout lnNoStores,
      @NonNull LinearLayout lnPostcode, @NonNull RelativeLayout lnTitle,
      @NonNull LinearLayout lnTopBanner, @NonNull LinearLayout lnZipcode,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView rlContainer, @NonNull LinearLayout scrCityArea,
      @NonNull AppCompatSpinner spinBusinessDropdownSelect, @NonNull TextInputLayout textInputPostCode,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvArea, @NonNull TextView tvBumbleblee,
      @NonNull TextView tvBusinessDropdownSelect, @NonNull TextView tvChooseLocation,
      @NonNull TextView tvCity, @NonNull TextView tvDescRecycler, @NonNull TextView tvEnterPostcode,
      @NonNull ImageView tvImageDeliveree, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleRecycler) {
    // The assignments follow the parameter list, and both must stay in step with the argument
    // order in bind; many parameters share a type, so a swap would still compile but would wire
    // the wrong view to a field.
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.btnBusinessDropdwonGo = btnBusinessDropdwonGo;
    this.btnChangePostcode = btnChangePostcode;
    this.btnFind = btnFind;
    this.btnSearch = btnSearch;
    this.btnShowRestaurants = btnShowRestaurants;
    this.edtPostCode = edtPostCode;
    this.etPostCode = etPostCode;
    this.googleplacesearch = googleplacesearch;
    this.icDrawer = icDrawer;
    this.imageBottomBanner = imageBottomBanner;
    this.imgArrow = imgArrow;
    this.imgNavigation = imgNavigation;
    this.imgNavigationToolbar = imgNavigationToolbar;
    this.ivBackground = ivBackground;
    this.ivBottomBanner = ivBottomBanner;
    this.ivTopBanner = ivTopBanner;
    this.lnAddress = lnAddress;
    this.lnArea = lnArea;
    this.lnBusiness = lnBusiness;
    this.lnBusinessDropdown = lnBusinessDropdown;
    this.lnBusinessDropdownSelect = lnBusinessDropdownSelect;
    this.lnCategories = lnCategories;
    this.lnCity = lnCity;
    this.lnCityArea = lnCityArea;
    this.lnContainer = lnContainer;
    this.lnNoStores = lnNoStores;
    this.lnPostcode = lnPostcode;
    this.lnTitle = lnTitle;
    this.lnTopBanner = lnTopBanner;
    this.lnZipcode = lnZipcode;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.rlContainer = rlContainer;
    this.scrCityArea = scrCityArea;
    this.spinBusinessDropdownSelect = spinBusinessDropdownSelect;
    this.textInputPostCode = textInputPostCode;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
    this.tvBumbleblee = tvBumbleblee;
    this.tvBusinessDropdownSelect = tvBusinessDropdownSelect;
    this.tvChooseLocation = tvChooseLocation;
    this.tvCity = tvCity;
    this.tvDescRecycler = tvDescRecycler;
    this.tvEnterPostcode = tvEnterPostcode;
    this.tvImageDeliveree = tvImageDeliveree;
    this.tvTitle = tvTitle;
    this.tvTitleRecycler = tvTitleRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, which for an inflated binding is the top of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_home_sample, parent, false);
    // Attachment is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required ID fails here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants and returns a single match, so a
   * duplicate ID elsewhere in the tree can shadow the intended view.
   */
  @NonNull
  public static FragmentHomeSampleBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup; it is assigned before each findViewById so that,
    // after a break, it names exactly the view that was missing.
    int id;
    // A labelled block gives all failed lookups a single exit: break skips the remaining lookups
    // and jumps to the error code after the block, while the success path returns from inside it.
    missingId: {
      // The root is not looked up by ID; if the view is not a RelativeLayout, this cast throws a
      // ClassCastException instead of the missing-ID exception.
      RelativeLayout bgContent = (RelativeLayout) rootView;

      id = R.id.btn_business_dropdwon_go;
      // findViewById is generic, so its result is cast to the declared type at this assignment; a
      // view with this ID but an unrelated class throws a ClassCastException rather than reaching
      // the null check.
      AppCompatButton btnBusinessDropdwonGo = rootView.findViewById(id);
      if (btnBusinessDropdwonGo == null) {
        // Lookups run in the fixed order shown, so when several views are absent only the first of
        // them in this sequence is reported.
        break missingId;
      }

      id = R.id.btn_change_postcode;
      Button btnChangePostcode = rootView.findViewById(id);
      if (btnChangePostcode == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = rootView.findViewById(id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_show_restaurants;
      Button btnShowRestaurants = rootView.findViewById(id);
      if (btnShowRestaurants == null) {
        break missingId;
      }

      id = R.id.edt_post_code;
      TextInputEditText edtPostCode = rootView.findViewById(id);
      if (edtPostCode == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      AutoCompleteTextView etPostCode = rootView.findViewById(id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.googleplacesearch;
      AutoCompleteTextView googleplacesearch = rootView.findViewById(id);
      if (googleplacesearch == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = rootView.findViewById(id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.image_bottom_banner;
      ImageView imageBottomBanner = rootView.findViewById(id);
      if (imageBottomBanner == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_navigation;
      ImageView imgNavigation = rootView.findViewById(id);
      if (imgNavigation == null) {
        break missingId;
      }

      id = R.id.img_navigation_toolbar;
      ImageView imgNavigationToolbar = rootView.findViewById(id);
      if (imgNavigationToolbar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_bottom_banner;
      ImageView ivBottomBanner = rootView.findViewById(id);
      if (ivBottomBanner == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_address;
      RelativeLayout lnAddress = rootView.findViewById(id);
      if (lnAddress == null) {
        break missingId;
      }

      id = R.id.ln_area;
      LinearLayout lnArea = rootView.findViewById(id);
      if (lnArea == null) {
        break missingId;
      }

      id = R.id.ln_business;
      LinearLayout lnBusiness = rootView.findViewById(id);
      if (lnBusiness == null) {
        break missingId;
      }

      id = R.id.ln_business_dropdown;
      LinearLayout lnBusinessDropdown = rootView.findViewById(id);
      if (lnBusinessDropdown == null) {
        break missingId;
      }

      id = R.id.ln_business_dropdown_select;
      LinearLayout lnBusinessDropdownSelect = rootView.findViewById(id);
      if (lnBusinessDropdownSelect == null) {
        break missingId;
      }

      id = R.id.ln_categories;
      LinearLayout lnCategories = rootView.findViewById(id);
      if (lnCategories == null) {
        break missingId;
      }

      id = R.id.ln_city;
      LinearLayout lnCity = rootView.findViewById(id);
      if (lnCity == null) {
        break missingId;
      }

      id = R.id.ln_city_area;
      LinearLayout lnCityArea = rootView.findViewById(id);
      if (lnCityArea == null) {
        break missingId;
      }

      id = R.id.ln_container;
      LinearLayout lnContainer = rootView.findViewById(id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_no_stores;
      LinearLayout lnNoStores = rootView.findViewById(id);
      if (lnNoStores == null) {
        break missingId;
      }

      id = R.id.ln_postcode;
      LinearLayout lnPostcode = rootView.findViewById(id);
      if (lnPostcode == null) {
        break missingId;
      }

      id = R.id.ln_title;
      RelativeLayout lnTitle = rootView.findViewById(id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.ln_top_banner;
      LinearLayout lnTopBanner = rootView.findViewById(id);
      if (lnTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_zipcode;
      LinearLayout lnZipcode = rootView.findViewById(id);
      if (lnZipcode == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      ScrollView rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.scr_city_area;
      LinearLayout scrCityArea = rootView.findViewById(id);
      if (scrCityArea == null) {
        break missingId;
      }

      id = R.id.spin_business_dropdown_select;
      AppCompatSpinner spinBusinessDropdownSelect = rootView.findViewById(id);
      if (spinBusinessDropdownSelect == null) {
        break missingId;
      }

      // Each block repeats the same three steps: record the ID, look it up, break on null. A new
      // required view needs its own block here, plus a field, a constructor parameter and an
      // argument in the return call, all in matching positions.
      id = R.id.text_input_post_code;
      TextInputLayout textInputPostCode = rootView.findViewById(id);
      if (textInputPostCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_bumbleblee;
      TextView tvBumbleblee = rootView.findViewById(id);
      if (tvBumbleblee == null) {
        break missingId;
      }

      id = R.id.tv_business_dropdown_select;
      TextView tvBusinessDropdownSelect = rootView.findViewById(id);
      if (tvBusinessDropdownSelect == null) {
        break missingId;
      }

      id = R.id.tv_choose_location;
      TextView tvChooseLocation = rootView.findViewById(id);
      if (tvChooseLocation == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_desc_recycler;
      TextView tvDescRecycler = rootView.findViewById(id);
      if (tvDescRecycler == null) {
        break missingId;
      }

      id = R.id.tv_enter_postcode;
      TextView tvEnterPostcode = rootView.findViewById(id);
      if (tvEnterPostcode == null) {
        break missingId;
      }

      // The declared type is ImageView, so the view carrying this ID must be an ImageView or a
      // subclass for the assignment to succeed.
      id = R.id.tv_image_deliveree;
      ImageView tvImageDeliveree = rootView.findViewById(id);
      if (tvImageDeliveree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_recycler;
      TextView tvTitleRecycler = rootView.findViewById(id);
      if (tvTitleRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the
      // constructor's root parameter, and bgContent is that same object.
      return new FragmentHomeSampleBinding((RelativeLayout) rootView, bgContent,
          btnBusinessDropdwonGo, btnChangePostcode, btnFind, btnSearch, btnShowRestaurants,
          edtPostCode, etPostCode, googleplacesearch, icDrawer, imageBottomBanner, imgArrow,
          imgNavigation, imgNavigationToolbar, ivBackground, ivBottomBanner, ivTopBanner,
          lnAddress, lnArea, lnBusiness, lnBusinessDropdown, lnBusinessDropdownSelect,
          lnCategories, lnCity, lnCityArea, lnContainer, lnNoStores, lnPostcode, lnTitle,
          lnTopBanner, lnZipcode, nestedScroll, recyclerView, rlContainer, scrCityArea,
          spinBusinessDropdownSelect, textInputPostCode, toolbar, tvArea, tvBumbleblee,
          tvBusinessDropdownSelect, tvChooseLocation, tvCity, tvDescRecycler, tvEnterPostcode,
          tvImageDeliveree, tvTitle, tvTitleRecycler);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the message, so a
    // missing btn_find yields a name ending in id/btn_find; getResourceName itself throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view at bind time, so callers never hold a binding whose @NonNull fields
    // could be null and fail later on a dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
