/*
 * Holds typed references to the views of the privacy and terms screen: a toolbar, a back icon, a
 * title text and four CardViews under a LinearLayout root. Callers get an instance from inflate,
 * which inflates fragment_privacy_terms and hands its root to bind, or they call bind on a root
 * that is already inflated. bind looks up each id under that root and either builds the immutable
 * holder or throws at the first id it cannot find. Only bind calls the private constructor, so
 * every public field is non-null in any instance that exists.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentPrivacyTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar asToolbar;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final CardView lnCookiesPolicy;

  @NonNull
  public final CardView lnEula;

  @NonNull
  public final CardView lnPrivacyPolicy;

  @NonNull
  public final CardView lnTermsConditions;

  @NonNull
  public final TextView tvTitle;

  private FragmentPrivacyTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar asToolbar, @NonNull ImageView icBack,
      @NonNull CardView lnCookiesPolicy, @NonNull CardView lnEula,
      @NonNull CardView lnPrivacyPolicy, @NonNull CardView lnTermsConditions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asToolbar = asToolbar;
    this.icBack = icBack;
    this.lnCookiesPolicy = lnCookiesPolicy;
    this.lnEula = lnEula;
    this.lnPrivacyPolicy = lnPrivacyPolicy;
    this.lnTermsConditions = lnTermsConditions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root given to bind, typed as LinearLayout because bind casts it to that
    // type.
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false stops
    // the inflater from attaching it. Attaching is done by addView instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the first absent
    // view, checked in this order: toolbar, back icon, the four cards, then the title.
    missingId: {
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

      id = R.id.ln_cookies_policy;
      CardView lnCookiesPolicy = rootView.findViewById(id);
      if (lnCookiesPolicy == null) {
        break missingId;
      }

      id = R.id.ln_eula;
      CardView lnEula = rootView.findViewById(id);
      if (lnEula == null) {
        break missingId;
      }

      id = R.id.ln_privacy_policy;
      CardView lnPrivacyPolicy = rootView.findViewById(id);
      if (lnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ln_terms_conditions;
      CardView lnTermsConditions = rootView.findViewById(id);
      if (lnTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout, and no id check
      // catches that case.
      return new FragmentPrivacyTermsBinding((LinearLayout) rootView, asToolbar, icBack,
          lnCookiesPolicy, lnEula, lnPrivacyPolicy, lnTermsConditions, tvTitle);
    }
    // Reached only through a break. For example, if ln_eula is absent, id still holds
    // R.id.ln_eula, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
