/*
 * Binds the item_review layout, whose root is a CardView, to a rating bar and three text views.
 * inflate creates the tree, optionally adds it to a parent and calls bind. bind looks up the four
 * children in order and throws, naming the first absent id, before any instance is built.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDate;

  private ItemReviewBinding(@NonNull CardView rootView, @NonNull RatingBar rateBar,
      @NonNull TextView tvComment, @NonNull TextView tvName, @NonNull TextView tvOrderDate) {
    this.rootView = rootView;
    this.rateBar = rateBar;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvOrderDate = tvOrderDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // card itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rate_bar;
      // A view under rate_bar that is not a RatingBar throws ClassCastException instead of the
      // missing-view exception.
      RatingBar rateBar = (RatingBar) rootView.findViewById(id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = (TextView) rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      // All four children were found; the root cast requires the layout's top element to be a
      // CardView.
      return new ItemReviewBinding((CardView) rootView, rateBar, tvComment, tvName, tvOrderDate);
    }
    // id holds whichever lookup failed, for example tv_name when rate_bar and tv_comment were
    // found but tv_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
