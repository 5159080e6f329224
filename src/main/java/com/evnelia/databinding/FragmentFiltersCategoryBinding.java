/*
 * Wraps the fragment_filters_category layout in a holder of typed view references, so callers
 * reach its toolbar, buttons, progress indicators and list without repeated lookups. Either
 * inflate overload builds the view tree detached and hands it to bind. bind resolves every
 * required id below the root and only then calls the private constructor. A missing id ends in a
 * NullPointerException that names it. All fields are final and set once, and nothing is shared
 * between instances.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

public final class FragmentFiltersCategoryBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout. It is not looked up by id, so the
   * layout's top element needs no id for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator aoLinearProgress;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final RelativeLayout fuRelativeSave;

  @NonNull
  public final ImageView icBack;

  /**
   * Typed CircularProgressIndicator, so bind's assignment casts whatever view sits under
   * linear_progress to that class, and the layout must declare a matching class there.
   */
  @NonNull
  public final CircularProgressIndicator linearProgress;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout lnGeoLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private FragmentFiltersCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator aoLinearProgress, @NonNull TextView btnApply,
      @NonNull CardView btnSave, @NonNull MaterialToolbar frTitle,
      @NonNull RelativeLayout fuRelativeSave, @NonNull ImageView icBack,
      @NonNull CircularProgressIndicator linearProgress, @NonNull RecyclerView listView,
      @NonNull RelativeLayout lnGeoLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aoLinearProgress = aoLinearProgress;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.frTitle = frTitle;
    this.fuRelativeSave = fuRelativeSave;
    this.icBack = icBack;
    this.linearProgress = linearProgress;
    this.listView = listView;
    this.lnGeoLocation = lnGeoLocation;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed from the View that ViewBinding declares to LinearLayout, so
   * callers get layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root; with true it would return
    // parent, and bind would search the wrong tree. If attachToParent is true, addView is called
    // on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filters_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersCategoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the throw
    // below. The order of the lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.ao_linear_progress;
      // findViewById is generic, so this assignment casts the found view. A view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      LinearProgressIndicator aoLinearProgress = rootView.findViewById(id);
      if (aoLinearProgress == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CardView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.fu_relative_save;
      RelativeLayout fuRelativeSave = rootView.findViewById(id);
      if (fuRelativeSave == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      CircularProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ln_geo_location;
      RelativeLayout lnGeoLocation = rootView.findViewById(id);
      if (lnGeoLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast needs the root itself to be a
      // LinearLayout.
      return new FragmentFiltersCategoryBinding((LinearLayout) rootView, aoLinearProgress, btnApply,
          btnSave, frTitle, fuRelativeSave, icBack, linearProgress, listView, lnGeoLocation,
          tvTitle);
    }
    // Example: if btn_save is absent, the first two lookups succeed and id still holds
    // R.id.btn_save at the break. getResourceName then turns it into its full package:id/btn_save
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
