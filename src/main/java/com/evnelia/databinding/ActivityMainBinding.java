/*
 * Gives typed access to the views of the activity_main layout, so callers use final fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or hands an inflated root straight to bind. bind checks the
 * required ids one after another and reaches the private constructor only when every lookup
 * succeeds, so an instance it returns has no null field. The root must itself be a DrawerLayout,
 * and that one object is stored both as the root and as drawerLayout.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.evnelia.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so the
 * views held stay fixed for the life of an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes in the very View it was given, cast to DrawerLayout, so this
   * is the same reference as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView exitApp;

  @NonNull
  public final ImageView icAvatar;

  @NonNull
  public final TextView inviteCredit;

  @NonNull
  public final LinearLayout layoutLoggedOut;

  @NonNull
  public final RelativeLayout lnHeader;

  @NonNull
  public final LinearLayout mainLoggedIn;

  @NonNull
  public final LinearLayout navChangeLanguage;

  @NonNull
  public final LinearLayout navChangeLanguageLog;

  @NonNull
  public final TextView navCreateAccount;

  @NonNull
  public final TextView navDeleteAccount;

  @NonNull
  public final TextView navDeliveryAddresses;

  @NonNull
  public final LinearLayout navInviteFriend;

  @NonNull
  public final TextView navLogIn;

  @NonNull
  public final TextView navMarketingPreferences;

  @NonNull
  public final TextView navOrderNow;

  @NonNull
  public final TextView navOrderNowLog;

  @NonNull
  public final TextView navPaymentMethods;

  @NonNull
  public final TextView navPreviousOrders;

  @NonNull
  public final TextView navPrivacyTerms;

  @NonNull
  public final TextView navPrivacyTermsLog;

  @NonNull
  public final TextView navRateApp;

  @NonNull
  public final TextView navSetting;

  @NonNull
  public final TextView navSettingLog;

  @NonNull
  public final TextView navSupport;

  @NonNull
  public final TextView navUpdatePassword;

  @NonNull
  public final TextView navUserProfile;

  /**
   * Typed as the Material NavigationView; if the view under nav_view has another type, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to build an instance; it copies each argument without checks
   * and relies on bind having rejected nulls first.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView exitApp, @NonNull ImageView icAvatar, @NonNull TextView inviteCredit,
      @NonNull LinearLayout layoutLoggedOut, @NonNull RelativeLayout lnHeader,
      @NonNull LinearLayout mainLoggedIn, @NonNull LinearLayout navChangeLanguage,
      @NonNull LinearLayout navChangeLanguageLog, @NonNull TextView navCreateAccount,
      @NonNull TextView navDeleteAccount, @NonNull TextView navDeliveryAddresses,
      @NonNull LinearLayout navInviteFriend, @NonNull TextView navLogIn,
      @NonNull TextView navMarketingPreferences, @NonNull TextView navOrderNow,
      @NonNull TextView navOrderNowLog, @NonNull TextView navPaymentMethods,
      @NonNull TextView navPreviousOrders, @NonNull TextView navPrivacyTerms,
      @NonNull TextView navPrivacyTermsLog, @NonNull TextView navRateApp,
      @NonNull TextView navSetting, @NonNull TextView navSettingLog, @NonNull TextView navSupport,
      @NonNull TextView navUpdatePassword, @NonNull TextView navUserProfile,
      @NonNull NavigationView navView, @NonNull TextView tvMail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.exitApp = exitApp;
    this.icAvatar = icAvatar;
    this.inviteCredit = inviteCredit;
    this.layoutLoggedOut = layoutLoggedOut;
    this.lnHeader = lnHeader;
    this.mainLoggedIn = mainLoggedIn;
    this.navChangeLanguage = navChangeLanguage;
    this.navChangeLanguageLog = navChangeLanguageLog;
    this.navCreateAccount = navCreateAccount;
    this.navDeleteAccount = navDeleteAccount;
    this.navDeliveryAddresses = navDeliveryAddresses;
    this.navInviteFriend = navInviteFriend;
    this.navLogIn = navLogIn;
    this.navMarketingPreferences = navMarketingPreferences;
    this.navOrderNow = navOrderNow;
    this.navOrderNowLog = navOrderNowLog;
    this.navPaymentMethods = navPaymentMethods;
    this.navPreviousOrders = navPreviousOrders;
    this.navPrivacyTerms = navPrivacyTerms;
    this.navPrivacyTermsLog = navPrivacyTermsLog;
    this.navRateApp = navRateApp;
    this.navSetting = navSetting;
    this.navSettingLog = navSettingLog;
    this.navSupport = navSupport;
    this.navUpdatePassword = navUpdatePassword;
    this.navUserProfile = navUserProfile;
    this.navView = navView;
    this.tvMail = tvMail;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout so callers need no cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, layout parameters declared on the root
   * element are not applied, and nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflater.inflate whatever attachToParent says, then attaches by hand; with
   * attachToParent true and a null parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return the parent instead of the layout root; bind
    // needs the root itself to cast it to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the required views may sit at any
   * depth. The first null result ends the labelled block and leads to the exception at the end.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block: break missingId skips the return and falls through to the throw, with id
    // still holding the id of the lookup that failed.
    missingId: {
      // Cast before any lookup, so a root that is not a DrawerLayout fails here with a
      // ClassCastException before any missing id can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The order of the lookups decides which id is reported: if exit_app and tv_name were both
      // absent, only exit_app would be named in the exception.
      id = R.id.exit_app;
      ImageView exitApp = rootView.findViewById(id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.ic_avatar;
      ImageView icAvatar = rootView.findViewById(id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.invite_credit;
      TextView inviteCredit = rootView.findViewById(id);
      if (inviteCredit == null) {
        break missingId;
      }

      id = R.id.layout_logged_out;
      LinearLayout layoutLoggedOut = rootView.findViewById(id);
      if (layoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.ln_header;
      RelativeLayout lnHeader = rootView.findViewById(id);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.main_logged_in;
      LinearLayout mainLoggedIn = rootView.findViewById(id);
      if (mainLoggedIn == null) {
        break missingId;
      }

      id = R.id.nav_change_language;
      LinearLayout navChangeLanguage = rootView.findViewById(id);
      if (navChangeLanguage == null) {
        break missingId;
      }

      id = R.id.nav_change_language_log;
      LinearLayout navChangeLanguageLog = rootView.findViewById(id);
      if (navChangeLanguageLog == null) {
        break missingId;
      }

      id = R.id.nav_create_account;
      TextView navCreateAccount = rootView.findViewById(id);
      if (navCreateAccount == null) {
        break missingId;
      }

      id = R.id.nav_delete_account;
      TextView navDeleteAccount = rootView.findViewById(id);
      if (navDeleteAccount == null) {
        break missingId;
      }

      id = R.id.nav_delivery_addresses;
      TextView navDeliveryAddresses = rootView.findViewById(id);
      if (navDeliveryAddresses == null) {
        break missingId;
      }

      id = R.id.nav_invite_friend;
      LinearLayout navInviteFriend = rootView.findViewById(id);
      if (navInviteFriend == null) {
        break missingId;
      }

      id = R.id.nav_log_in;
      TextView navLogIn = rootView.findViewById(id);
      if (navLogIn == null) {
        break missingId;
      }

      id = R.id.nav_marketing_preferences;
      TextView navMarketingPreferences = rootView.findViewById(id);
      if (navMarketingPreferences == null) {
        break missingId;
      }

      id = R.id.nav_order_now;
      TextView navOrderNow = rootView.findViewById(id);
      if (navOrderNow == null) {
        break missingId;
      }

      id = R.id.nav_order_now_log;
      TextView navOrderNowLog = rootView.findViewById(id);
      if (navOrderNowLog == null) {
        break missingId;
      }

      id = R.id.nav_payment_methods;
      TextView navPaymentMethods = rootView.findViewById(id);
      if (navPaymentMethods == null) {
        break missingId;
      }

      id = R.id.nav_previous_orders;
      TextView navPreviousOrders = rootView.findViewById(id);
      if (navPreviousOrders == null) {
        break missingId;
      }

      id = R.id.nav_privacy_terms;
      TextView navPrivacyTerms = rootView.findViewById(id);
      if (navPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.nav_privacy_terms_log;
      TextView navPrivacyTermsLog = rootView.findViewById(id);
      if (navPrivacyTermsLog == null) {
        break missingId;
      }

      id = R.id.nav_rate_app;
      TextView navRateApp = rootView.findViewById(id);
      if (navRateApp == null) {
        break missingId;
      }

      id = R.id.nav_setting;
      TextView navSetting = rootView.findViewById(id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.nav_setting_log;
      TextView navSettingLog = rootView.findViewById(id);
      if (navSettingLog == null) {
        break missingId;
      }

      id = R.id.nav_support;
      TextView navSupport = rootView.findViewById(id);
      if (navSupport == null) {
        break missingId;
      }

      id = R.id.nav_update_password;
      TextView navUpdatePassword = rootView.findViewById(id);
      if (navUpdatePassword == null) {
        break missingId;
      }

      id = R.id.nav_user_profile;
      TextView navUserProfile = rootView.findViewById(id);
      if (navUserProfile == null) {
        break missingId;
      }

      // The generic findViewById assigns into a NavigationView variable, so a view of the wrong
      // type fails here with a ClassCastException and not with the missing-id exception.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, and drawerLayout is the same object, so the
      // binding's root and drawerLayout fields end up identical.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, exitApp, icAvatar,
          inviteCredit, layoutLoggedOut, lnHeader, mainLoggedIn, navChangeLanguage,
          navChangeLanguageLog, navCreateAccount, navDeleteAccount, navDeliveryAddresses,
          navInviteFriend, navLogIn, navMarketingPreferences, navOrderNow, navOrderNowLog,
          navPaymentMethods, navPreviousOrders, navPrivacyTerms, navPrivacyTermsLog, navRateApp,
          navSetting, navSettingLog, navSupport, navUpdatePassword, navUserProfile, navView, tvMail,
          tvName);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
