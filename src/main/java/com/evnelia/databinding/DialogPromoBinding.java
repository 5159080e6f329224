/*
 * Wraps the promo-code dialog layout so callers reach its RelativeLayout root and seven child
 * views through typed final fields instead of id lookups. Both inflate overloads build the tree
 * from dialog_promo and pass it to bind. bind can also be called on a tree inflated elsewhere; it
 * resolves every required child in a fixed order before constructing the instance. Each field is
 * assigned once, so a binding refers to the same views for its whole life.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evnelia.R;

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout alertTextInputPassword;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtPromoCode;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final RelativeLayout relativeInput;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for every
   * one of these views.
   */
  private DialogPromoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout alertTextInputPassword,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull TextInputEditText edtPromoCode, @NonNull Button negativeBtn,
      @NonNull Button positiveBtn, @NonNull RelativeLayout relativeInput,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertTextInputPassword = alertTextInputPassword;
    this.circularProgress = circularProgress;
    this.edtPromoCode = edtPromoCode;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.relativeInput = relativeInput;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching, so bind
    // always receives the layout's own root rather than the parent group.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert_text_input_password;
      TextInputLayout alertTextInputPassword = rootView.findViewById(id);
      if (alertTextInputPassword == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_promoCode;
      TextInputEditText edtPromoCode = rootView.findViewById(id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.relative_input;
      RelativeLayout relativeInput = rootView.findViewById(id);
      if (relativeInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogPromoBinding((RelativeLayout) rootView, alertTextInputPassword,
          circularProgress, edtPromoCode, negativeBtn, positiveBtn, relativeInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If edt_promoCode alone is absent, the message ends with that id's full resource name in
    // package:id/edt_promoCode form; with several absent, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
