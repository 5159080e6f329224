/*
 * Drives the app, as a Robolectric-hosted MainActivity opened from the deep link of store 1969,
 * through the branch menu, the branch info and review pages, adding products with options, and the
 * basket up to checkout. Each test launches the activity and stores it in main. Every lookup
 * helper (screen, page, rows, tapRow, optionRow) then reads the fragment showing at the moment of
 * the call. Menu rows are reached by scrolling each position into view before taking its view
 * holder, because a RecyclerView only binds rows it has laid out. Texts are collected by walking
 * the view tree and keeping the visible, non-empty TextViews.
 */
package com.evnelia.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evnelia.R
import com.evnelia.stub.server.int
import com.evnelia.testing.AppTest
import com.evnelia.ui.add_item.AddItemFragment
import com.evnelia.ui.auth.AuthFragment
import com.evnelia.ui.basket.BasketFragment
import com.evnelia.ui.branch_list.branch.BranchInfoFragment
import com.evnelia.ui.branch_list.branch.InfoFragment
import com.evnelia.ui.branch_list.branch.ReviewFragment
import com.evnelia.ui.checkout.CheckoutFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.utils.NoScrollMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** A branch's menu, its info and reviews, adding an item with options, the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone screen: the basket list gets its height
class MenuBasketJobTest : AppTest() {

    /**
     * Assigned by openSohoMenu, or by launch in a test, and reassigned after a recreate; every
     * helper reads from it, so it must be set before any of them runs.
     */
    private lateinit var main: MainActivity

    @Test
    fun branchMenuShowsCategoriesProductsOrderTypesAndSearch() {
        openSohoMenu()
        assertEquals(listOf("Pizzas", "Drinks", "Desserts"), tabs())
        val rows = rows()
        assertTrue(rows.containsAll(listOf("Margherita", "Pizza meal deal", "Cola", "Tiramisu")))
        assertFalse(rows.contains("Gelato"))

        screen<View>(R.id.layout_order_types).tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is driven through its shadow's click listener rather than a tap on a row; the
        // assertions below expect item 1 to switch the order type to COLLECTION with a 20-minute
        // time.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        idle()
        assertEquals("COLLECTION", screen<TextView>(R.id.tv_order_type).text.toString())
        assertEquals("20 " + main.getString(R.string.mins), screen<TextView>(R.id.tv_delivery_time).text.toString())

        screen<SearchView>(R.id.search_view).setQuery("water", true)
        idle()
        // A search narrows both the tabs and the rows: only Drinks holds a match, so the list is
        // that category's header followed by the one matching product.
        assertEquals(listOf("Drinks"), tabs())
        assertEquals(listOf("Drinks", "Sparkling water"), rows())

        // back to the whole menu: a tab moves the list to its category (the listeners of the earlier lists are gone)
        screen<SearchView>(R.id.search_view).setQuery("", false)
        idle()
        screen<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        idle(100)
        // Desserts is the last category: the list scrolls to its end
        val list = screen<RecyclerView>(R.id.recycler_view)
        assertEquals(list.adapter!!.itemCount - 1, (list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
    }

    @Test
    fun aStoreWithoutAnActiveMenuOpensWithAnEmptyList() {
        synchronized(server.store) { server.store.menus.filter { it.int("branchId") == 1969 }.forEach { it["active"] = false } }
        main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))
        // Seeing the request only shows the menus were asked for; the real sleep and the idle give
        // the answer time to arrive and be applied before the list is checked.
        waitUntil("menus asked") { main.currentFragment() is BranchMenuFragment && server.requests.any { it.startsWith("GET /menus") } }
        Thread.sleep(300); idle(500)
        assertTrue(main.currentFragment() is BranchMenuFragment)
        // A list with no adapter counts as zero rows, so the check passes whether the screen set
        // an empty adapter or none.
        assertEquals(0, screen<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0)
    }

