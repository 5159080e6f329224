/*
 * Gives typed access to the dialog_language layout, rooted in a NestedScrollView, through eight
 * fields: two progress indicators, a RecyclerView, three TextViews and two CardViews. The inflate
 * overloads inflate the layout and hand the root to bind. bind walks the ids in a fixed order and
 * throws a NullPointerException naming the first one not found, so only a full match reaches the
 * private constructor.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a CircularProgressIndicator, the same type as progress; a view of another type
   * under linear_progress makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator linearProgress;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvButtonNegative;

  @NonNull
  public final TextView tvButtonPositive;

  @NonNull
  public final TextView tvChooseAddress;

  /**
   * Declared as CardView, as is tvYes, so TextView methods such as setText are not available
   * through this field.
   */
  @NonNull
  public final CardView tvNo;

  @NonNull
  public final CardView tvYes;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DialogLanguageBinding(@NonNull NestedScrollView rootView,
      @NonNull CircularProgressIndicator linearProgress,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView rvLanguage,
      @NonNull TextView tvButtonNegative, @NonNull TextView tvButtonPositive,
      @NonNull TextView tvChooseAddress, @NonNull CardView tvNo, @NonNull CardView tvYes) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.progress = progress;
    this.rvLanguage = rvLanguage;
    this.tvButtonNegative = tvButtonNegative;
    this.tvButtonPositive = tvButtonPositive;
    this.tvChooseAddress = tvChooseAddress;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's own layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the NestedScrollView that bind casts; the parent,
    // if any, only supplies layout params. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return; id still holds the last looked-up id, so the
    // throw below names exactly the view whose lookup returned null.
    missingId: {
      id = R.id.linear_progress;
      CircularProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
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

      // The root's type is checked only by this cast, so a root that is not a NestedScrollView
      // fails here, after all eight lookups have passed.
      return new DialogLanguageBinding((NestedScrollView) rootView, linearProgress, progress,
          rvLanguage, tvButtonNegative, tvButtonPositive, tvChooseAddress, tvNo, tvYes);
    }
    // getResourceName turns the id into its package:id/entry form, so the message names the view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
