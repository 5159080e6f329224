/*
 * Holds typed references to the ten required views of the fragment_map layout, whose root is a
 * RelativeLayout. The inflate overloads build R.layout.fragment_map and hand the root to bind.
 * bind looks up each id in turn. It then either builds the instance through the private
 * constructor or throws a NullPointerException naming the first absent id.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteView;

  /**
   * Typed as CardView, so the view under btn_find must be a CardView or a subclass of it; the
   * field type, not the id name, decides what bind accepts.
   */
  @NonNull
  public final CardView btnFind;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * Found by its own id at or below the root; the root itself is never looked up by id, only cast.
   */
  @NonNull
  public final RelativeLayout foRelativeSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPin;

  /**
   * Only the FrameLayout is bound; nothing here puts content into it, so the caller must fill it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * Private and unchecked; it is reached only through bind. The argument order must match bind's
   * call, because several parameters share a type, such as the two ImageViews and the two
   * TextViews.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteView, @NonNull CardView btnFind,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull RelativeLayout foRelativeSave, @NonNull ImageView ivBack, @NonNull ImageView ivPin,
      @NonNull FrameLayout mapContainer, @NonNull TextView subText, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.autoCompleteView = autoCompleteView;
    this.btnFind = btnFind;
    this.circularProgress = circularProgress;
    this.foRelativeSave = foRelativeSave;
    this.ivBack = ivBack;
    this.ivPin = ivPin;
    this.mapContainer = mapContainer;
    this.subText = subText;
    this.toolBar = toolBar;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Code after this block runs only when a lookup breaks out, and id then holds the id that
    // failed.
    missingId: {
      id = R.id.auto_complete_view;
      AutoCompleteTextView autoCompleteView = rootView.findViewById(id);
      if (autoCompleteView == null) {
        break missingId;
      }

      id = R.id.btn_find;
      CardView btnFind = rootView.findViewById(id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.fo_relative_save;
      RelativeLayout foRelativeSave = rootView.findViewById(id);
      if (foRelativeSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = rootView.findViewById(id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_submit_btn;
      TextView tvSubmitBtn = rootView.findViewById(id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is of
      // another class, even after every lookup succeeds.
      return new FragmentMapBinding((RelativeLayout) rootView, autoCompleteView, btnFind,
          circularProgress, foRelativeSave, ivBack, ivPin, mapContainer, subText, toolBar,
          tvSubmitBtn);
    }
    // Example: if tool_bar is absent, the eight lookups before it succeed and tv_submit_btn is
    // never checked. The message then names the tool_bar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
