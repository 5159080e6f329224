/*
 * Binds the seven views of the fragment_add_item_option_item layout under a RelativeLayout root.
 * The views are a CheckBox, a RadioButton, a ProgressBar, an inner RelativeLayout and three
 * TextViews. The same three entry points apply: inflate without a parent, inflate with an optional
 * parent and attach flag, and bind on an existing tree. bind requires every id to be present, so
 * the layout must contain both check and radio for binding to succeed.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentAddItemOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  /**
   * Looked up by the container id inside the root; findViewById also tests the view it is called
   * on, so this would be rootView itself only if the root carried that id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSold;

  private FragmentAddItemOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox check, @NonNull RelativeLayout container,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radio, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSold) {
    this.rootView = rootView;
    this.check = check;
    this.container = container;
    this.progressBar = progressBar;
    this.radio = radio;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSold = tvSold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build the root's layout params to suit that parent, while
    // attachment is still left to the flag and the addView call below.
    View root = inflater.inflate(R.layout.fragment_add_item_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order of lookups fixes which id is reported when several are missing: check is tested
    // first and tv_sold last.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = rootView.findViewById(id);
      if (tvSold == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null lookup already left the block.
      return new FragmentAddItemOptionItemBinding((RelativeLayout) rootView, check, container,
          progressBar, radio, tvName, tvPrice, tvSold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
