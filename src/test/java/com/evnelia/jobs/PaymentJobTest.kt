/*
 * Drives the app under Robolectric from a store deep link through menu, basket, checkout and order
 * summary to a card payment, then checks the outcome on screen and in the in-process server's
 * stored orders and request log. Every UI test starts with toSummary, which signs in the seed
 * account and leaves the app on a gateway's card book screen. Tests for store 1970 must call
 * camdenOpen before toSummary so the server's fixed clock falls inside opening hours. Gateway
 * hooks are set before the flow where a payment should be approved. The Paysafe test skips the UI
 * and calls repository block functions inside liveData builders, reading each result through
 * await.
 */
package com.evnelia.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.checkout.android_sdk.FramesTestHooks
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.repos.PaymentRepository
import com.evnelia.repos.paysafeAuthenticationsLookupBlock
import com.evnelia.repos.paysafeGetChallengePayloadBlock
import com.evnelia.repos.paysafeGetChallengePayloadByPaymentTokenBlock
import com.evnelia.testing.AppTest
import com.evnelia.ui.add_item.AddItemFragment
import com.evnelia.ui.basket.BasketFragment
import com.evnelia.ui.checkout.CheckoutFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.ui.order_summary.OrderSummaryFragment
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragment
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragmentArgs
import com.evnelia.ui.payment_methods.checkout.CardBookCheckOutFragment
import com.evnelia.ui.payment_methods.checkout.CardBookCheckOutFragmentArgs
import com.evnelia.ui.payment_methods.checkout.PayByCheckOutFragment
import com.evnelia.ui.payment_methods.stripe.CardBookStripeFragment
import com.evnelia.ui.payment_methods.stripe.PayByStripeFragment
import com.stripe.android.StripeTestHooks
import java.time.Clock
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Paying an order by card, Stripe at Soho (1969) and Checkout.com at Camden (1970). */
@RunWith(RobolectricTestRunner::class)
class PaymentJobTest : AppTest() {

    /**
     * Looks the id up in the current fragment's view rather than the activity's, so ids are
     * resolved on whichever screen navigation shows now; it throws if no fragment is current.
     */
    private fun MainActivity.view(id: Int): View = currentFragment()!!.requireView().findViewById(id)

    private fun MainActivity.textOf(id: Int): String = (view(id) as TextView).text.toString()

