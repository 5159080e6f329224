/*
 * Binds the four required children of R.layout.fragment_checkout_radio_item, a View, a
 * ProgressBar, a RadioButton and a TextView, under a RelativeLayout root. inflate creates the tree
 * and defers to bind. bind checks divider, progress_bar, radio and tv_name in that order and
 * throws a NullPointerException naming the first missing id, so a returned instance has every
 * field set.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentCheckoutRadioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvName;

  private FragmentCheckoutRadioItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radio, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressBar = progressBar;
    this.radio = radio;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the item root rather than parent; parent only
    // supplies layout params, and the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutRadioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any widget class under R.id.divider satisfies this lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, otherwise
      // ClassCastException.
      return new FragmentCheckoutRadioItemBinding((RelativeLayout) rootView, divider, progressBar,
          radio, tvName);
    }
    // If only progress_bar is absent, the divider lookup succeeds, the second lookup breaks with
    // id still equal to R.id.progress_bar, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
