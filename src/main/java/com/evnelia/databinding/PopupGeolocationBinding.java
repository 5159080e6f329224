/*
 * Binds the popup_geolocation layout, a LinearLayout root holding two check images, three
 * LinearLayout rows and a text view. inflate creates the tree, optionally attaches it to a parent
 * and hands it to bind. bind resolves all six children by id in a fixed order. It either returns a
 * binding with every field set or throws naming the first id it could not find. The private
 * constructor leaves bind as the only way to obtain an instance.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class PopupGeolocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCurrentLocCheck;

  @NonNull
  public final ImageView imgLastSearchCheck;

  @NonNull
  public final LinearLayout lnCurrentLoc;

  @NonNull
  public final LinearLayout lnLastSearched;

  @NonNull
  public final LinearLayout lnNewAddress;

  @NonNull
  public final TextView tvLastAddress;

  private PopupGeolocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCurrentLocCheck, @NonNull ImageView imgLastSearchCheck,
      @NonNull LinearLayout lnCurrentLoc, @NonNull LinearLayout lnLastSearched,
      @NonNull LinearLayout lnNewAddress, @NonNull TextView tvLastAddress) {
    this.rootView = rootView;
    this.imgCurrentLocCheck = imgCurrentLocCheck;
    this.imgLastSearchCheck = imgLastSearchCheck;
    this.lnCurrentLoc = lnCurrentLoc;
    this.lnLastSearched = lnLastSearched;
    this.lnNewAddress = lnNewAddress;
    this.tvLastAddress = tvLastAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and its layout_ attributes get no
    // parent-specific layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the popup's root, which addView then attaches when
    // requested; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.popup_geolocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGeolocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if ln_current_loc is absent, the
    // two image lookups before it have succeeded, the three after it are skipped, and the message
    // names ln_current_loc.
    missingId: {
      id = R.id.img_current_loc_check;
      ImageView imgCurrentLocCheck = (ImageView) rootView.findViewById(id);
      if (imgCurrentLocCheck == null) {
        break missingId;
      }

      id = R.id.img_last_search_check;
      ImageView imgLastSearchCheck = (ImageView) rootView.findViewById(id);
      if (imgLastSearchCheck == null) {
        break missingId;
      }

      id = R.id.ln_current_loc;
      LinearLayout lnCurrentLoc = (LinearLayout) rootView.findViewById(id);
      if (lnCurrentLoc == null) {
        break missingId;
      }

      id = R.id.ln_last_searched;
      LinearLayout lnLastSearched = (LinearLayout) rootView.findViewById(id);
      if (lnLastSearched == null) {
        break missingId;
      }

      id = R.id.ln_new_address;
      LinearLayout lnNewAddress = (LinearLayout) rootView.findViewById(id);
      if (lnNewAddress == null) {
        break missingId;
      }

      id = R.id.tv_last_address;
      TextView tvLastAddress = (TextView) rootView.findViewById(id);
      if (tvLastAddress == null) {
        break missingId;
      }

      return new PopupGeolocationBinding((LinearLayout) rootView, imgCurrentLocCheck,
          imgLastSearchCheck, lnCurrentLoc, lnLastSearched, lnNewAddress, tvLastAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