    /**
     * RecyclerView only binds holders for laid-out rows, so each position is scrolled into view
     * and the looper idled before its holder is read; an unbound position yields null and is
     * skipped. It taps the first row whose rowTextId text matches exactly and throws
     * AssertionError if none does.
     */
    private fun MainActivity.tapRow(listId: Int, rowTextId: Int, text: String) {
        val list = view(listId) as RecyclerView
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            idle()
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.findViewById<TextView>(rowTextId)?.text?.toString() == text) return row.tap()
        }
        throw AssertionError("no row $text")
    }

    /**
     * Collects every EditText under the view depth-first in child order; typeStripeCard and
     * typeFramesCard rely on this order when zipping values onto fields.
     */
    private fun MainActivity.fields(id: Int): List<EditText> {
        val found = ArrayList<EditText>()
        fun walk(v: View) {
            if (v is EditText) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view(id))
        return found
    }

    /** Signed in, [quantity] × [product] from [store]'s menu, delivery paid by card, up to the order summary. */
    private fun toSummary(store: Int, product: String, quantity: Int): MainActivity {
        // The remembered seed credentials make the app sign in at launch, which card payment
        // needs.
        rememberSeedAccount()
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/$store")))
        waitUntil("branch menu") { main.currentFragment() is BranchMenuFragment }
        // The menu loads after the screen appears, so an empty adapter means not ready yet.
        waitUntil("menu loaded") { ((main.view(R.id.recycler_view) as RecyclerView).adapter?.itemCount ?: 0) > 0 }
        main.tapRow(R.id.recycler_view, R.id.tv_name, product)
        waitUntil("product shown") { main.currentFragment() is AddItemFragment && main.textOf(R.id.tv_name) == product }
        // The add-item screen is taken to start at one, so quantity 7 means six taps on plus.
        repeat(quantity - 1) { main.view(R.id.iv_plus).tap() }
        main.view(R.id.btn_add_to_cart).tap()
        waitUntil("menu again") { main.currentFragment() is BranchMenuFragment }
        main.view(R.id.layout_basket).tap()
        waitUntil("basket") { main.currentFragment() is BasketFragment }
        main.view(R.id.cv_checkout).tap()
        waitUntil("checkout") { main.currentFragment() is CheckoutFragment }
        val methods = main.view(R.id.ln_payment_method) as ViewGroup
        // Payment method rows are direct children of ln_payment_method and are matched by their
        // "Card" label. This is a function so each poll re-reads the rows, which appear only after
        // loading.
        fun cardRow() = (0 until methods.childCount).map { methods.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text.toString() == "Card" }
        waitUntil("payment methods") { cardRow() != null }
        cardRow()!!.findViewById<View>(R.id.radio_container).tap()
        main.view(R.id.btn_continue).tap()
        waitUntil("order summary") { main.currentFragment() is OrderSummaryFragment }
        // Waiting for this label makes sure the card method is the one submitted.
        waitUntil("card payment offered") { main.textOf(R.id.tv_submit_btn) == "Pay by card" }
        // Submitting opens the gateway's card book screen; callers wait for the gateway-specific
        // fragment.
        main.view(R.id.btn_submit_order).tap()
        return main
    }

    /** Camden is open 11:00-23:00: the server's clock is set to a Wednesday afternoon. */
    private fun camdenOpen() {
        val london = ZoneId.of("Europe/London")
        // next() always gives a strictly later Wednesday, and 14:00 lies inside 11:00-23:00.
        // Seconds and nanoseconds of now are kept, since only hour and minute are set.
        val wednesday = ZonedDateTime.now(london).with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
            .withHour(14).withMinute(0)
        // A fixed clock gives the server's opening-hours check the same instant for the whole
        // test.
        server.clock = Clock.fixed(wednesday.toInstant(), london)
    }

    private fun MainActivity.confirmedOrderId(): Int {
        waitUntil("confirmation") { currentFragment() is OrderConfirmationFragment }
        // The id comes from the confirmation screen's navigation arguments, so it is the order the
        // app actually confirmed.
        return OrderConfirmationFragmentArgs.fromBundle(currentFragment()!!.requireArguments()).customerOrder.id!!
    }

    private fun MainActivity.typeStripeCard(number: String, expiry: String, cvc: String) {
        idle(300)
        // zip pairs values with fields in layout order; fields beyond the three values stay empty
        // and extra values are dropped.
        fields(R.id.card_multiline_widget).zip(listOf(number, expiry, cvc)).forEach { (f, t) -> f.setText(t) }
    }

    private fun MainActivity.typeFramesCard(number: String, month: String, year: String, cvv: String) {
        idle(300)
        fields(R.id.checkout_card_form).zip(listOf(number, month, year, cvv)).forEach { (f, t) -> f.setText(t) }
    }

    /**
     * Resolved from the global Koin container on each access, so it is the repository instance the
     * running app uses.
     */
    private val payments: PaymentRepository get() = GlobalContext.get().get()

    /** The first finished result, running the main looper while the call is under way. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        observeForever(observer)
        // A Resource that is still loading is ignored; the first non-loading one ends the wait,
        // whether it carries data or an error.
        waitUntil("result") { last?.isLoading == false }
        removeObserver(observer)
        // An error result is returned as is, so a caller's data!! fails on a failed call.
        return last!!
    }

    /**
     * Using next year keeps test card expiry dates in the future whenever the test runs.
     */
    private fun nextYear() = (ZonedDateTime.now().year + 1).toString()

    @Test
    fun stripeSavedCardPaysAndOpensConfirmation() {
        StripeTestHooks.approve(true)
        val main = toSummary(1969, "Cola", 7)
        waitUntil("card book") { main.currentFragment() is CardBookStripeFragment }
        val cards = main.view(R.id.recycler_view) as RecyclerView
        // The seed account has exactly one saved Stripe card before this test.
        assertEquals(1, cards.adapter!!.itemCount)
        main.tapRow(R.id.recycler_view, R.id.tv_number, "Ending 4242")

        main.view(R.id.btn_pay_now).tap()

        val order = server.order(main.confirmedOrderId())!!
        assertEquals("Stripe", order["paymentGateway"])
        // The request log holds entries shaped as method, space, path.
        assertTrue(server.requests.contains("POST /stripe/paymentintents"))
    }

    @Test
    fun stripeNewCardPaysAndIsSaved() {
        StripeTestHooks.approve(true)
        val main = toSummary(1969, "Cola", 7)
        waitUntil("card book") { main.currentFragment() is CardBookStripeFragment }
        main.view(R.id.btn_add_card).tap()
        waitUntil("new card") { main.currentFragment() is PayByStripeFragment }
        // Stripe's expiry field takes MM/YY, so only the last two digits of next year are typed.
        main.typeStripeCard("5555555555554444", "12/" + nextYear().takeLast(2), "123")

        main.view(R.id.btn_submit).tap()

        main.confirmedOrderId()
        // the new card is saved to the customer's Stripe account next to the seed card
        val saved = payments.findStripePaymentMethods("cus_SeedTestCustomer", 503).await().data!!
        // The seed card stays first and the newly saved card follows it.
        assertEquals(listOf("visa 4242", "mastercard 4444"), saved.map { it.card.brand + " " + it.card.last4 })
    }

    @Test
    fun checkoutSavedCardPaysAndOpensConfirmation() {
        // Must run before toSummary, which places the order at store 1970.
        camdenOpen()
        FramesTestHooks.approve(true)
        val main = toSummary(1970, "Fries", 4)
        waitUntil("card book") { main.currentFragment() is CardBookCheckOutFragment }
        assertEquals(1, (main.view(R.id.recycler_view) as RecyclerView).adapter!!.itemCount)

        main.view(R.id.btn_pay_now).tap()

        val order = server.order(main.confirmedOrderId())!!
        assertEquals("PROCESSED", order["orderStatus"])
        assertEquals("CheckOut", order["paymentGateway"])
    }

    @Test
    fun checkoutNewCardPaysAndSavesTheCard() {
        camdenOpen()
        FramesTestHooks.approve(true)
        val main = toSummary(1970, "Fries", 4)
        waitUntil("card book") { main.currentFragment() is CardBookCheckOutFragment }
        main.view(R.id.btn_pay_by_new_card).tap()
        waitUntil("new card") { main.currentFragment() is PayByCheckOutFragment }
        main.typeFramesCard("4242424242424242", "12", nextYear(), "100")
        // Ticks save-card so the new card is stored with the seed customer (id 7001) after
        // payment.
        main.view(R.id.cb_save_card).tap()

        main.view(R.id.btn_submit).tap()

        val order = server.order(main.confirmedOrderId())!!
        assertEquals("PROCESSED", order["orderStatus"])
        val saved = payments.findCheckOutInstruments(7001, 513).await().data!!
        // Unlike the Stripe list, this one lists the newly saved card ahead of the seed card.
        assertEquals(listOf("Mastercard 4444", "Visa 4242"), saved.map { it.scheme + " " + it.last4 })
    }

    @Test
    fun declinedCardShowsTheReasonAndPlacesNoOrder() {
        camdenOpen()
        val main = toSummary(1970, "Fries", 4)
        waitUntil("card book") { main.currentFragment() is CardBookCheckOutFragment }
        // The order id is read from the card book's arguments before paying, because a declined
        // payment never reaches the confirmation screen.
        val orderId = CardBookCheckOutFragmentArgs.fromBundle(main.currentFragment()!!.requireArguments()).customerOrder.id!!

        main.view(R.id.btn_pay_now).tap()

        waitUntil("failure panel") { main.view(R.id.ln_error_message).visibility == View.VISIBLE }
        assertEquals("Payment failed", main.textOf(R.id.tv_title))
        assertTrue(main.textOf(R.id.tv_error_message).contains("Declined - Do Not Honour"))
        assertTrue(main.currentFragment() is CardBookCheckOutFragment)
        // The order stays PENDING, so a decline leaves it unpaid and not processed.
        assertEquals("PENDING", server.order(orderId)!!["orderStatus"])
    }

    @Test
    fun incompleteCardIsRefusedBeforeAnyCall() {
        val main = toSummary(1969, "Cola", 7)
        waitUntil("card book") { main.currentFragment() is CardBookStripeFragment }
        main.view(R.id.btn_add_card).tap()
        waitUntil("new card") { main.currentFragment() is PayByStripeFragment }
        // A truncated card number makes the card widget's input invalid.
        main.typeStripeCard("4242 4242", "12/" + nextYear().takeLast(2), "123")
        // The request count is taken just before submitting so any call the tap triggers would
        // show as growth.
        val calls = server.requests.size

        main.view(R.id.btn_submit).tap()
        // Leaves time for any request to be made before the count is compared.
        idle(500)

        assertEquals("The card details are not valid", ShadowToast.getTextOfLatestToast())
        assertEquals(calls, server.requests.size)
        assertFalse(main.view(R.id.ln_error_message).visibility == View.VISIBLE)
    }

    @Test
    fun paysafeThreeDSecureBlocks() {
        val account = "1001234567"
        val key = "test-3ds-key"
        val password = "test-3ds-password"
        // a card the issuer challenges: the authentication waits for the challenge
        val challenged = liveData {
            // liveData's scope is passed as the block's first argument; the block emits its
            // Resources into it and await collects the final one.
            payments.paysafeGetChallengePayloadBlock(this, "4000000000003220", 12, ZonedDateTime.now().year + 1,
                "1250", "GBP", "fp-1", account, key, password)
        }.await()
        // A challenged card leaves the authentication PENDING and returns an SDK challenge
        // payload.
        assertEquals("PENDING", challenged.data!!.status)
        assertNotNull(challenged.data!!.sdkChallengePayload)

        val lookup = liveData {
            // Looks up the same authentication by the id returned above; it is still PENDING
            // because no challenge was answered.
            payments.paysafeAuthenticationsLookupBlock(this, account, challenged.data!!.id!!, key, password)
        }.await()
        assertEquals("PENDING", lookup.data!!.status)

        val byToken = liveData {
            payments.paysafeGetChallengePayloadByPaymentTokenBlock(this, "CxU4cUHhYwnNbQO", "1250", "GBP", "fp-2", account, key, password)
        }.await()
        // The payment-token path completes without a challenge.
        assertEquals("COMPLETED", byToken.data!!.status)
        // the account and authentication ids go into the path as they are (no literal braces)
        assertTrue(server.requests.contains("GET /paysafe/threedsecure/v2/accounts/$account/authentications/${challenged.data!!.id}"))
    }
}
