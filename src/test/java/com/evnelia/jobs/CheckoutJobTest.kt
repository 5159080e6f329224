/*
 * Robolectric tests that take a signed-in customer from branch 1969's menu, opened by deep link,
 * through the product screen and basket into checkout. From there they go on to the order summary
 * and, in some tests, to order confirmation. openCheckout() sets main and must run first. checkout
 * and summary are getters that cast the current fragment, so each read throws unless that screen
 * is showing. The tests drive the checkout's address, tip, promo code, order type and pre-order
 * slot pickers. They check the summary's prices, the toasts, the requests the server recorded and
 * the order it stored.
 */
package com.evnelia.jobs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.stub.server.objs
import com.evnelia.testing.AppTest
import com.evnelia.ui.add_item.AddItemFragment
import com.evnelia.ui.basket.BasketFragment
import com.evnelia.ui.checkout.CheckoutFragment
import com.evnelia.ui.checkout.PromoCodeAlertDialog
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.ui.order_summary.OrderSummaryFragment
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragment
import com.evnelia.ui.orders.confirmation.OrderConfirmationFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Checkout and the order summary: signed in, from branch 1969's menu through the basket. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest : AppTest() {

    private lateinit var main: MainActivity

    /**
     * The current fragment is cast again on every read, so the binding always belongs to the
     * screen now showing.
     */
    private val checkout get() = (main.currentFragment() as CheckoutFragment).viewBinding

    private val summary get() = (main.currentFragment() as OrderSummaryFragment).viewBinding

    private fun string(id: Int, vararg args: Any) = main.getString(id, *args)

    /**
     * Searches the current fragment's view; T is inferred at the call site, and a wrong type fails
     * with a cast error.
     */
    private fun <T : View> screen(id: Int): T = main.currentFragment()!!.requireView().findViewById(id)

    /** Signed in (remembered credentials), the menu by deep link, [quantity] × [product] in the basket, then checkout. */
    private fun openCheckout(product: String, quantity: Int) {
        rememberSeedAccount()
        main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))
        waitUntil("branch menu") { main.currentFragment() is BranchMenuFragment }
        val list = screen<RecyclerView>(R.id.recycler_view)
        waitUntil("menu loaded") { (list.adapter?.itemCount ?: 0) > 0 }
        // Each position is scrolled into view first, because a RecyclerView binds only rows near
        // the visible area. firstNotNullOf throws NoSuchElementException if no row has the
        // product's name.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<TextView>(R.id.tv_name)?.text == product }
        }
        row.tap()
        waitUntil("product screen") { main.currentFragment() is AddItemFragment }
        waitUntil("product loaded") { screen<TextView>(R.id.tv_name).text == product }
        // The product screen starts at one item, so quantity 3 means two taps on plus: 3 × £4.50 =
        // £13.50.
        repeat(quantity - 1) { screen<View>(R.id.iv_plus).tap() }
        screen<View>(R.id.btn_add_to_cart).tap()
        waitUntil("back on the menu") { main.currentFragment() is BranchMenuFragment }
        screen<View>(R.id.layout_basket).tap()
        waitUntil("basket") { main.currentFragment() is BasketFragment }
        screen<View>(R.id.cv_checkout).tap()
        waitUntil("checkout") { main.currentFragment() is CheckoutFragment }
        // The test waits for the payment method rows, so every test starts on a fully loaded
        // checkout.
        waitUntil("payment methods") { checkout.lnPaymentMethod.childCount > 0 }
    }

    private fun continueToSummary() {
        checkout.btnContinue.tap()
        waitUntil("order summary") { main.currentFragment() is OrderSummaryFragment }
        // The summary is treated as ready only once its total has text.
        waitUntil("prices") { summary.tvTotalPrice.text.isNotEmpty() }
    }

    private fun submitOrder() {
        summary.btnSubmitOrder.tap()
        waitUntil("confirmation") { main.currentFragment() is OrderConfirmationFragment }
    }

    /** Taps the [index]th row of the picker dialog now showing, then its Select button. */
    private fun pick(index: Int): Dialog {
        // getChildAt only returns rows the ListView has created. The dialog is returned so the
        // caller can later check that it closed.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ListView>(R.id.list_view).getChildAt(index).tap()
        dialog.findViewById<View>(R.id.btn_select).tap()
        return dialog
    }

    @Test
    fun deliveryOrderWithPromoCodeAndTipReachesTheSummaryWithTheServersDiscount() {
        openCheckout("Tiramisu", 3)                                  // £13.50

        checkout.lnDeliveryAddress.tap()                             // the address from the list
        waitUntil("address list") { (screen<RecyclerView>(R.id.rv_address).adapter?.itemCount ?: 0) > 0 }
        screen<RecyclerView>(R.id.rv_address).findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertTrue(main.currentFragment() is CheckoutFragment)
        idle(200)
        assertEquals("10 Downing Street, Westminster", checkout.tvAddress.text.toString())
        // Returning from the address list must not drop the order type and payment method rows
        // already built.
        assertEquals(2, checkout.lnOrderType.childCount)             // the screen kept its order types and payment methods
        assertEquals(2, checkout.lnPaymentMethod.childCount)

        checkout.lnTip20.tap()                                       // a fixed share, then the customer's own amount
        checkout.lnTipEdit.tap()
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("£", tip.findViewById<TextView>(R.id.tv_currency).text)
        // Typing 2.50 must show "£2.50" as the tip, and the edit label turns into the clear-tip
        // action.
        tip.findViewById<TextView>(R.id.edt_amount).text = "2.50"
        tip.findViewById<View>(R.id.positive_btn).tap()
        assertEquals("£2.50", checkout.tvTipAmount.text.toString())
        assertEquals(string(R.string.clear_driver_tip), checkout.tvTipEdit.text.toString())
        checkout.edtInstructions.setText("Ring twice")

        checkout.lnPromotionalCode.tap()
        val promo = ShadowDialog.getLatestDialog() as PromoCodeAlertDialog
        promo.binding.edtPromoCode.setText("WELCOME10")
        promo.binding.positiveBtn.tap()
        // The dialog closes only when the server accepts the code, so its closing marks the end of
        // the request.
        waitUntil("promo code applied") { !promo.isShowing }
        assertEquals(string(R.string.promo_code_successfully), ShadowToast.getTextOfLatestToast())

        continueToSummary()
        // The summary's discount comes from the server's promo code reply, as the recorded request
        // shows.
        assertTrue(server.requests.contains("POST /customerorders/promocodediscounts"))
        assertEquals("£13.50", summary.tvSubTotal.text.toString())
        assertEquals("£1.99", summary.tvDeliveryCharge.text.toString())        // zone 1 of Soho
        assertEquals("£2.50", summary.tvDriverTip.text.toString())
        assertEquals("-£1.35", summary.tvOrderPromoCode.text.toString())       // WELCOME10: 10 % of £13.50
        assertEquals("Ring twice", summary.tvInstruction.text.toString())
    }

    @Test
    fun cashCollectionOrderForLaterIsCreatedWithTheBookedSlot() {
        openCheckout("Tiramisu", 5)                                  // £22.50

        checkout.lnOrderType.getChildAt(1).findViewById<View>(R.id.radio_container).tap()   // COLLECTION
        checkout.lnOrderLater.tap()
        waitUntil("date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first date is picked, then the first time from the dialog that follows.
        val dates = pick(0)
        val times = pick(0)
        waitUntil("slot booked") { !times.isShowing && !dates.isShowing }
        // The label reads order_for_late, then a new line and the booked slot in brackets.
        assertTrue(checkout.tvOrderLate.text.startsWith(string(R.string.order_for_late) + "\n("))
        assertTrue(server.requests.contains("POST /preordertimeslots/book"))

        continueToSummary()
        assertEquals(string(R.string.submit_order), summary.tvSubmitBtn.text.toString())
        assertEquals("-£2.25", summary.tvOrderDiscount.text.toString())       // Soho: 10 % off collection from £20
        submitOrder()

        // The order id comes from the confirmation screen's arguments and is then looked up in the
        // server's store.
        val args = OrderConfirmationFragmentArgs.fromBundle(main.currentFragment()!!.requireArguments())
        val order = server.order(args.customerOrder.id!!)!!
        assertEquals("CASH", order["paymentType"])
        assertEquals("COLLECTION", order["orderType"])
        assertEquals("PROCESSED", order["orderStatus"])
        // A pre-order has both a booked slot and a confirmed slot, which needs a separate confirm
        // request.
        assertEquals(true, order["preOrdered"])
        assertTrue(server.requests.contains("POST /preordertimeslots/confirm"))
    }

    @Test
    fun submittingTheSameOrderAgainIsCaughtAsADuplicate() {
        openCheckout("Tiramisu", 3)
        continueToSummary()
        submitOrder()
        // This counts the order posts after the first submit; submitting again must not add to it.
        val orders = server.requests.count { it == "POST /customerorders" }

        main.onBackPressedDispatcher.onBackPressed()                 // back to the summary of the placed order
        waitUntil("order summary") { main.currentFragment() is OrderSummaryFragment }
        summary.btnSubmitOrder.tap()
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == string(R.string.order_already) }
        assertEquals(orders, server.requests.count { it == "POST /customerorders" })
    }

    @Test
    fun anOpenOrderTypeChosenAfterAClosedOneReachesTheSummary() {
        // The store's monitor is held while its opening hours are edited, so the edit does not
        // interleave with other code that synchronizes on the same store.
        synchronized(server.store) {                                 // Soho's hours no longer cover collection
            // Every opening-hours entry is limited to DELIVERY, so choosing COLLECTION shows the
            // closed message.
            server.store.branch(1969)!!.objs("_openingHours").forEach { it["orderTypes"] = listOf("DELIVERY") }
        }
        openCheckout("Tiramisu", 3)
        checkout.lnOrderType.getChildAt(1).findViewById<View>(R.id.radio_container).tap()   // COLLECTION, closed
        assertEquals(string(R.string.location_is_closed), checkout.tvOrderTimeClosed.text.toString())
        checkout.lnOrderType.getChildAt(0).findViewById<View>(R.id.radio_container).tap()   // DELIVERY
        // Reaching the summary shows that choosing DELIVERY again cleared the closed state.
        continueToSummary()
    }

    @Test
    fun anEmptyPromoCodeIsRefused() {
        openCheckout("Tiramisu", 3)
        checkout.lnPromotionalCode.tap()
        val promo = ShadowDialog.getLatestDialog() as PromoCodeAlertDialog
        // Tapping OK with no code keeps the dialog open with the invalid-code error, and no
        // discount request is sent.
        promo.binding.positiveBtn.tap()
        assertTrue(promo.isShowing)
        assertEquals(string(R.string.promo_code_invalid), promo.binding.alertTextInputPassword.error)
        assertFalse(server.requests.contains("POST /customerorders/promocodediscounts"))
    }

    @Test
    fun anOrderUnderTheDeliveryZonesMinimumIsStopped() {
        openCheckout("Tiramisu", 1)                                  // £4.50, zone 1 asks £10
        checkout.btnContinue.tap()
        // Expected text: the minimum message, then "£10.00.", then the keep-shopping message,
        // because one Tiramisu at £4.50 is under zone 1's £10.
        val message = "${string(R.string.value_minimum_is)} £10.00. ${string(R.string.please_continue_shopping)}"
        waitUntil("minimum message") { ShadowToast.getTextOfLatestToast() == message }
        assertTrue(main.currentFragment() is CheckoutFragment)
        // The check stops before the surcharge request, and the customer stays on checkout.
        assertFalse(server.requests.contains("POST /customerorders/surcharge"))
    }
}