    @Test
    fun branchInfoShowsHoursPaymentsMapAndReviews() {
        openSohoMenu()
        screen<View>(R.id.iv_info).tap()
        // The info screen counts as ready once its ViewPager2 has an adapter; before that the tab
        // layout has no tabs to compare.
        waitUntil("branch info") { (main.currentFragment() as? BranchInfoFragment)?.view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter != null }
        idle(100)
        val tabLayout = screen<TabLayout>(R.id.tab_layout)
        assertEquals(listOf(main.getString(R.string.store_info), main.getString(R.string.store_reviews)),
            (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(main.getString(R.string.storeinfo_time_sunday), screen<TextView>(R.id.tv_day1).text.toString())
        assertEquals("00:00 - 23:59", screen<TextView>(R.id.tv_time1).text.toString())
        // After Collection is tapped, the payment row lists cash and card, each with a " - "
        // prefix.
        screen<View>(R.id.tv_collection).tap()
        assertEquals(listOf(" - " + main.getString(R.string.cash), " - " + main.getString(R.string.card)),
            screen<ViewGroup>(R.id.ln_payment_types).texts())
        var camera: LatLng? = null
        (page<InfoFragment>()!!.childFragmentManager.findFragmentById(R.id.map_container) as NoScrollMap)
            .getMapAsync { camera = it.cameraPosition.target }
        idle()
        assertEquals(LatLng(51.5136, -0.1319), camera)

        tabLayout.getTabAt(1)!!.select()
        // Waiting for exactly two review rows also waits for the reviews answer to be bound.
        waitUntil("reviews") { page<ReviewFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_comments)?.adapter?.itemCount == 2 }
        idle()
        assertTrue(page<ReviewFragment>()!!.requireView().texts()
            .containsAll(listOf("Great pizza, arrived hot.", "Tasty, a bit late.")))

        // turning the phone recreates the screen: both pages come back
        main.recreate()
        idle(200)
        // recreate builds a new activity, so main is replaced; without this, page() would search
        // the fragments of the destroyed one.
        main = main.recreated()
        waitUntil("reviews again") { page<ReviewFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_comments)?.adapter?.itemCount == 2 }
        assertEquals("00:00 - 23:59", page<InfoFragment>()!!.requireView().findViewById<TextView>(R.id.tv_time1).text.toString())
    }

    @Test
    fun addProductWithNestedRequiredOptionsToBasket() {
        openSohoMenu()
        tapRow("Pizza meal deal")
        waitUntil("product options") { optionRow("Diavola") != null }
        optionRow("Diavola")!!.tap()
        // The drink group is nested under the chosen pizza, so Lemonade can only be found after
        // Diavola is tapped.
        waitUntil("nested drink group") { optionRow("Lemonade") != null }
        optionRow("Lemonade")!!.tap()
        screen<View>(R.id.iv_plus).tap()
        // The price on the button is read after the quantity is raised, and the basket bar on the
        // menu must then show the same £27.00.
        assertEquals(main.getString(R.string.add_to_cart) + " " + main.getString(R.string.add_update_cart_price, "£27.00"),
            screen<TextView>(R.id.tv_big_button).text.toString())
        screen<View>(R.id.btn_add_to_cart).tap()
        waitUntil("back on the menu") { main.currentFragment() is BranchMenuFragment }
        assertEquals(View.VISIBLE, screen<View>(R.id.layout_basket).visibility)
        assertEquals("£27.00", screen<TextView>(R.id.tv_basket).text.toString())
    }

    @Test
    fun changeQuantityAndReachCheckout() {
        openSohoMenu()
        // Cola has no options, so addToBasket can add it without choosing any.
        addToBasket("Cola", "£1.50")
        screen<View>(R.id.layout_basket).tap()
        waitUntil("basket") { main.currentFragment() is BasketFragment }
        assertEquals("£1.50", screen<TextView>(R.id.tv_price_subtotal).text.toString())
        // One tap on plus takes the quantity from 1 to 2, so the subtotal goes from £1.50 to 2 ×
        // £1.50 = £3.00.
        basketRow().findViewById<View>(R.id.img_plus).tap()
        assertEquals("2", basketRow().findViewById<TextView>(R.id.tv_quantity).text.toString())
        assertEquals("£3.00", screen<TextView>(R.id.tv_price_subtotal).text.toString())

        screen<View>(R.id.cv_checkout).tap()
        // Checkout without a session leads to sign-in; the wait also requires the email field,
        // because the fragment can be current before its view exists.
        waitUntil("sign in") { main.currentFragment() is AuthFragment && main.findViewById<EditText>(R.id.edt_email) != null }
        main.findViewById<EditText>(R.id.edt_email).setText("test.customer@example.com")
        main.findViewById<EditText>(R.id.edt_password).setText("Secret123")
        main.findViewById<View>(R.id.btn_login).tap()
        waitUntil("checkout") { main.currentFragment() is CheckoutFragment }
    }

    @Test
    fun requiredOptionLeftEmptyShowsPleaseChooseAndAddsNothing() {
        openSohoMenu()
        tapRow("Margherita")
        waitUntil("product options") { optionRow("Large") != null }
        // No size is chosen, so the add is refused: the toast names the group Size, the add-item
        // screen stays, and the count stays "0".
        screen<View>(R.id.btn_add_to_cart).tap()
        assertEquals(main.getString(R.string.please_choose) + " Size", ShadowToast.getTextOfLatestToast())
        assertTrue(main.currentFragment() is AddItemFragment)
        assertEquals("0", screen<TextView>(R.id.tv_item_count).text.toString())
    }

