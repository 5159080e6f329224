/*
 * Drives the signed-in app through its support and legal screens under Robolectric with the
 * AppTest helpers: tap() clicks and runs the main looper, currentDestination() reads the
 * navigation controller, and shadowOf(app).nextStartedActivity takes the intents the screens
 * start. A call intent is only expected once CALL_PHONE is granted on the shadow application, so
 * each call test sets the permission before tapping, and the denied case answers the permission
 * request itself. The drawer route dials the company number, while the route through an order
 * dials that order's branch. Every test starts from a fresh signedIn() launch.
 */
package com.evnelia.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.testing.AppTest
import com.evnelia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.MessagingActivity

/**
 * Contact support by call, email or live chat; privacy policy, terms, cookies, EULA.
 * Support follows the configuration that the Remote Config stand-in serves (stubs/sdk/.../remote_config.json):
 * the company's phone and email, branch data from an order, and the chat keys.
 */
@RunWith(RobolectricTestRunner::class)
class SupportJobTest : AppTest() {

    /**
     * A getter, so each use asks Robolectric for the current application instead of holding one
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Asserts the drawer entry is visible before tapping it, then that navigation landed on the
     * support destination.
     */
    private fun MainActivity.openSupportFromDrawer() {
        findViewById<View>(R.id.ic_drawer).tap()
        assertEquals(View.VISIBLE, findViewById<View>(R.id.nav_support).visibility)
        findViewById<View>(R.id.nav_support).tap()
        assertEquals(R.id.supportFragment, currentDestination())
    }

    @Test
    fun supportFromTheDrawerCallsEmailsAndChats() {
        val main = signedIn()
        main.openSupportFromDrawer()
        assertEquals(main.getString(R.string.call_support), main.text(R.id.tv_call_support))

        // With CALL_PHONE already granted, the tap starts the call intent directly instead of
        // requesting the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        main.findViewById<View>(R.id.ln_call_support).tap()
        // nextStartedActivity removes the intent from the shadow's queue, so each later read
        // returns the next started activity.
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+442079460999", call.dataString)

        main.findViewById<View>(R.id.ln_email_support).tap()
        // The email row starts a chooser; the SENDTO intent with the mailto data is carried in its
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload only exists from API 33, so the older untyped form
        // is used and its deprecation warning silenced.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@deliveree.example", mail.dataString)

        main.findViewById<View>(R.id.ln_live_chat).tap()
        // Live chat is checked only by the class name of the activity it starts.
        assertEquals(MessagingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun supportFromAnOrderCallsItsStore() {
        val main = signedIn()
        main.findViewById<View>(R.id.ic_drawer).tap()
        main.findViewById<View>(R.id.nav_previous_orders).tap()
        val orders = main.findViewById<RecyclerView>(R.id.recycler_view)
        // The order list loads over HTTP on other threads, so the looper runs until the adapter
        // holds at least one item.
        waitUntil("current orders") { (orders.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView that was never laid out has no view holders; measuring and laying it out
        // at 1080 by 1920 pixels binds position 0, so its card can be found.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        orders.layout(0, 0, 1080, 1920)
        orders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_order).tap()
        waitUntil("order confirmation") { main.currentDestination() == R.id.confirmationFragment }
        // idle(500) advances the looper clock by 500 ms, running posts delayed up to that long
        // before the phone card is tapped.
        idle(500)
        main.findViewById<View>(R.id.confirm_card_phone).tap()

        assertEquals(R.id.supportFragment, main.currentDestination())
        // Reached from an order, the same support screen labels the call row for the restaurant
        // and dials the branch number rather than the company's.
        assertEquals(main.getString(R.string.call_restaurant), main.text(R.id.tv_call_support))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        main.findViewById<View>(R.id.ln_call_support).tap()
        assertEquals("tel:+442079460001", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun callPermissionDeniedPlacesNoCall() {
        val main = signedIn()
        main.openSupportFromDrawer()
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        // Drops intents queued by earlier steps, so the final check sees only what the denied flow
        // starts.
        shadowOf(app).clearNextStartedActivities()

        main.findViewById<View>(R.id.ln_call_support).tap()
        // With the permission denied, the tap asks for it; the request code and permissions are
        // read back so the request can be answered.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // Answers the request as the system dialog would on a refusal.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // generateSequence stops at the first null, so this drains every queued intent.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.none { it.action == Intent.ACTION_CALL })
    }

    @Test
    fun privacyTermsOpenEachPageOfTheFlavorInTheWebView() {
        val main = signedIn()
        main.findViewById<View>(R.id.ic_drawer).tap()
        main.findViewById<View>(R.id.nav_privacy_terms).tap()
        assertEquals(R.id.privacyTermsFragment, main.currentDestination())

        // Each legal card, paired with the title its detail screen must show and the page the
        // WebView must load.
        val pages = listOf(
            Triple(R.id.ln_terms_conditions, R.string.terms_conditions, "https://vendor-c.example/termsandconditions"),
            Triple(R.id.ln_privacy_policy, R.string.privacy_policy, "https://vendor-c.example/privacypolicy"),
            Triple(R.id.ln_cookies_policy, R.string.cookies_policy, "https://vendor-c.example/cookiepolicy"),
            Triple(R.id.ln_eula, R.string.eula, "https://vendor-c.example/eula"))
        for ((card, title, url) in pages) {
            main.findViewById<View>(card).tap()
            assertEquals(R.id.privacyTermsDetailFragment, main.currentDestination())
            assertEquals(main.getString(title), main.text(R.id.tv_title))
            // lastLoadedUrl is what the shadow WebView last received through loadUrl; no page is
            // fetched.
            assertEquals(url, shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            // Going back after each page returns to the list, so the next card can be tapped.
            main.findViewById<View>(R.id.ic_back).tap()
            assertEquals(R.id.privacyTermsFragment, main.currentDestination())
        }
    }
}
