package com.evnelia.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.testing.AppTest
import com.evnelia.ui.add_item.AddItemFragment
import com.evnelia.ui.basket.BasketFragment
import com.evnelia.ui.checkout.CheckoutFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.ui.order_summary.OrderSummaryFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentJobTest : AppTest() {

    private fun MainActivity.view(id: Int): View = currentFragment()!!.requireView().findViewById(id)

    /** Taps the menu row showing [name]. */
    private fun MainActivity.tapProduct(name: String) {
        val list = view(R.id.recyclerView) as RecyclerView
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i); idle()
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.tvName)?.text?.toString() == name) { row.tap(); return }
        }
        throw AssertionError("no product $name")
    }

    private fun toSummary(store: Int, product: String, quantity: Int): MainActivity {
        AppPrefs(ApplicationProvider.getApplicationContext()).apply {
            userNameRemember = "test.customer@example.com"; passwordRemember = "Secret123"
        }
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/$store")))
        waitUntil("branch menu") { main.currentFragment() is BranchMenuFragment }
        waitUntil("menu loaded") { ((main.view(R.id.recyclerView) as RecyclerView).adapter?.itemCount ?: 0) > 0 }
        main.tapProduct(product)
        waitUntil("add item") { main.currentFragment() is AddItemFragment }
        idle(500)
        repeat(quantity - 1) { main.view(R.id.ivPlus).tap() }
        main.view(R.id.btnAddToCart).tap()
        waitUntil("back to menu") { main.currentFragment() is BranchMenuFragment }
        main.view(R.id.layoutBasket).tap()
        waitUntil("basket") { main.currentFragment() is BasketFragment }
        main.view(R.id.cvCheckout).tap()
        waitUntil("checkout: " + ShadowToast.getTextOfLatestToast()) { main.currentFragment() is CheckoutFragment }
        idle(500)
        println("checkout shown")
        main.view(R.id.btnContinue).tap()
        waitUntil("summary: " + ShadowToast.getTextOfLatestToast()) { main.currentFragment() is OrderSummaryFragment }
        return main
    }

    @Test
    fun stripeSavedCard() {
        val main = toSummary(1969, "Cola", 7)
        println("summary reached")
    }
}
