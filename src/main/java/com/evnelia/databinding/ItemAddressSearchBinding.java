/*
 * Binds the item_address_search layout, whose root is itself the single bound TextView, so bind
 * does no id lookup and only checks and casts the view it is given.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemAddressSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGoogleSuggestions;

  private ItemAddressSearchBinding(@NonNull TextView rootView,
      @NonNull TextView tvGoogleSuggestions) {
    this.rootView = rootView;
    this.tvGoogleSuggestions = tvGoogleSuggestions;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSearchBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not stop a null at runtime, so the check is made
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvGoogleSuggestions and rootView refer to the same TextView object; a root of any other view
    // type fails here with ClassCastException.
    TextView tvGoogleSuggestions = (TextView) rootView;

    return new ItemAddressSearchBinding((TextView) rootView, tvGoogleSuggestions);
  }
}
