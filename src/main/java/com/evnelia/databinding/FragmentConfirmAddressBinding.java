/*
 * Gathers the eight required views of R.layout.fragment_confirm_address under a RelativeLayout
 * root: a Button, an AutoCompleteTextView, an ImageView, two LinearLayouts, a RelativeLayout, a
 * TextView and a plain View. Callers either call inflate, which builds the layout and then binds
 * it, or call bind on a tree they already have. Both routes run the same id checks, which stop at
 * the first missing view and throw. As a result, the private constructor only ever receives
 * non-null arguments.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AutoCompleteTextView googleplacesearch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lnAddress;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup under R.id.view accepts any widget class.
   */
  @NonNull
  public final View view;

  /**
   * The parameter order must match the call in bind; lnAddress and lnTitle share a type, so
   * swapping them would compile and silently mix up the two fields.
   */
  private FragmentConfirmAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull AutoCompleteTextView googleplacesearch, @NonNull ImageView imgClose,
      @NonNull LinearLayout lnAddress, @NonNull LinearLayout lnTitle,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.googleplacesearch = googleplacesearch;
    this.imgClose = imgClose;
    this.lnAddress = lnAddress;
    this.lnTitle = lnTitle;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false because with true the inflater returns parent instead of the layout
    // root that bind needs; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_confirm_address, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view just searched for,
      // not the previous one.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Views are checked in this order, so when several are missing only the earliest is
      // reported; with both btn_confirm and googleplacesearch absent, the message names
      // btn_confirm.
      id = R.id.googleplacesearch;
      AutoCompleteTextView googleplacesearch = rootView.findViewById(id);
      if (googleplacesearch == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ln_address;
      LinearLayout lnAddress = rootView.findViewById(id);
      if (lnAddress == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = rootView.findViewById(id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentConfirmAddressBinding((RelativeLayout) rootView, btnConfirm, googleplacesearch,
          imgClose, lnAddress, lnTitle, rlTitle, tvTitle, view);
    }
    // getResourceName yields a package:type/entry string such as one ending in ":id/img_close",
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
