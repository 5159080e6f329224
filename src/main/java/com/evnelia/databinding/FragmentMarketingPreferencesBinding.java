/*
 * Holds typed references to the views of the marketing preferences layout: the email, push and SMS
 * switches with their cards, the toolbar, the back icon, the progress bar and the title. inflate
 * builds the layout and hands its root to bind, and bind can also be called directly on a view
 * that is already inflated. bind looks up each child by id in a fixed order and constructs the
 * holder only after every lookup succeeds, so every public field is non-null once an instance
 * exists. A missing view stops binding with a NullPointerException that names that view's
 * resource.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

/** Generated Binding for @layout/fragment_marketing_preferences. */
public final class FragmentMarketingPreferencesBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, so a root of another type
   * fails with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardEmail;

  @NonNull
  public final CardView cardPushNotification;

  @NonNull
  public final CardView cardSms;

  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final Switch swEmail;

  @NonNull
  public final Switch swPush;

  @NonNull
  public final Switch swSms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private FragmentMarketingPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardEmail, @NonNull CardView cardPushNotification,
      @NonNull CardView cardSms, @NonNull MaterialToolbar frTitle, @NonNull ImageView icBack,
      @NonNull LinearProgressIndicator linearProgress, @NonNull Switch swEmail,
      @NonNull Switch swPush, @NonNull Switch swSms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardEmail = cardEmail;
    this.cardPushNotification = cardPushNotification;
    this.cardSms = cardSms;
    this.frTitle = frTitle;
    this.icBack = icBack;
    this.linearProgress = linearProgress;
    this.swEmail = swEmail;
    this.swPush = swPush;
    this.swSms = swSms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while declining to attach lets the inflater build layout params from the
    // parent; attaching happens below only on request, so a caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_marketing_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in alphabetical order of id names, so when several views are absent the first in
    // that order is reported, for example card_email before sw_sms.
    missingId: {
      id = R.id.card_email;
      CardView cardEmail = rootView.findViewById(id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.card_push_notification;
      CardView cardPushNotification = rootView.findViewById(id);
      if (cardPushNotification == null) {
        break missingId;
      }

      id = R.id.card_sms;
      CardView cardSms = rootView.findViewById(id);
      if (cardSms == null) {
        break missingId;
      }

      id = R.id.fr_title;
      MaterialToolbar frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = rootView.findViewById(id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.sw_email;
      // The assignment casts the result to Switch, so a view with this id but of another type
      // throws ClassCastException here instead of the missing-view error.
      Switch swEmail = rootView.findViewById(id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.sw_push;
      Switch swPush = rootView.findViewById(id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_sms;
      Switch swSms = rootView.findViewById(id);
      if (swSms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentMarketingPreferencesBinding((RelativeLayout) rootView, cardEmail,
          cardPushNotification, cardSms, frTitle, icBack, linearProgress, swEmail, swPush, swSms,
          tvTitle);
    }
    // Runs only after a break, so id still holds the failed lookup; getResourceName yields a
    // package:type/entry name ending in id/tv_title when the title is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
