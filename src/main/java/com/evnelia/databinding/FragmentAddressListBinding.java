/*
 * Binds the fragment_address_list layout to eight final fields under a RelativeLayout root. Its
 * views include a RecyclerView, a LinearProgressIndicator, a MaterialToolbar and a CardView.
 * inflate creates the tree without attaching it, attaches it by hand only when attachToParent is
 * true and then calls bind. bind performs all the lookups and is the only caller of the private
 * constructor. A missing id stops bind at that lookup and throws NullPointerException with the
 * id's resource name, so a partly bound instance never exists.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adEditToolbar;

  @NonNull
  public final LinearProgressIndicator aoLinearProgress;

  @NonNull
  public final CardView btnAddNewAddress;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView rvAddress;

  /**
   * title is the toolbar and tvTitle is a separate TextView; both are required and are looked up
   * under different ids.
   */
  @NonNull
  public final MaterialToolbar title;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddressListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adEditToolbar, @NonNull LinearProgressIndicator aoLinearProgress,
      @NonNull CardView btnAddNewAddress, @NonNull ImageView icBack,
      @NonNull RecyclerView rvAddress, @NonNull MaterialToolbar title,
      @NonNull TextView tvAddAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adEditToolbar = adEditToolbar;
    this.aoLinearProgress = aoLinearProgress;
    this.btnAddNewAddress = btnAddNewAddress;
    this.icBack = icBack;
    this.rvAddress = rvAddress;
    this.title = title;
    this.tvAddAddress = tvAddAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and its root gets no layout
   * params generated from a parent.
   */
  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups follow field-name order; if both rv_address and tv_title were missing, the message
    // would name rv_address because it is checked first.
    missingId: {
      id = R.id.ad_edit_toolbar;
      TextView adEditToolbar = rootView.findViewById(id);
      if (adEditToolbar == null) {
        break missingId;
      }

      id = R.id.ao_linear_progress;
      LinearProgressIndicator aoLinearProgress = rootView.findViewById(id);
      if (aoLinearProgress == null) {
        break missingId;
      }

      id = R.id.btn_add_new_address;
      CardView btnAddNewAddress = rootView.findViewById(id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = rootView.findViewById(id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialToolbar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAddressListBinding((RelativeLayout) rootView, adEditToolbar,
          aoLinearProgress, btnAddNewAddress, icBack, rvAddress, title, tvAddAddress, tvTitle);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // missing id, for example one ending in id/rv_address, rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
