/*
 * Binds the add-address screen layout, exposing its RelativeLayout root and thirty-four child
 * views as typed final fields. The children are nine TextInputEditText fields, each with a
 * same-named TextInputLayout field, plus an address-type spinner, toolbar, back icon, progress
 * indicator, submit card, labels and grouping layouts. inflate builds the tree from
 * fragment_add_address and passes it to bind. bind resolves every child in alphabetical id order
 * and fails on the first one it cannot find, so a binding either holds all thirty-four views or is
 * never created.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evnelia.R;

public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed CardView rather than Button, so the submit control offers only View and CardView methods
   * without a cast.
   */
  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final TextInputEditText edtAddressLine1;

  @NonNull
  public final TextInputEditText edtAddressLine2;

  /**
   * Typed TextView, unlike the other edt fields; because TextInputEditText extends TextView, the
   * lookup accepts either a plain label or an edit field under this id.
   */
  @NonNull
  public final TextView edtAddressType;

  @NonNull
  public final TextInputEditText edtBuildingName;

  @NonNull
  public final TextInputEditText edtCoordinates;

  @NonNull
  public final TextInputEditText edtDirections;

  @NonNull
  public final TextInputEditText edtFloor;

  @NonNull
  public final TextInputEditText edtNo;

  @NonNull
  public final TextInputEditText edtPostCode;

  @NonNull
  public final TextInputEditText edtStreet;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final CircularProgressIndicator linearProgress;

  @NonNull
  public final LinearLayout lnAddressType;

  @NonNull
  public final LinearLayout lnCityArea;

  @NonNull
  public final LinearLayout lnCountry9;

  @NonNull
  public final RelativeLayout lnZipcode;

  @NonNull
  public final RelativeLayout rlContainerAddress;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final AppCompatSpinner spinAddressType;

  @NonNull
  public final TextInputLayout textInputAddressLine1;

  @NonNull
  public final TextInputLayout textInputAddressLine2;

  @NonNull
  public final TextInputLayout textInputBuildingName;

  @NonNull
  public final TextInputLayout textInputCoordinates;

  @NonNull
  public final TextInputLayout textInputDirections;

  @NonNull
  public final TextInputLayout textInputFloor;

  @NonNull
  public final TextInputLayout textInputNo;

  @NonNull
  public final TextInputLayout textInputPostCode;

  @NonNull
  public final TextInputLayout textInputStreet;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBtn;

  /**
   * Many parameters share a type: nine TextInputEditText and nine TextInputLayout. Swapping two in
   * the call from bind would still compile but would silently assign the wrong view, so the
   * argument order there must match this list exactly.
   */
  private FragmentAddAddressBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnSubmit,
      @NonNull TextInputEditText edtAddressLine1, @NonNull TextInputEditText edtAddressLine2,
      @NonNull TextView edtAddressType, @NonNull TextInputEditText edtBuildingName,
      @NonNull TextInputEditText edtCoordinates, @NonNull TextInputEditText edtDirections,
      @NonNull TextInputEditText edtFloor, @NonNull TextInputEditText edtNo,
      @NonNull TextInputEditText edtPostCode, @NonNull TextInputEditText edtStreet,
      @NonNull ImageView icBack, @NonNull CircularProgressIndicator linearProgress,
      @NonNull LinearLayout lnAddressType, @NonNull LinearLayout lnCityArea,
      @NonNull LinearLayout lnCountry9, @NonNull RelativeLayout lnZipcode,
      @NonNull RelativeLayout rlContainerAddress, @NonNull RelativeLayout rlSubmit,
      @NonNull AppCompatSpinner spinAddressType, @NonNull TextInputLayout textInputAddressLine1,
      @NonNull TextInputLayout textInputAddressLine2,
      @NonNull TextInputLayout textInputBuildingName,
      @NonNull TextInputLayout textInputCoordinates, @NonNull TextInputLayout textInputDirections,
      @NonNull TextInputLayout textInputFloor, @NonNull TextInputLayout textInputNo,
      @NonNull TextInputLayout textInputPostCode, @NonNull TextInputLayout textInputStreet,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvArea, @NonNull TextView tvCity,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtAddressLine1 = edtAddressLine1;
    this.edtAddressLine2 = edtAddressLine2;
    this.edtAddressType = edtAddressType;
    this.edtBuildingName = edtBuildingName;
    this.edtCoordinates = edtCoordinates;
    this.edtDirections = edtDirections;
    this.edtFloor = edtFloor;
    this.edtNo = edtNo;
    this.edtPostCode = edtPostCode;
    this.edtStreet = edtStreet;
    this.icBack = icBack;
    this.linearProgress = linearProgress;
    this.lnAddressType = lnAddressType;
    this.lnCityArea = lnCityArea;
    this.lnCountry9 = lnCountry9;
    this.lnZipcode = lnZipcode;
    this.rlContainerAddress = rlContainerAddress;
    this.rlSubmit = rlSubmit;
    this.spinAddressType = spinAddressType;
    this.textInputAddressLine1 = textInputAddressLine1;
    this.textInputAddressLine2 = textInputAddressLine2;
    this.textInputBuildingName = textInputBuildingName;
    this.textInputCoordinates = textInputCoordinates;
    this.textInputDirections = textInputDirections;
    this.textInputFloor = textInputFloor;
    this.textInputNo = textInputNo;
    this.textInputPostCode = textInputPostCode;
    this.textInputStreet = textInputStreet;
    this.toolBar = toolBar;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvTitle = tvTitle;
    this.tvTitleBtn = tvTitleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind was given. Every child field was found by searching this root and
    // its descendants, so they all live inside the view returned here.
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters are not resolved
    // against any container and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is left to the next step so that
    // bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable directly on an already inflated tree. rootView must be the layout's root, because
   * lookups reach only it and its descendants, and the final cast requires a RelativeLayout.
   */
  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, from btn_submit to tv_title_btn. When several are
      // missing, this order decides which one the exception reports.
      id = R.id.btn_submit;
      CardView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_address_line1;
      // If the layout holds this id on a view of another class, the typed assignment throws a
      // ClassCastException before the null check is reached.
      TextInputEditText edtAddressLine1 = rootView.findViewById(id);
      if (edtAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edt_address_line2;
      TextInputEditText edtAddressLine2 = rootView.findViewById(id);
      if (edtAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edt_address_type;
      // The local is a TextView, matching the field, so no edit-text-specific check is made for
      // this id.
      TextView edtAddressType = rootView.findViewById(id);
      if (edtAddressType == null) {
        break missingId;
      }

      id = R.id.edt_building_name;
      TextInputEditText edtBuildingName = rootView.findViewById(id);
      if (edtBuildingName == null) {
        break missingId;
      }

      id = R.id.edt_coordinates;
      TextInputEditText edtCoordinates = rootView.findViewById(id);
      if (edtCoordinates == null) {
        break missingId;
      }

      id = R.id.edt_directions;
      TextInputEditText edtDirections = rootView.findViewById(id);
      if (edtDirections == null) {
        break missingId;
      }

      id = R.id.edt_floor;
      TextInputEditText edtFloor = rootView.findViewById(id);
      if (edtFloor == null) {
        break missingId;
      }

      id = R.id.edt_no;
      TextInputEditText edtNo = rootView.findViewById(id);
      if (edtNo == null) {
        break missingId;
      }

      id = R.id.edt_post_code;
      TextInputEditText edtPostCode = rootView.findViewById(id);
      if (edtPostCode == null) {
        break missingId;
      }

      id = R.id.edt_street;
      TextInputEditText edtStreet = rootView.findViewById(id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      // The view under linear_progress must be a CircularProgressIndicator or a subclass of it, or
      // this assignment fails with a ClassCastException.
      CircularProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.ln_address_type;
      LinearLayout lnAddressType = rootView.findViewById(id);
      if (lnAddressType == null) {
        break missingId;
      }

      id = R.id.ln_city_area;
      LinearLayout lnCityArea = rootView.findViewById(id);
      if (lnCityArea == null) {
        break missingId;
      }

      id = R.id.ln_country9;
      LinearLayout lnCountry9 = rootView.findViewById(id);
      if (lnCountry9 == null) {
        break missingId;
      }

      id = R.id.ln_zipcode;
      RelativeLayout lnZipcode = rootView.findViewById(id);
      if (lnZipcode == null) {
        break missingId;
      }

      id = R.id.rl_container_address;
      RelativeLayout rlContainerAddress = rootView.findViewById(id);
      if (rlContainerAddress == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      RelativeLayout rlSubmit = rootView.findViewById(id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.spin_address_type;
      // Only an AppCompatSpinner or a subclass passes this typed assignment; the binding does not
      // touch its adapter or selection.
      AppCompatSpinner spinAddressType = rootView.findViewById(id);
      if (spinAddressType == null) {
        break missingId;
      }

      id = R.id.text_input_address_line1;
      // The nine TextInputLayout lookups are separate from the edit-field lookups above, so a
      // layout that keeps an edit field but drops its wrapper id still fails here.
      TextInputLayout textInputAddressLine1 = rootView.findViewById(id);
      if (textInputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.text_input_address_line2;
      TextInputLayout textInputAddressLine2 = rootView.findViewById(id);
      if (textInputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.text_input_building_name;
      TextInputLayout textInputBuildingName = rootView.findViewById(id);
      if (textInputBuildingName == null) {
        break missingId;
      }

      id = R.id.text_input_coordinates;
      TextInputLayout textInputCoordinates = rootView.findViewById(id);
      if (textInputCoordinates == null) {
        break missingId;
      }

      id = R.id.text_input_directions;
      TextInputLayout textInputDirections = rootView.findViewById(id);
      if (textInputDirections == null) {
        break missingId;
      }

      id = R.id.text_input_floor;
      TextInputLayout textInputFloor = rootView.findViewById(id);
      if (textInputFloor == null) {
        break missingId;
      }

      id = R.id.text_input_no;
      TextInputLayout textInputNo = rootView.findViewById(id);
      if (textInputNo == null) {
        break missingId;
      }

      id = R.id.text_input_post_code;
      TextInputLayout textInputPostCode = rootView.findViewById(id);
      if (textInputPostCode == null) {
        break missingId;
      }

      id = R.id.text_input_street;
      TextInputLayout textInputStreet = rootView.findViewById(id);
      if (textInputStreet == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The toolbar is looked up like any other child; nothing in this binding installs it as an
      // action bar.
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is also an id in the tip-amount layout; because the search starts from this root,
      // the two layouts do not collide.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_btn;
      TextView tvTitleBtn = rootView.findViewById(id);
      if (tvTitleBtn == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The only remaining failure is the
      // cast, which throws a ClassCastException if the root element is not a RelativeLayout.
      return new FragmentAddAddressBinding((RelativeLayout) rootView, btnSubmit, edtAddressLine1,
          edtAddressLine2, edtAddressType, edtBuildingName, edtCoordinates, edtDirections, edtFloor,
          edtNo, edtPostCode, edtStreet, icBack, linearProgress, lnAddressType, lnCityArea,
          lnCountry9, lnZipcode, rlContainerAddress, rlSubmit, spinAddressType, textInputAddressLine1,
          textInputAddressLine2, textInputBuildingName, textInputCoordinates, textInputDirections,
          textInputFloor, textInputNo, textInputPostCode, textInputStreet, toolBar, tvArea, tvCity,
          tvTitle, tvTitleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_city and tv_title_btn are both absent, lookups stop at tv_city and the message names
    // only that id; once it is restored, the next bind reports tv_title_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