    @Test
    fun checkoutWithClearedBasketShowsToast() {
        openSohoMenu()
        addToBasket("Tiramisu", "£4.50")
        screen<View>(R.id.layout_basket).tap()
        waitUntil("basket") { main.currentFragment() is BasketFragment }
        screen<View>(R.id.tv_edit).tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The clear entry is found by its menu id rather than by its position.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.itemClear))
        idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.clear_basket), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // Once the dialog is confirmed, the basket list is empty at once, before checkout is
        // tried.
        assertEquals(0, screen<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        screen<View>(R.id.cv_checkout).tap()
        // With an empty basket, checkout only shows a toast and the basket screen stays current.
        assertEquals("Please Add Item", ShadowToast.getTextOfLatestToast())
        assertTrue(main.currentFragment() is BasketFragment)
    }

    /** Starts the app from the store's deep link and waits for its menu. */
    private fun openSohoMenu() {
        main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))
        // The menu counts as loaded only once the list has rows, because the fragment is current
        // while its menu request is still pending.
        waitUntil("menu loaded") {
            main.currentFragment() is BranchMenuFragment &&
                (main.currentFragment()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
        idle()
    }

    /** Adds a product without options from the menu, its price on the button, and comes back to the menu. */
    private fun addToBasket(name: String, price: String) {
        tapRow(name)
        // Waiting for this product's name keeps the button check from reading an earlier add-item
        // screen.
        waitUntil("product") { (main.currentFragment() as? AddItemFragment)?.view?.findViewById<TextView>(R.id.tv_name)?.text == name }
        assertEquals(main.getString(R.string.add_to_cart) + " " + main.getString(R.string.add_update_cart_price, price),
            screen<TextView>(R.id.tv_big_button).text.toString())
        screen<View>(R.id.btn_add_to_cart).tap()
        waitUntil("back on the menu") { main.currentFragment() is BranchMenuFragment }
    }

    /**
     * Throws if there is no current fragment or it has no view; T is not checked, so asking for
     * the wrong type fails where the value is used.
     */
    private fun <T : View> screen(id: Int): T = main.currentFragment()!!.requireView().findViewById(id)

    /**
     * ViewPager2 pages live in the current fragment's child fragment manager; this returns null
     * until a page of type T has been created.
     */
    private inline fun <reified T> page(): T? =
        main.currentFragment()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun tabs(): List<String> {
        val tabLayout = screen<TabLayout>(R.id.tab_layout)
        // Tabs carry a custom view, so each title is the first visible text inside it; a tab
        // without one throws.
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.texts().first() }
    }

    /** The first text of every row of the menu list. */
    private fun rows(): List<String> {
        val rv = screen<RecyclerView>(R.id.recycler_view)
        return (0 until rv.adapter!!.itemCount).map { rowAt(rv, it).texts().first() }
    }

    private fun rowAt(rv: RecyclerView, position: Int): View {
        // Scrolling and idling lay the position out so its view holder exists; the !! throws if it
        // still does not.
        rv.scrollToPosition(position)
        idle(100)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(name: String) {
        val rv = screen<RecyclerView>(R.id.recycler_view)
        // first throws if no row's first text equals the name; rows are scrolled into view one by
        // one until a match.
        val position = (0 until rv.adapter!!.itemCount).first { rowAt(rv, it).texts().firstOrNull() == name }
        rowAt(rv, position).tap()
    }

    /**
     * Row 0 is the only basket line in the tests that use this.
     */
    private fun basketRow(): View = rowAt(screen(R.id.recycler_view), 0)

    /** The row of an option on the add-item screen, found by its name. */
    private fun optionRow(name: String): View? {
        if (main.currentFragment() !is AddItemFragment) return null
        // The name's TextView is found first and the climb goes up to the nearest ancestor with a
        // click listener, which is the row that takes the tap; if none has one, the climb reaches
        // a parent that is not a View and the cast throws.
        var v: View = screen<ViewGroup>(R.id.ln_container).textViews()
            .firstOrNull { it.id == R.id.tv_name && it.text.toString() == name } ?: return null
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /**
     * Depth-first, children in index order; subclasses of TextView such as buttons and edit fields
     * are included.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    /**
     * Only each TextView's own visibility is checked, not that of its parents.
     */
    private fun View.texts(): List<String> =
        textViews().filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.map { it.text.toString() }
}
