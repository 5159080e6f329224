/*
 * Gives typed access to the privacy and terms detail screen: a RelativeLayout root holding a
 * linear progress indicator, a toolbar, a back icon, a title text and a WebView. inflate loads
 * fragment_privacy_terms_details and passes the root to bind. bind resolves the five ids under
 * that root in a fixed order. It returns a holder with all five views, or throws at the first one
 * it does not find.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

public final class FragmentPrivacyTermsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator adLinearProgress;

  @NonNull
  public final MaterialToolbar asToolbar;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private FragmentPrivacyTermsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator adLinearProgress, @NonNull MaterialToolbar asToolbar,
      @NonNull ImageView icBack, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.adLinearProgress = adLinearProgress;
    this.asToolbar = asToolbar;
    this.icBack = icBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The parent is still passed so layout
    // params fit it, and addView attaches the root only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_terms_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found, in
    // the order progress, toolbar, back icon, title, WebView.
    missingId: {
      id = R.id.ad_linear_progress;
      LinearProgressIndicator adLinearProgress = rootView.findViewById(id);
      if (adLinearProgress == null) {
        break missingId;
      }

      id = R.id.as_toolbar;
      MaterialToolbar asToolbar = rootView.findViewById(id);
      if (asToolbar == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // five ids were found.
      return new FragmentPrivacyTermsDetailsBinding((RelativeLayout) rootView, adLinearProgress,
          asToolbar, icBack, tvTitle, webview);
    }
    // For example, if only webview is absent, the first four checks pass, id holds R.id.webview,
    // and its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
