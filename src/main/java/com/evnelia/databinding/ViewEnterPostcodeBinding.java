/*
 * Binds the view_enter_postcode layout to a Material TextInputEditText and a search ImageView
 * under a LinearLayout root. inflate creates the tree, optionally adds it to a parent and calls
 * bind. bind finds edt_post_code, then img_search, and throws naming the first absent one.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

public final class ViewEnterPostcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtPostCode;

  @NonNull
  public final ImageView imgSearch;

  private ViewEnterPostcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edtPostCode, @NonNull ImageView imgSearch) {
    this.rootView = rootView;
    this.edtPostCode = edtPostCode;
    this.imgSearch = imgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterPostcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root; attaching to a null
    // parent when attachToParent is true throws at addView.
    View root = inflater.inflate(R.layout.view_enter_postcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterPostcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edt_post_code;
      // The cast needs the view under edt_post_code to be a TextInputEditText; a plain EditText
      // there throws ClassCastException.
      TextInputEditText edtPostCode = (TextInputEditText) rootView.findViewById(id);
      if (edtPostCode == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = (ImageView) rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new ViewEnterPostcodeBinding((LinearLayout) rootView, edtPostCode, imgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
