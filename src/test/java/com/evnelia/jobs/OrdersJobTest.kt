/*
 * Tests order tracking, the paged order history, the order detail and reviews against the stub
 * server, whose store the tests seed under its lock and whose request log they count. A signed-in
 * activity reaches the history through the drawer. Its tab pages are taken from the child
 * fragments once the pager has made them with a view, and their rows are read from the
 * RecyclerView's attached children. A refresh is started with synthetic touch events and finished
 * by ending the spinner's animation through reflection. idle advances the clock far enough for the
 * app to poll an order, and also shows that the polling stops.
 */
package com.evnelia.jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelia.R
import com.evnelia.models.CustomerOrder
import com.evnelia.stub.server.Json
import com.evnelia.testing.AppTest
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.orders.OrderHistoryFragment
import com.evnelia.ui.orders.OrderHistoryListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Track an order, the order history, the order detail, a review. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobTest : AppTest() {

    /**
     * Used to resolve the string resources the status and toast texts are compared with.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun View.shown() = visibility == View.VISIBLE

    private fun MainActivity.openHistory(): OrderHistoryFragment {
        findViewById<View>(R.id.ic_drawer).tap()
        findViewById<View>(R.id.nav_previous_orders).tap()
        waitUntil("order history") { currentFragment() is OrderHistoryFragment }
        // The extra idle gives the history's first loads time to run before a page is asked for.
        idle(500)
        return currentFragment() as OrderHistoryFragment
    }

    /** The list page of one tab (0 current, 1 past) once the pager has made it. */
    private fun OrderHistoryFragment.page(position: Int): OrderHistoryListFragment {
        // Selecting the tab makes the pager create its page; the match uses the page's "position"
        // argument and needs its view, and each poll idles 100 ms first.
        viewBinding.orTabLayout.getTabAt(position)!!.select()
        var page: OrderHistoryListFragment? = null
        waitUntil("history page $position") {
            idle(100)
            page = childFragmentManager.fragments.filterIsInstance<OrderHistoryListFragment>()
                .firstOrNull { it.requireArguments().getInt("position") == position && it.view != null }
            page != null
        }
        return page!!
    }

    /** The order numbers the list shows, top to bottom. */
    private fun RecyclerView.rows(): List<String> {
        idle(100)
        // Only attached children are read, that is the rows laid out now, not every item of the
        // adapter.
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_trans_id).text.toString() }
    }

    private fun RecyclerView.tapRow(transId: String) {
        (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_trans_id).text == transId }
            .findViewById<View>(R.id.card_order).tap()
    }

    /**
     * Pulls the screen down far enough to refresh, as a finger would. The widget calls its listener
     * when its spinner's view animation ends, which only drawing frames does; Robolectric draws no
     * frames, so that end is delivered here.
     */
    private fun SwipeRefreshLayout.pull() {
        var spinner: View? = null
        waitUntil("the pull starts a refresh") {
            // Each attempt gives a new gesture: down at y 50, 24 moves from 60 to 980 in 40-pixel
            // steps, and up at 1000; the attempts continue until exactly one child is animating,
            // which is taken as the spinner.
            val t = SystemClock.uptimeMillis()
            val x = width / 2f
            dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50f, 0))
            for (y in 60..1000 step 40) dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
            dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000f, 0))
            spinner = (0 until childCount).map { getChildAt(it) }.singleOrNull { it.animation != null }
            spinner != null
        }
        // onAnimationEnd is protected in View, so it is called by reflection; the idle then runs
        // the work the refresh listener posts.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        idle()
    }

    private fun MainActivity.status() = text(R.id.tv_status)

    /**
     * Counts every GET the server logged whose path starts with this order's path.
     */
    private fun orderReads(id: Int) = server.requests.count { it.startsWith("GET /customerorders/$id") }

    /** History → the seed's current order 100002 (Soho, delivery, cash, waiting for the store). */
    private fun MainActivity.openCurrentOrder() {
        // Page 0 is the current orders.
        val current = openHistory().page(0).viewBinding.recyclerView
        waitUntil("current orders listed") { current.rows() == listOf("#100002") }
        current.tapRow("#100002")
        waitUntil("confirmation") { currentDestination() == R.id.confirmationFragment }
        waitUntil("status shown") { status() == app.getString(R.string.confirmation_from_store) }
    }

    @Test
    fun confirmationFollowsTheStatusTheServerGivesUntilCompleted() {
        val main = signedIn()
        main.openCurrentOrder()
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        swipe.pull()
        // The first pull alone brings the store's acceptance; nothing else is done before the
        // status is checked.
        waitUntil("accepted") { main.status() == app.getString(R.string.confirmation_order_is_prepared) }
        // No pull here: 20 s of clock time must let the app's own polling fetch the next status.
        idle(20_000)
        waitUntil("on its way (polled)") { main.status() == app.getString(R.string.confirmation_on_it_way) }
        swipe.pull()
        waitUntil("completed") { main.status() == app.getString(R.string.confirmation_received_order) }
        val reads = orderReads(100002)
        // After COMPLETED, a further 60 s of clock time plus a real sleep must add no read of the
        // order.
        idle(60_000); Thread.sleep(300)
        assertEquals("polling stops at COMPLETED", reads, orderReads(100002))
        assertEquals("COMPLETED", server.order(100002)!!["orderConfirmationStatus"])

        assertTrue(main.findViewById<View>(R.id.btn_review).shown())
        main.findViewById<View>(R.id.confirm_card_phone).tap()
        // The phone card on a completed order leads to the support destination.
        assertEquals(R.id.supportFragment, main.currentDestination())
    }

    @Test
    fun historyListsCurrentAndPastOrdersPageByPageAndOpensOne() {
        synchronized(server.store) {
            val seed = server.store.orderById(100001)!!
            // Ten copies of order 100001, with ids 100101 to 100110 and their own transIds, make
            // 11 past orders: a first page of 10 and one more on the next page.
            for (id in 100101..100110) server.store.orders += Json.copyObj(seed).apply { this["id"] = id; this["transId"] = "634-$id" }
            server.setOrderStatus(100105, "AUTOCONFIRMED")  // a day old: past too
        }
        val main = signedIn()
        val history = main.openHistory()

        val past = history.page(1).viewBinding.recyclerView
        waitUntil("first page of past orders") { past.adapter!!.itemCount == 10 }
        // Rows are newest first, so the highest copied id, #100110, is on top.
        assertEquals(listOf("#100110", "#100109"), past.rows().take(2))
        past.scrollBy(0, 10_000); idle()
        // Scrolling to the end loads the next page, which takes the count from 10 to 11.
        waitUntil("next page") { past.adapter!!.itemCount == 11 }
        past.scrollBy(0, 10_000); idle()
        assertEquals("#100001", past.rows().last())
        past.scrollBy(0, 10_000); idle()
        // Further scrolls at the end, including a short move up and back down, come before the
        // refresh; the count checks that follow show the refresh and paging behaviour afterwards.
        past.scrollBy(0, -200); past.scrollBy(0, 10_000); idle()
        past.scrollBy(0, -10_000)
        (past.parent as SwipeRefreshLayout).pull()
        // A refresh goes back to the first page only: 10 rows.
        waitUntil("refreshed to the first page") { past.adapter!!.itemCount == 10 }
        past.scrollBy(0, 10_000); idle()
        // Paging works again after the refresh: the next scroll to the end brings the 11th row
        // back.
        waitUntil("paging again after the refresh") { past.adapter!!.itemCount == 11 }

        val current = history.page(0).viewBinding.recyclerView
        waitUntil("current orders") { current.rows() == listOf("#100002") }
        current.tapRow("#100002")
        waitUntil("confirmation") { main.currentDestination() == R.id.confirmationFragment }
        // The confirmation screen receives the order as a Serializable argument named
        // customerOrder.
        val order = main.currentFragment()!!.requireArguments().getSerializable("customerOrder") as CustomerOrder
        assertEquals(100002, order.id)
        waitUntil("order shown") { main.text(R.id.tv_trans_id) == "#100002" && main.text(R.id.tv_name) == "Deliveree Soho" }
        main.findViewById<View>(R.id.ic_back).tap()
        waitUntil("back in the history") { main.currentFragment() is OrderHistoryFragment }
        // The page is looked up again from the fragment now showing instead of reusing history.
        val again = (main.currentFragment() as OrderHistoryFragment).page(0).viewBinding.recyclerView
        waitUntil("current orders listed again") { again.rows() == listOf("#100002") }
    }

    @Test
    fun ordersOfTheLastDayAreCurrentAndNotPast() {
        // The seeded orderDate values are written in this pattern, in the default locale.
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
        synchronized(server.store) {
            val seed = server.store.orderById(100001)!!
            server.store.orders += Json.copyObj(seed).apply {
                this["id"] = 100111; this["transId"] = "634-100111"; this["orderConfirmationStatus"] = "AUTOCONFIRMED"
                this["orderDate"] = stamp.format(Date())
            }
            server.store.orders += Json.copyObj(seed).apply {
                this["id"] = 100112; this["transId"] = "634-100112"; this["orderConfirmationStatus"] = "ACCEPTED"
                // 3 × 3,600,000 ms puts order 100112 three hours back, so both new orders fall
                // within the last day.
                this["orderDate"] = stamp.format(Date(System.currentTimeMillis() - 3 * 3_600_000))
            }
        }
        val history = signedIn().openHistory()
        val current = history.page(0).viewBinding.recyclerView
        // Both new orders join 100002 under current, newest id first, while past keeps only
        // 100001.
        waitUntil("current orders") { current.rows() == listOf("#100112", "#100111", "#100002") }
        val past = history.page(1).viewBinding.recyclerView
        waitUntil("past orders") { past.rows() == listOf("#100001") }
    }

    @Test
    fun historyWhenSignedOutShowsTheLoginPanel() {
        val main = signedIn()
        val history = main.openHistory()
        history.page(0)
        // Signing out through the drawer happens after the current page exists; the past page is
        // opened afterwards.
        main.toggleDrawer()
        main.findViewById<View>(R.id.exit_app).tap()

        val past = history.page(1)
        assertTrue(past.viewBinding.lnNotLogin.shown())
        assertFalse(past.viewBinding.recyclerView.shown())
        past.viewBinding.btnLogin.tap()
        assertEquals(R.id.authFragment, main.currentDestination())
    }

    @Test
    fun detailShowsTotalsTaxesDiscountsTipAddressAndPaymentType() {
        val main = signedIn()
        main.openCurrentOrder()
        main.findViewById<View>(R.id.confirm_order_details).tap()
        assertEquals(R.id.orderDetailFragment, main.currentDestination())

        // The total is derived from the rows: 25.50 + 1.99 + 2.00 − 2.55 = 26.94.
        assertEquals("2024-06-02 19:05", main.text(R.id.tv_time_order))
        assertEquals("£25.50", main.text(R.id.tv_sub_total))
        assertEquals("£1.99", main.text(R.id.tv_delivery_charge))
        assertEquals("£2.00", main.text(R.id.tv_driver_tip))
        assertTrue(main.findViewById<View>(R.id.ln_order_promo_code).shown())
        assertEquals("-£2.55", main.text(R.id.tv_order_promo_code))
        // The promo code row is shown and the separate discount row is hidden.
        assertFalse(main.findViewById<View>(R.id.tv_order_discount).shown())
        assertEquals("£26.94", main.text(R.id.tv_total))
        val taxes = main.findViewById<LinearLayout>(R.id.ln_taxes)
        assertEquals("only the delivery tax", 1, taxes.childCount)
        assertEquals("VAT (20%)", taxes.getChildAt(0).findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("£4.49", taxes.getChildAt(0).findViewById<TextView>(R.id.amount_tv).text.toString())
        assertEquals("10 Downing Street, Westminster\nSW1A2AA", main.text(R.id.tv_address1))
        assertEquals(app.getString(R.string.cash), main.text(R.id.details_orders_pay_card_number))
        assertEquals("# 100002", main.text(R.id.tv_trans_id))
    }

    /** History → past order 100001 (completed, Soho takes reviews) → its review button. */
    private fun MainActivity.openReview() {
        val past = openHistory().page(1).viewBinding.recyclerView
        waitUntil("past orders listed") { past.rows() == listOf("#100001") }
        past.tapRow("#100001")
        waitUntil("confirmation") { currentDestination() == R.id.confirmationFragment }
        val review = findViewById<View>(R.id.btn_review)
        // The button is only tapped once the branch has been asked for and the button is shown.
        waitUntil("review offered") { server.requests.contains("GET /branches/1969") && review.shown() }
        review.tap()
        assertEquals(R.id.createReviewFragment, currentDestination())
    }

    @Test
    fun reviewSendsTheRatingsAndCommentAndTheButtonHides() {
        val main = signedIn()
        main.openReview()
        main.findViewById<RatingBar>(R.id.rate_food_quality).rating = 5f
        main.findViewById<RatingBar>(R.id.rate_delivery_service).rating = 4f
        main.findViewById<RatingBar>(R.id.rate_value_for_money).rating = 3f
        main.findViewById<EditText>(R.id.et_comment).setText(" Lovely pizza ")
        main.findViewById<View>(R.id.cv_submit).tap()

        waitUntil("back on the confirmation") { main.currentDestination() == R.id.confirmationFragment }
        val review = server.order(100001)!!["review"] as Map<*, *>
        // Each rating bar is sent under its own key: food 5, delivery 4, value for money 3.
        assertEquals(listOf(5, 4, 3), listOf("foodQuality", "deliveryService", "valueForMoney").map { (review[it] as Number).toInt() })
        // The comment is sent trimmed: " Lovely pizza " becomes "Lovely pizza".
        assertEquals("Lovely pizza", review["comment"])
        // After the submit, the order and the branch are asked for again; the sleep and idle let
        // those answers be applied before the button is checked.
        waitUntil("branch and order asked again") { orderReads(100001) >= 2 && server.requests.count { it == "GET /branches/1969" } >= 3 }
        Thread.sleep(300); idle()
        assertFalse("the review button hides", main.findViewById<View>(R.id.btn_review).shown())

        main.findViewById<View>(R.id.ic_back).tap()
        waitUntil("back in the history") { main.currentFragment() is OrderHistoryFragment }
        val current = (main.currentFragment() as OrderHistoryFragment).page(0).viewBinding.recyclerView
        waitUntil("current orders") { current.rows() == listOf("#100002") }
        current.tapRow("#100002")
        // Only the reviewed order loses its button: order 100002 still shows one.
        waitUntil("a later order still offers its review") {
            main.currentDestination() == R.id.confirmationFragment && main.findViewById<View>(R.id.btn_review).shown()
        }
    }

    @Test
    fun reviewWithoutARatingIsNotSent() {
        val main = signedIn()
        main.openReview()
        main.findViewById<RatingBar>(R.id.rate_food_quality).rating = 5f
        main.findViewById<RatingBar>(R.id.rate_value_for_money).rating = 4f
        // The delivery rating is left empty, so the toast names that rating and the screen stays.
        main.findViewById<View>(R.id.cv_submit).tap()

        assertEquals(app.getString(R.string.please_choose) + " " + app.getString(R.string.rate_delivery_service_label),
            ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.createReviewFragment, main.currentDestination())
        idle(500)
        // The idle allows time for any request; none to /reviews may have been made.
        assertFalse(server.requests.any { it.startsWith("POST /reviews") })
    }
}
