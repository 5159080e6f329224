/*
 * Launches the app under Robolectric and checks start-up behaviour: guest versus remembered
 * sign-in as seen in AppPrefs and the server's session map, the update dialog driven by the
 * server's application version, store deep links, push and marketing SDK set-up, drawer navigation
 * and sign-out, and the splash screen without a network. Server-side settings such as the
 * application version are applied before launch so the start sequence sees them. Prefs are
 * resolved from Koin on each access, so assertions read state as the app left it.
 */
package com.evnelia.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import com.clevertap.android.sdk.CleverTapAPI
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.testing.AppTest
import com.evnelia.ui.home.postcode.HomePostCodeFragment
import com.evnelia.ui.splash.SplashActivity
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The launcher to the home screen, the update prompt, the store deep link, push set-up, the drawer. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin on every access, so it reflects what the launched app stored.
     */
    private val prefs: AppPrefs get() = GlobalContext.get().get()

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun guestLaunchReachesTheHomeScreenWithAGuestSession() {
        val main = launch()

        assertEquals(R.id.homeFragment, main.currentDestination())
        val home = main.currentFragment()!!
        assertTrue(home.childFragmentManager.findFragmentById(R.id.fragment_container) is HomePostCodeFragment)
        assertFalse(prefs.isLogin)
        val token = prefs.jwtToken!!
        // The server keeps a session map from token to customer id; a guest token is present as a
        // key with a null value.
        assertTrue("the stored U-Token is a guest session", server.store.sessions.containsKey(token))
        assertNull(server.store.sessions[token])
        // Without sign-in the app still stores a default branch, here 1969.
        assertEquals(1969, prefs.branch?.id)
    }

    @Test
    fun rememberedCredentialsSignInAtLaunch() {
        rememberSeedAccount()

        val main = launch()

        assertTrue(prefs.isLogin)
        assertEquals(7001, prefs.customer?.id)
        // After sign-in the same token maps to the seed customer's id.
        assertEquals(7001, server.store.sessions[prefs.jwtToken])
        assertTrue(main.findViewById<View>(R.id.main_logged_in).shown())
        assertEquals("Test Customer", main.text(R.id.tv_name))
        assertEquals("test.customer@example.com", main.text(R.id.tv_mail))
        assertEquals(R.id.homeFragment, main.currentDestination())
    }

    @Test
    fun newerVersionPromptsAnUpdateAndAForcedOneCannotBeDismissed() {
        // Registering application version 6.8 on the server makes the app show its update prompt
        // at launch.
        server.addApplicationVersion("6.8")
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals(app.getString(R.string.update_title), shadowOf(dialog).title)
        // A non-forced update offers a negative (later) button.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).shown())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button starts an ACTION_VIEW intent for the app's store listing.
        assertEquals("https://play.google.com/store/apps/details?id=com.evnelia", store.dataString)
        assertTrue("update keeps the dialog open", dialog.isShowing)
    }

    @Test
    fun forcedUpdateHasNoCancel() {
        server.addApplicationVersion("6.8", forceUpdate = true)
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        // A forced update hides the negative button and the dialog cannot be cancelled, so the
        // user can only update.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).shown())
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun storeDeepLinkOpensThatBranchsMenu() {
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))

        waitUntil("branch menu") { main.currentDestination() == R.id.branchMenuFragment }
        val branch = main.currentFragment()!!.requireArguments().getSerializable("branch") as Branch
        assertEquals(1969, branch.id)
        assertNull("the link is used once", main.intent.data)
    }

    @Test
    fun pushAndMarketingSetUpUsesTheCompanyIntegrations() {
        val main = launch()

        assertNotNull(OneSignal.getPermissionSubscriptionState())
        // The OneSignal app id saved to its shared preferences and the CleverTap account id below
        // are compared against fixed configured values.
        assertEquals("5f1c0a2e-6d3b-4a8e-9c47-2b1d8e0f6a91",
            app.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).getString("GT_APP_ID", null))
        val cleverTap = CleverTapAPI.getGlobalInstance(app, "TEST-R98-4K6-8Z6Z")
        assertNotNull(cleverTap)
        // The view model holds the same global CleverTap instance, not a separate one.
        assertTrue(cleverTap === main.viewModel.clevertapDefaultInstance)
        // containsAll lets the app register further channels beyond these six.
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertTrue(channels.containsAll(listOf("Offers", "Alerts", "Delivery Updates", "Deal of the day",
            "Transactional", "Order Update")))
    }

    @Test
    fun drawerItemsOpenTheirScreensAndSignOutClearsTheSession() {
        // var, because the second half relaunches the activity signed in.
        var main = launch()
        main.findViewById<View>(R.id.ic_drawer).tap()
        assertTrue(main.findViewById<View>(R.id.layout_logged_out).shown())
        assertFalse(main.findViewById<View>(R.id.main_logged_in).shown())
        main.findViewById<View>(R.id.nav_log_in).tap()
        assertEquals(R.id.authFragment, main.currentDestination())
        // Back from the auth screen and an idle return to home, so the drawer item below can be
        // tapped.
        main.onBackPressed(); idle()
        main.findViewById<View>(R.id.nav_privacy_terms_log).tap()
        assertEquals(R.id.privacyTermsFragment, main.currentDestination())
        // The guest activity is finished before the remembered account is set and the app
        // relaunched.
        main.finish()

        rememberSeedAccount()
        main = launch()
        main.findViewById<View>(R.id.ic_drawer).tap()
        assertTrue(main.findViewById<View>(R.id.main_logged_in).shown())
        assertFalse(main.findViewById<View>(R.id.layout_logged_out).shown())
        main.findViewById<View>(R.id.nav_previous_orders).tap()
        assertEquals(R.id.orderHistoryFragment, main.currentDestination())
        // Sign-out clears the stored customer, the remembered user name and the login flag, and
        // the drawer switches to its logged-out layout with an empty mail text.
        main.findViewById<View>(R.id.exit_app).tap()
        assertNull(prefs.customer)
        assertNull(prefs.userNameRemember)
        assertFalse(prefs.isLogin)
        assertTrue(main.findViewById<View>(R.id.layout_logged_out).shown())
        assertEquals("", main.text(R.id.tv_mail))
    }

    @Test
    fun noConnectivityShowsNoInternetAndClosesTheSplash() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is reported as a disconnected Wi-Fi connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        // setup() takes the splash through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        // The toast appears at once, but the splash only finishes after a delay of at most two
        // seconds and starts no next activity.
        assertFalse(splash.isFinishing)
        idle(2000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
