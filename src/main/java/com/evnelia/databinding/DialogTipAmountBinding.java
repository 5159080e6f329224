/*
 * Binds the tip-amount dialog layout, exposing its RelativeLayout root and nine child views, among
 * them the amount field, the currency and title labels and two buttons, as typed final fields.
 * inflate builds the tree from dialog_tip_amount and hands it to bind. bind looks up each required
 * child in a fixed order and either constructs the binding or throws, naming the first id it could
 * not find.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

public final class DialogTipAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText edtAmount;

  @NonNull
  public final LinearLayout lnAddress;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget carrying the view id satisfies the lookup; callers wanting
   * a subtype must cast it themselves.
   */
  @NonNull
  public final View view;

  private DialogTipAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText edtAmount, @NonNull LinearLayout lnAddress,
      @NonNull LinearLayout lnTitle, @NonNull Button negativeBtn, @NonNull Button positiveBtn,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCurrency, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.edtAmount = edtAmount;
    this.lnAddress = lnAddress;
    this.lnTitle = lnTitle;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.rlTitle = rlTitle;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment, so the returned
    // tree is detached and the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attachment is a
    // separate step so that bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_tip_amount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipAmountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edt_amount;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class throws a ClassCastException at this assignment, not the missing-view error below.
      TextInputEditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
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

      // negative_btn and positive_btn are also ids in the promo dialog, but each lookup is
      // confined to this root, so the two layouts never pick up each other's buttons.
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

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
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

      // The unchecked cast requires the layout's root element to be a RelativeLayout.
      return new DialogTipAmountBinding((RelativeLayout) rootView, edtAmount, lnAddress, lnTitle,
          negativeBtn, positiveBtn, rlTitle, tvCurrency, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both tv_currency and view are missing, lookups stop at tv_currency, so only that id's
    // resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
