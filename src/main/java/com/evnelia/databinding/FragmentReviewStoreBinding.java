/*
 * Holds the views of the store review layout: a RatingBar, a RecyclerView, a CardView, a nested
 * LinearLayout and three TextViews under a LinearLayout root. inflate loads fragment_review_store
 * and hands the root to bind. bind finds the seven ids in a fixed order and returns the holder
 * only when all are present. Otherwise it throws, naming the first missing id.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class FragmentReviewStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by its own id inside the root, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout lnNoReviews;

  @NonNull
  public final CardView lnRateTotal;

  @NonNull
  public final RatingBar rateNumStar;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvCountReviews;

  @NonNull
  public final TextView tvNoReviews;

  @NonNull
  public final TextView tvNumStar;

  private FragmentReviewStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnNoReviews, @NonNull CardView lnRateTotal,
      @NonNull RatingBar rateNumStar, @NonNull RecyclerView rvComments,
      @NonNull TextView tvCountReviews, @NonNull TextView tvNoReviews,
      @NonNull TextView tvNumStar) {
    this.rootView = rootView;
    this.lnNoReviews = lnNoReviews;
    this.lnRateTotal = lnRateTotal;
    this.rateNumStar = rateNumStar;
    this.rvComments = rvComments;
    this.tvCountReviews = tvCountReviews;
    this.tvNoReviews = tvNoReviews;
    this.tvNumStar = tvNumStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root's layout params for it without
    // attaching. addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first absent view,
    // checked in this order: no-reviews container, card, rating bar, list, then the three texts.
    missingId: {
      id = R.id.ln_no_reviews;
      LinearLayout lnNoReviews = rootView.findViewById(id);
      if (lnNoReviews == null) {
        break missingId;
      }

      id = R.id.ln_rate_total;
      CardView lnRateTotal = rootView.findViewById(id);
      if (lnRateTotal == null) {
        break missingId;
      }

      id = R.id.rate_num_star;
      RatingBar rateNumStar = rootView.findViewById(id);
      if (rateNumStar == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_count_reviews;
      TextView tvCountReviews = rootView.findViewById(id);
      if (tvCountReviews == null) {
        break missingId;
      }

      id = R.id.tv_no_reviews;
      TextView tvNoReviews = rootView.findViewById(id);
      if (tvNoReviews == null) {
        break missingId;
      }

      id = R.id.tv_num_star;
      TextView tvNumStar = rootView.findViewById(id);
      if (tvNumStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every id
      // was found.
      return new FragmentReviewStoreBinding((LinearLayout) rootView, lnNoReviews, lnRateTotal,
          rateNumStar, rvComments, tvCountReviews, tvNoReviews, tvNumStar);
    }
    // For example, if rv_comments is absent, id still holds R.id.rv_comments when the block is
    // left, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
