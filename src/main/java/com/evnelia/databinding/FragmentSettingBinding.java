/*
 * Holds the views of the settings layout under a ScrollView root: two CircularProgressIndicators,
 * a RecyclerView, three TextViews and two CardViews. inflate loads fragment_setting and passes its
 * root to bind. bind looks up the eight ids in a fixed order, and returns the holder only if all
 * resolve. Otherwise it throws with the first missing id's resource name.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a CircularProgressIndicator despite its name. It is a different view from progress,
   * because each is found under its own id.
   */
  @NonNull
  public final CircularProgressIndicator linearProgress;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvButtonNegative;

  @NonNull
  public final TextView tvButtonPositive;

  @NonNull
  public final TextView tvChooseAddress;

  /**
   * Both tvNo and tvYes are held as CardView, so TextView methods such as setText are not
   * available on them without a cast.
   */
  @NonNull
  public final CardView tvNo;

  @NonNull
  public final CardView tvYes;

  private FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull CircularProgressIndicator linearProgress, @NonNull RecyclerView listView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvButtonNegative,
      @NonNull TextView tvButtonPositive, @NonNull TextView tvChooseAddress, @NonNull CardView tvNo,
      @NonNull CardView tvYes) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.listView = listView;
    this.progress = progress;
    this.tvButtonNegative = tvButtonNegative;
    this.tvButtonPositive = tvButtonPositive;
    this.tvChooseAddress = tvChooseAddress;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, with false to prevent the inflater from attaching.
    // addView attaches the root only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first unresolved id, checked
    // in order: the two progress indicators around the list, the three texts, then the two cards.
    missingId: {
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

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_button_negative;
      TextView tvButtonNegative = rootView.findViewById(id);
      if (tvButtonNegative == null) {
        break missingId;
      }

      id = R.id.tv_button_positive;
      TextView tvButtonPositive = rootView.findViewById(id);
      if (tvButtonPositive == null) {
        break missingId;
      }

      id = R.id.tv_choose_address;
      TextView tvChooseAddress = rootView.findViewById(id);
      if (tvChooseAddress == null) {
        break missingId;
      }

      id = R.id.tv_no;
      CardView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      CardView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // The root has to be a ScrollView; otherwise this cast throws ClassCastException even though
      // every id was found.
      return new FragmentSettingBinding((ScrollView) rootView, linearProgress, listView, progress,
          tvButtonNegative, tvButtonPositive, tvChooseAddress, tvNo, tvYes);
    }
    // For example, if tv_yes is the only absent id, all seven earlier checks pass, id holds
    // R.id.tv_yes, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
