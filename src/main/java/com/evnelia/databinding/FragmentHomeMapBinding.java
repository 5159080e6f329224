/*
 * Gives typed access to the views of the fragment_home_map layout. bind, reached directly or
 * through inflate, checks eight required children by id in a fixed order. It builds the binding
 * only when each child is present; otherwise it throws with the name of the first absent id. The
 * root must be a RelativeLayout, though it is cast only after every lookup succeeds.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentHomeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteView;

  @NonNull
  public final CardView btnFind;

  @NonNull
  public final CardView btnOrderCollection;

  @NonNull
  public final CardView btnOrderCurbSide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPin;

  /**
   * Held as a plain FrameLayout; nothing is added to it here, so any content placed in it comes
   * from the caller.
   */
  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Looked up under tool_bar, not the toolbar id the other home bindings use, so the layout must
   * carry that exact id.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentHomeMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteView, @NonNull CardView btnFind,
      @NonNull CardView btnOrderCollection, @NonNull CardView btnOrderCurbSide,
      @NonNull ImageView ivBack, @NonNull ImageView ivPin, @NonNull FrameLayout mapContainer,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.autoCompleteView = autoCompleteView;
    this.btnFind = btnFind;
    this.btnOrderCollection = btnOrderCollection;
    this.btnOrderCurbSide = btnOrderCurbSide;
    this.ivBack = ivBack;
    this.ivPin = ivPin;
    this.mapContainer = mapContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root, not parent, is returned; parent still
    // provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // For instance, if auto_complete_view and btn_find resolve but btn_order_collection does not,
    // the break leaves id at R.id.btn_order_collection, and the exception text is the fixed prefix
    // followed by that id's resource name.
    missingId: {
      id = R.id.auto_complete_view;
      // findViewById searches rootView and its descendants and returns the first match, so
      // duplicate ids bind to the earliest view in the tree.
      AutoCompleteTextView autoCompleteView = rootView.findViewById(R.id.auto_complete_view);
      if (autoCompleteView == null) {
        break missingId;
      }

      id = R.id.btn_find;
      CardView btnFind = rootView.findViewById(R.id.btn_find);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_order_collection;
      CardView btnOrderCollection = rootView.findViewById(R.id.btn_order_collection);
      if (btnOrderCollection == null) {
        break missingId;
      }

      id = R.id.btn_order_curb_side;
      CardView btnOrderCurbSide = rootView.findViewById(R.id.btn_order_curb_side);
      if (btnOrderCurbSide == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = rootView.findViewById(R.id.iv_pin);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(R.id.map_container);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentHomeMapBinding((RelativeLayout) rootView, autoCompleteView, btnFind,
          btnOrderCollection, btnOrderCurbSide, ivBack, ivPin, mapContainer, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
