/*
 * Binds the fragment_add_item_option layout to three final view fields; its root is a
 * LinearLayout, not a RelativeLayout. inflate builds the tree unattached, attaches it by hand when
 * asked and passes it to bind. bind finds adb_tv_title_card, adb_tv_title_desc and title_container
 * in turn and throws with the resource name of the first one that is missing.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentAddItemOptionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns LinearLayout and bind casts the root to it; changing
   * the layout's root element means changing this type and the cast in bind too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adbTvTitleCard;

  @NonNull
  public final TextView adbTvTitleDesc;

  @NonNull
  public final RelativeLayout titleContainer;

  private FragmentAddItemOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adbTvTitleCard, @NonNull TextView adbTvTitleDesc,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.adbTvTitleCard = adbTvTitleCard;
    this.adbTvTitleDesc = adbTvTitleDesc;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the failing id; for example, if only
    // title_container is absent, the two earlier lookups pass and the message names
    // title_container.
    missingId: {
      id = R.id.adb_tv_title_card;
      TextView adbTvTitleCard = rootView.findViewById(id);
      if (adbTvTitleCard == null) {
        break missingId;
      }

      id = R.id.adb_tv_title_desc;
      TextView adbTvTitleDesc = rootView.findViewById(id);
      if (adbTvTitleDesc == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new FragmentAddItemOptionBinding((LinearLayout) rootView, adbTvTitleCard,
          adbTvTitleDesc, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
