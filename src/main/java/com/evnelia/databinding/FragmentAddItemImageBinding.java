/*
 * Binds the four required views of the fragment_add_item_image layout to final fields. It follows
 * the same path as the other bindings here: inflate creates the tree without attaching it, adds it
 * to the parent when asked and hands it to bind. bind looks up fr_title, ic_back, img_preview and
 * progress in that order and throws with the name of the first one that is absent.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ortiz.touchview.TouchImageView;
import com.evnelia.R;

public final class FragmentAddItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TouchImageView imgPreview;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragmentAddItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialToolbar frTitle, @NonNull ImageView icBack, @NonNull TouchImageView imgPreview,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.frTitle = frTitle;
    this.icBack = icBack;
    this.imgPreview = imgPreview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so passing attachToParent true with a null parent
    // fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the target type on assignment, so a different
      // widget type under img_preview throws ClassCastException here, before the null check.
      id = R.id.img_preview;
      TouchImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAddItemImageBinding((RelativeLayout) rootView, frTitle, icBack, imgPreview,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
