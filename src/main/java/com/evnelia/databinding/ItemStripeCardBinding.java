/*
 * Binds the item_stripe_card layout: a RelativeLayout root that also serves as lnContainer, two
 * image views, a radio button and two text views. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind resolves the five id-based children in order and throws naming the
 * first one missing. Every field is final and set once by the private constructor, so a binding
 * always holds the full set of views.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemStripeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout lnContainer;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvType;

  private ItemStripeCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icDelete,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout lnContainer, @NonNull RadioButton radio,
      @NonNull TextView tvNumber, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.icDelete = icDelete;
    this.ivIcon = ivIcon;
    this.lnContainer = lnContainer;
    this.radio = radio;
    this.tvNumber = tvNumber;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStripeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStripeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_stripe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStripeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_delete;
      ImageView icDelete = (ImageView) rootView.findViewById(id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // lnContainer is the root itself and uses no id, so id still holds iv_icon's id here and is
      // overwritten by the next lookup.
      RelativeLayout lnContainer = (RelativeLayout) rootView;

      id = R.id.radio;
      // The view under radio must be a RadioButton or the cast throws ClassCastException.
      RadioButton radio = (RadioButton) rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemStripeCardBinding((RelativeLayout) rootView, icDelete, ivIcon, lnContainer,
          radio, tvNumber, tvType);
    }
    // Only ic_delete, iv_icon, radio, tv_number or tv_type can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
