/*
 * Binds the review form layout: three RatingBars, a comment TextInputEditText, a submit card with
 * a text, a circular progress indicator, a NestedScrollView, a plain View, a toolbar, a back icon
 * and a title text, all under a LinearLayout root. inflate loads fragment_review and forwards its
 * root to bind. bind checks twelve ids one at a time and stops at the first that is missing.
 * orderReviewLinearParent is not looked up by id; it is taken from the root, so it and getRoot
 * return the same object.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout orderReviewLinearParent;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RatingBar rateDeliveryService;

  @NonNull
  public final RatingBar rateFoodQuality;

  @NonNull
  public final RatingBar rateValueForMoney;

  /**
   * Held as a plain View, so callers have no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View reviewOrderLineLast;

  /**
   * This is the MaterialToolbar found under R.id.title, separate from the tvTitle text view.
   */
  @NonNull
  public final MaterialToolbar title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBtn;

  private FragmentReviewBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSubmit,
      @NonNull TextInputEditText etComment, @NonNull ImageView icBack,
      @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout orderReviewLinearParent,
      @NonNull CircularProgressIndicator progress, @NonNull RatingBar rateDeliveryService,
      @NonNull RatingBar rateFoodQuality, @NonNull RatingBar rateValueForMoney,
      @NonNull View reviewOrderLineLast, @NonNull MaterialToolbar title, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBtn) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.etComment = etComment;
    this.icBack = icBack;
    this.nestedScroll = nestedScroll;
    this.orderReviewLinearParent = orderReviewLinearParent;
    this.progress = progress;
    this.rateDeliveryService = rateDeliveryService;
    this.rateFoodQuality = rateFoodQuality;
    this.rateValueForMoney = rateValueForMoney;
    this.reviewOrderLineLast = reviewOrderLineLast;
    this.title = title;
    this.tvTitle = tvTitle;
    this.tvTitleBtn = tvTitleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with false so the inflater does not attach the
    // root. When attachToParent is true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first absent view: submit card,
    // comment field, back icon, scroll view, progress, the three ratings, the divider view,
    // toolbar, title, then button text.
    missingId: {
      id = R.id.cv_submit;
      CardView cvSubmit = rootView.findViewById(id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.et_comment;
      TextInputEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      // The root layout itself is the order review parent
      LinearLayout orderReviewLinearParent = (LinearLayout) rootView;

      // No id is recorded for orderReviewLinearParent, so a missing-view error after this point
      // names progress or a later id. A root that is not a LinearLayout fails at the cast just
      // above with ClassCastException, before progress is looked up.
      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rate_delivery_service;
      RatingBar rateDeliveryService = rootView.findViewById(id);
      if (rateDeliveryService == null) {
        break missingId;
      }

      id = R.id.rate_food_quality;
      RatingBar rateFoodQuality = rootView.findViewById(id);
      if (rateFoodQuality == null) {
        break missingId;
      }

      id = R.id.rate_value_for_money;
      RatingBar rateValueForMoney = rootView.findViewById(id);
      if (rateValueForMoney == null) {
        break missingId;
      }

      id = R.id.review_order_line_last;
      View reviewOrderLineLast = rootView.findViewById(id);
      if (reviewOrderLineLast == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialToolbar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_btn;
      TextView tvTitleBtn = rootView.findViewById(id);
      if (tvTitleBtn == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and, through
      // orderReviewLinearParent, as a second field holding the same object.
      return new FragmentReviewBinding((LinearLayout) rootView, cvSubmit, etComment, icBack,
          nestedScroll, orderReviewLinearParent, progress, rateDeliveryService, rateFoodQuality,
          rateValueForMoney, reviewOrderLineLast, title, tvTitle, tvTitleBtn);
    }
    // For example, if only tv_title_btn is absent, all eleven earlier checks pass, id holds
    // R.id.tv_title_btn, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
