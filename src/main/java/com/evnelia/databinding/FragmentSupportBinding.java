/*
 * Gives typed access to the support screen: a toolbar, a back icon, a title text, a separate text,
 * and three CardViews, under a LinearLayout root. inflate loads fragment_support and hands the
 * root to bind. bind resolves the seven ids in order, then builds the holder or throws at the
 * first id that is not found. Because the constructor is private, bind is the only way to obtain
 * an instance.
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

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar is found under R.id.fr_title, not the as_toolbar id used by the privacy screens.
   */
  @NonNull
  public final MaterialToolbar frTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final CardView lnCallSupport;

  @NonNull
  public final CardView lnEmailSupport;

  @NonNull
  public final CardView lnLiveChat;

  /**
   * A TextView found by its own id, separate from the lnCallSupport card, so changing its text
   * does not go through that card field.
   */
  @NonNull
  public final TextView tvCallSupport;

  @NonNull
  public final TextView tvTitle;

  private FragmentSupportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar frTitle, @NonNull ImageView icBack,
      @NonNull CardView lnCallSupport, @NonNull CardView lnEmailSupport,
      @NonNull CardView lnLiveChat, @NonNull TextView tvCallSupport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frTitle = frTitle;
    this.icBack = icBack;
    this.lnCallSupport = lnCallSupport;
    this.lnEmailSupport = lnEmailSupport;
    this.lnLiveChat = lnLiveChat;
    this.tvCallSupport = tvCallSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params suit it, with false to stop automatic attaching.
    // addView attaches only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so after a break id names the first missing view: toolbar,
    // back icon, the three cards, call text, then title.
    missingId: {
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

      id = R.id.ln_call_support;
      CardView lnCallSupport = rootView.findViewById(id);
      if (lnCallSupport == null) {
        break missingId;
      }

      id = R.id.ln_email_support;
      CardView lnEmailSupport = rootView.findViewById(id);
      if (lnEmailSupport == null) {
        break missingId;
      }

      id = R.id.ln_live_chat;
      CardView lnLiveChat = rootView.findViewById(id);
      if (lnLiveChat == null) {
        break missingId;
      }

      id = R.id.tv_call_support;
      TextView tvCallSupport = rootView.findViewById(id);
      if (tvCallSupport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all seven
      // views were found.
      return new FragmentSupportBinding((LinearLayout) rootView, frTitle, icBack, lnCallSupport,
          lnEmailSupport, lnLiveChat, tvCallSupport, tvTitle);
    }
    // For example, if ln_live_chat is absent, the checks stop there with id holding
    // R.id.ln_live_chat, and that name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
