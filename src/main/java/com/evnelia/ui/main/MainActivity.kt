/*
 * Hosts the navigation drawer and nav-host fragment, switching the drawer between a logged-in and
 * a logged-out menu as the view model's customer changes. Setup runs through the base class hooks:
 * initView wires navigation and the push and analytics SDKs from the company stored in prefs,
 * initViewModel subscribes to the customer and app-version streams, and initListeners binds each
 * drawer entry to a destination or dialog. The CleverTap instance built here is handed to the view
 * model, and the customer observer pushes a login event and profile only when that instance has
 * been set. onPause and onResume share the inBackground flag so the view model learns when the app
 * returns from the background.
 */
package com.evnelia.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseActivity
import com.evnelia.core.ui.RemoteConfigInterceptor
import com.evnelia.databinding.ActivityMainBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Channel
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.IntegrationType
import com.evnelia.models.Version
import com.evnelia.ui.change_language.DialogLanguage
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements the CleverTap listener interfaces so that initCleverTap can pass this activity to the
 * push, inbox and display-unit listener setters.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(),
    CTInboxListener, CTPushNotificationListener, DisplayUnitListener {

    override val viewModel: MainViewModel by viewModel()

    private var navController: NavController? = null
    /**
     * Taken from the CleverTap instance once it is created; stays empty when the company has no
     * usable CleverTap integration.
     */
    private var cleverTapId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Right after super.onCreate (the view model's saved state exists only from then on), before
        // any fragment view reads the colours.
        RemoteConfigInterceptor.getConfigData(
            this@MainActivity,
            viewModel
        )
    }

    override fun initView() {
        super.initView()
        initNavigation()
        initOneSignal(viewModel.prefs.company)
        initCleverTap(viewModel.prefs.company)
    }

    override fun onResume() {
        super.onResume()

        // Observers first get the value synchronously, true when resuming after onPause. The
        // posted false arrives on a later main-loop pass and resets it, so a return from
        // background is seen once per resume.
        viewModel.wasInBackground.value = inBackground
        inBackground = false
        viewModel.wasInBackground.postValue(inBackground)
    }

    override fun onPause() {
        super.onPause()

        inBackground = true
    }

    /**
     * Set by onPause and cleared by onResume; it starts false, so the first resume reports no
     * background return.
     */
    private var inBackground = false

    override fun initViewModel() {
        super.initViewModel()
        viewModel.getDeliveryZoneSetting()
        // A non-null customer shows the logged-in menu and yields "first last" as the drawer name;
        // null shows the logged-out menu with a blank name and e-mail. Either branch's last
        // expression becomes name.
        viewModel.onCustomer.observe(this@MainActivity) { customer ->
            val name = if (customer != null) {
                // Crash reports are tagged with id and first name joined by a space, e.g. "42
                // Ann".
                FirebaseCrashlytics.getInstance().setUserId("${customer.id} ${customer.firstName}")
                viewBinding.layoutLoggedOut.setVisible(false)
                viewBinding.mainLoggedIn.setVisible(true)
                viewBinding.tvMail.text = customer.email
                with(customer) {
                    ShakeHelper.registerUser(customer)
                    // The support entry is hidden when both remote-config keys are empty. When
                    // only contact_support is set, its JSON is read; with use_branch_data true and
                    // both phone and email empty, it is hidden too. Any case with zendesk set
                    // leaves it untouched.
                    if (Firebase.remoteConfig.getString("contact_support")
                            .isEmpty() && Firebase.remoteConfig.getString("zendesk").isEmpty()
                    ) {
                        viewBinding.navSupport.visibility = View.GONE
                    } else if (!Firebase.remoteConfig.getString("contact_support")
                            .isEmpty() && Firebase.remoteConfig.getString("zendesk").isEmpty()
                    ) {
                        val chatSupport =
                            JSONObject(Firebase.remoteConfig.getString("contact_support"))
                        // org.json's getBoolean and getString throw JSONException when the key is
                        // absent, so the config JSON must carry use_branch_data and, when that is
                        // true, phone and email.
                        if (chatSupport.getBoolean("use_branch_data")) {
                            if (chatSupport.getString("phone")
                                    .isNullOrEmpty() && chatSupport.getString("email")
                                    .isNullOrEmpty()
                            ) {
                                viewBinding.navSupport.visibility = View.GONE
                            }
                        }
                    }

                    // This holds only after initCleverTap has found a complete integration.
                    // Otherwise no login event or profile is sent for this emission, and it is not
                    // retried when the instance appears later.
                    if (viewModel.clevertapDefaultInstance != null) {
                        val company = viewModel.prefs.company
                        if (company != null) pushEvent(company)
                        pushProfile(this)
                    }
                    "$firstName $lastName"

                }
            } else {
                viewBinding.layoutLoggedOut.setVisible(true)
                viewBinding.mainLoggedIn.setVisible(false)
                viewBinding.tvMail.text = ""
                ShakeHelper.registerUser(null)
                ""
            }
            viewBinding.tvName.text = name
        }



        viewModel.getCustomer()
        // Debug builds check for updates of the release application
        val appId = if (BuildConfig.APPLICATION_ID == "com.deliveron.deliveronapp.debug") {
            "com.deliveron.deliveronapp"
        } else BuildConfig.APPLICATION_ID

        viewModel.getApplicationVersions(appId).observe(this@MainActivity) {
            if (it.isSuccess()) {
                val versions = it.data
                // Only the first element of the returned list is compared, so the service must
                // list the newest version first. The dialog shows when BuildConfig.VERSION_NAME
                // orders below it under Version's comparison.
                val last = versions?.firstOrNull()
                last?.let {
                    val currentVersion = Version(BuildConfig.VERSION_NAME)
                    val lastVersion = Version(it.versionId)
                    if (currentVersion < lastVersion) {
                        showUpdateDialog(it)
                    }
                }
            }
        }
    }

    /**
     * Sends a login event through Util.trackEvent. The country entry may be null when the company
     * has no locale, which is why the map allows null values.
     */
    private fun pushEvent(company: Company) {
        val props = HashMap<String, Any?>()
        props["Device_Type"] = "ANDROID_ORDERING"
        props["Company_ID"] = company.id
        props["Country_ID"] = company.companyLocale?.country
        Util.trackEvent(this@MainActivity, "LOGIN_SUCCESSFUL", props)
    }


    /**
     * Does nothing when no CleverTap instance exists. The push and WhatsApp opt-ins are always
     * sent as true, while e-mail and SMS follow the customer's promotion flags.
     */
    private fun pushProfile(customer: Customer) {
        val cleverTapInstance = viewModel.clevertapDefaultInstance
        cleverTapInstance?.let {
            val profileUpdate: HashMap<String, Any> = HashMap<String, Any>()
            profileUpdate["Name"] = "${customer.firstName} ${customer.lastName}"
            profileUpdate["Identity"] = customer.id
            profileUpdate["Email"] = customer.email
            profileUpdate["Phone"] = customer.phone
            profileUpdate["MSG-email"] = customer.promotionEmail
            profileUpdate["MSG-push"] = true
            profileUpdate["MSG-sms"] = customer.promotionSms
            profileUpdate["MSG-whatsapp"] = true
            profileUpdate["RegistrationStartDate"] = customer.registrationDate
            profileUpdate["PreferredLanguage"] = customer.language
            profileUpdate["Country"] = customer.country
            profileUpdate["UserType"] = customer.customerType
            cleverTapInstance.pushProfile(profileUpdate)
        }
    }

    /**
     * Built non-cancelable, so back or an outside tap cannot dismiss it. With forceUpdate there is
     * no cancel button, and the dialog can only be left by opening the update URL.
     */
    private fun showUpdateDialog(applicationVersion: ApplicationVersion) {
        val builder = AlertDialog.Builder(this@MainActivity)
        builder.setTitle(R.string.update_title)

        // The empty handler only makes the builder create the button. Its real click listener is
        // attached after show(), once getButton can return it.
        builder.setPositiveButton(R.string.update) { dialog, which -> }
        if (!applicationVersion.forceUpdate) {
            builder.setNegativeButton(
                R.string.update_cancel
            ) { dialog, which -> dialog.dismiss() }
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        // Replaced after show() so that tapping "update" keeps the dialog open
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
            val uri: Uri = Uri.parse(applicationVersion.applicationUpdateUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The counter and the reset runnable belong to this listener setup and are shared by every
        // tap on the name.
        val clickCount = AtomicInteger()
        val reset = Runnable {
            clickCount.set(0)
        }


        // Ten quick taps on the name trigger a test crash
        viewBinding.tvName.setOnClickListener {
            // Example: taps at 0, 0.4 and 0.9 s count 1, 2 and 3. Each tap re-posts the reset one
            // second ahead, so a gap of a second or more drops the count back to 0.
            clickCount.getAndIncrement()
            Timber.d("click: %d", clickCount.get())
            // The tenth tap in a quick sequence throws before the reset is rescheduled, logging
            // the count to Crashlytics first.
            if (clickCount.get() >= 10) {
                FirebaseCrashlytics.getInstance().log("click count: ${clickCount.get()}")
                throw RuntimeException("Test Crash: ${viewModel.prefs.customer?.firstName}")
            }
            // removeCallbacks before postDelayed keeps at most one pending reset, always one
            // second after the latest tap.
            it.apply {
                removeCallbacks(reset)
                postDelayed(reset, 1000)
            }
        }

        // The isCheckout and isSignUp flags are read by the auth destination; only the
        // create-account entry sets isSignUp.
        viewBinding.navLogIn.setOnClickListener {
            navigate(R.id.authFragment, bundleOf("isCheckout" to false))
        }

        viewBinding.navCreateAccount.setOnClickListener {
            navigate(
                R.id.authFragment,
                bundleOf("isCheckout" to false, "isSignUp" to true)
            )
        }

        viewBinding.navChangeLanguage.setOnClickListener {
            toggleDrawer()
            DialogLanguage().show(supportFragmentManager, "dialog_language")
        }

        viewBinding.navChangeLanguageLog.setOnClickListener {
            toggleDrawer()
            DialogLanguage().show(supportFragmentManager, "dialog_language")
        }

        viewBinding.navOrderNow.setOnClickListener {
            toggleDrawer()
        }

        viewBinding.navOrderNowLog.setOnClickListener {
            toggleDrawer()
        }

        viewBinding.navDeliveryAddresses.setOnClickListener {
            navigate(R.id.addressListFragment)
        }

        viewBinding.navPreviousOrders.setOnClickListener {
            navigate(R.id.orderHistoryFragment)
        }

        viewBinding.navUserProfile.setOnClickListener {
            navigate(R.id.userProfileFragment)
        }
        viewBinding.navUpdatePassword.setOnClickListener {
            navigate(R.id.changePasswordFragment)
        }
        viewBinding.navMarketingPreferences.setOnClickListener {
            navigate(R.id.marketingPrefsFragment)
        }
        viewBinding.navDeleteAccount.setOnClickListener {
            navigate(R.id.deleteAccountFragment)
        }
        viewBinding.navPrivacyTerms.setOnClickListener {
            navigate(R.id.privacyTermsFragment)
        }
        viewBinding.navPrivacyTermsLog.setOnClickListener {
            navigate(R.id.privacyTermsFragment)
        }
        viewBinding.navSupport.setOnClickListener {
            navigate(R.id.supportFragment, bundleOf("viaMenuDrawer" to true))
        }
        viewBinding.exitApp.setOnClickListener {
            viewModel.logout()
            viewBinding.drawerLayout.close()
        }
    }

    /**
     * Every drawer destination gets the same fade transitions both forward and on pop. The drawer
     * closes even when navController is null and nothing navigates.
     */
    private fun navigate(destination: Int, data: Bundle? = null) {
        val builder = NavOptions.Builder()
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.fade_out)
        navController?.navigate(destination, data, builder.build())
        viewBinding.drawerLayout.close()
    }

    /**
     * Public entry for typed directions, without the fade options of the private overload; it also
     * closes the drawer.
     */
    fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
        viewBinding.drawerLayout.close()
    }

    /**
     * Must run before any navigate call, since both overloads do nothing while navController is
     * null; it also lets the drawer's menu items drive navigation.
     */
    private fun initNavigation() {
        navController = findNavController(R.id.nav_host_fragment)
        navController?.let { it ->
            viewBinding.navView.setupWithNavController(it)

        }
    }


    fun toggleDrawer() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            viewBinding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    /**
     * Uses the first ONESIGNAL integration and its app_id parameter, and quietly skips setup if
     * the company, integration list, integration, parameters or key is missing. Unlike CleverTap,
     * it applies no active or channel filter.
     */
    private fun initOneSignal(company: Company?) {
        val companyIntegrations = company?.companyIntegrations ?: return
        val companyIntegration = companyIntegrations.firstOrNull {
            it.vendorName == "ONESIGNAL"
        } ?: return
        val params = companyIntegration.companyIntegrationParams ?: return
        val param = params.firstOrNull {
            it.key == "app_id"
        } ?: return
        OneSignal.init(this, "", param.value)
    }


    private fun initCleverTap(company: Company?) {

        // Example: with two active CLEVERTAP marketing integrations, one for ANDROID and a later
        // one for ALL, lastOrNull picks the later one. An integration for any other channel is
        // ignored.
        if (company?.companyIntegrations.isNullOrEmpty()) return
        val companyIntegration = company?.companyIntegrations?.filter {
            it.active && it.integrationType == IntegrationType.MARKETING_ANALYTICS_PLATFORM
                    && it.vendorName == "CLEVERTAP"
        }?.lastOrNull { it.channel == Channel.ANDROID || it.channel == Channel.ALL }
        val cleverId = companyIntegration?.companyIntegrationParams?.firstOrNull {
            it.key == "clever_tap_account_id"
        }?.value
        val cleverToken = companyIntegration?.companyIntegrationParams?.firstOrNull {
            it.key == "clever_tap_token"
        }?.value
        // The SDK is set up only when both the account id and the token are present and non-empty.
        // After this check the !! below cannot fail.
        if (cleverId.isNullOrEmpty() || cleverToken.isNullOrEmpty()) return
        var clevertapInstanceConfig: CleverTapInstanceConfig? = null

        clevertapInstanceConfig =
            CleverTapInstanceConfig.createInstance(this, cleverId!!, cleverToken!!)

        clevertapInstanceConfig.setDebugLevel(CleverTapAPI.LogLevel.OFF)
        val clevertapDefaultInstance = CleverTapAPI.instanceWithConfig(
            this@MainActivity,
            clevertapInstanceConfig
        )
        clevertapDefaultInstance?.let {

            // From here on, the customer observer in initViewModel pushes events and profiles
            // through this instance.
            viewModel.clevertapDefaultInstance = it

            it.setCTPushNotificationListener(this)
            it.setCTNotificationInboxListener(this)
            it.initializeInbox()
            cleverTapId = it.cleverTapID

            it.enableDeviceNetworkInfoReporting(true)
            it.setDisplayUnitListener(this)

            // Register the FCM token with CleverTap
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isComplete || !task.isSuccessful) {
                    // A failed token fetch just skips registration; nothing here retries it.
                    return@addOnCompleteListener
                }
                val fcmToken = task.result
                it.pushFcmRegistrationId(fcmToken, true)
            }

            // Each name serves as both the channel id and the user-visible channel name.
            val channels = arrayOf<String?>(
                "Offers",
                "Alerts",
                "Delivery Updates",
                "Deal of the day",
                "Transactional",
                "Order Update"
            )
            for (s in channels) {
                CleverTapAPI.createNotificationChannel(applicationContext, s, s, "", 5, true)
            }
        }
    }

    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any?>) {}

    override fun inboxDidInitialize() {

    }

    override fun inboxMessagesDidUpdate() {

    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {

    }

    private fun checkDeepLink() {
        if ("haweliapp" != "deliveree" && "haweliapp" != "zoom1hr") return

        AppLinkData.fetchDeferredAppLinkData(this) {}


        val intent = this@MainActivity.intent
        val data = intent.data ?: return
        if (data.host == null) return
        if (!(data.host == "zoom1hr" || data.host == "deliveree" || data.host == "store")) return

        val seg = data.lastPathSegment ?: return

        if (TextUtils.isDigitsOnly(seg)) {}
    }

    /**
     * Back first closes an open drawer, then pops the nav stack. Only when navigateUp reports
     * there is nothing left to pop does the default behaviour run and leave the activity.
     */
    override fun onBackPressed() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (navController?.navigateUp() == false) {
                super.onBackPressed()
            }
        }
    }
}
