/*
 * Tests how the app helps a customer find stores: postcode search, business categories and
 * sub-categories, map place autocomplete with a collection option, keyword and sub-category
 * filters on the store list, switching store with a filled basket, and the current-location or
 * last-search toggle. Two shadow classes are registered through @Config for every test. homeChild
 * reads the fragment inside HomeFragment's container, waitForStores waits until a
 * BranchListFragment shows a loaded list, and pickPlace drives the map's autocomplete. Server
 * workflow settings are set before launch because they decide which home layout and options
 * appear.
 */
package com.evnelia.jobs

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewRootImpl
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.testing.AppTest
import com.evnelia.testing.FilterOnItsOwnThread
import com.evnelia.testing.GeocoderStandIn
import com.evnelia.ui.add_item.AddItemFragment
import com.evnelia.ui.branch_list.BranchListFragment
import com.evnelia.ui.branch_list.BranchListGeoLocationFragment
import com.evnelia.ui.home.HomeFragment
import com.evnelia.ui.home.HomeMapFragment
import com.evnelia.ui.home.button.HomeButtonFragment
import com.evnelia.ui.home.category.HomeCategoryCircleFragment
import com.evnelia.ui.home.category.HomeSubCategoryFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.menu.BranchMenuFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadow.api.Shadow

/** Finding stores. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderStandIn::class, FilterOnItsOwnThread::class])
class StoresJobTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Casts the current fragment to HomeFragment, so it throws on any other screen.
     */
    private fun MainActivity.homeChild(): Fragment? =
        (currentFragment() as HomeFragment).childFragmentManager.findFragmentById(R.id.fragment_container)

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    /** The names on the store list the screen shows now. */
    private fun Fragment.storeNames(): List<String> {
        // Reads only rows attached to the RecyclerView, not every adapter item, after idling so
        // newly delivered data is laid out.
        val list = find<RecyclerView>(R.id.recyclerView)
        idle()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /**
     * Matches a row's tv_name, or tv_label for rows without one, and taps the first exact match.
     * It sees only attached rows and throws NoSuchElementException when none matches.
     */
    private fun RecyclerView.tapRow(text: String) {
        (0 until childCount).map { getChildAt(it) }
            .first { row -> (row.findViewById<TextView>(R.id.tv_name) ?: row.findViewById(R.id.tv_label)).text.toString() == text }
            .tap()
    }

    /**
     * Assumes the home container shows the postcode search, the layout used when no other home
     * layout is configured.
     */
    private fun searchPostCode(main: MainActivity, postCode: String) {
        val home = main.homeChild()!!
        home.find<EditText>(R.id.et_post_code).setText(postCode)
        home.find<View>(R.id.imageBtn_search).tap()
    }

    private fun waitForStores(main: MainActivity, count: Int? = null): Fragment {
        waitUntil("store list") {
            val screen = (main.currentFragment() as? BranchListFragment)?.view
            val list = screen?.findViewById<RecyclerView>(R.id.recyclerView)
            // A list counts as ready only when it is visible, the progress bar is not, and its
            // adapter has either any items or exactly count.
            list != null && list.visibility == View.VISIBLE && screen.findViewById<View>(R.id.progress_bar).visibility != View.VISIBLE &&
                (list.adapter?.itemCount ?: 0).let { if (count == null) it > 0 else it == count }
        }
        return main.currentFragment()!!
    }

    /** On the map: type a place, take the first suggestion, wait until the map moved there. */
    private fun pickPlace(main: MainActivity, text: String) {
        val map = main.currentFragment() as HomeMapFragment
        val field = map.find<AutoCompleteTextView>(R.id.auto_complete_view)
        // the window is shown and has the focus, as on a device; the suggestions show only then
        (main.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        Shadow.extract<ShadowViewRootImpl>(main.window.decorView.parent).callWindowFocusChanged(true)
        idle(50)
        field.requestFocus()
        field.setText(text)
        // Suggestions arrive asynchronously, so the wait needs an adapter with items and the
        // dropdown actually showing.
        waitUntil("suggestions") { field.adapter != null && field.adapter.count > 0 && field.isPopupShowing }
        field.listSelection = 0
        // With the selection on the first suggestion, performCompletion replaces the field text
        // with that suggestion.
        field.performCompletion()
        // The completion replaces the typed text, so a changed field means a place was picked; the
        // short idle then lets the map move.
        waitUntil("place chosen") { field.text.toString() != text }
        idle(100)
    }

    /**
     * Null when no alert dialog was shown or it has no message.
     */
    private fun latestDialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    // ---------------------------------------------------------------- post code

    @Test
    fun postCodeSearchListsTheStoresThatDeliverThere() {
        val main = launch()
        searchPostCode(main, "w1d 3qf")
        val list = waitForStores(main)
        // The title shows the typed postcode upper-cased with the space removed.
        assertEquals("W1D3QF", list.find<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("Deliveree Soho", "Deliveree Camden"), list.storeNames())
    }

    @Test
    fun emptyPostCodeAsksForOne() {
        val main = launch()
        // A postcode of only spaces counts as empty: a toast asks for one and the app stays on
        // home.
        searchPostCode(main, "  ")
        assertEquals(main.getString(R.string.postcode_required), ShadowToast.getTextOfLatestToast())
        assertTrue(main.currentFragment() is HomeFragment)
    }

    @Test
    fun postCodeOfTheWrongLengthIsRefused() {
        val main = launch()
        // A postcode too short is rejected by a dialog, again without leaving home.
        searchPostCode(main, "W1D")
        waitUntil("dialog") { latestDialogMessage() != null }
        assertEquals(main.getString(R.string.postcode_invalid_length), latestDialogMessage())
        assertTrue(main.currentFragment() is HomeFragment)
    }

    // ---------------------------------------------------------------- business categories

    @Test
    fun businessCategoriesAndSubCategoriesLeadToTheStoreList() {
        // The circle layout makes HomeCategoryCircleFragment the home child.
        server.setWorkFlowSetting("list_businesscategories_layout", "circle")
        val main = launch()
        val home = main.homeChild() as HomeCategoryCircleFragment
        val grid = home.find<RecyclerView>(R.id.rv_business_category)
        waitUntil("categories") { (grid.adapter?.itemCount ?: 0) == 2 }
        idle()
        // no place chosen yet: a category opens the map first
        grid.tapRow("Restaurants")
        waitUntil("map") { main.currentFragment() is HomeMapFragment }
        pickPlace(main, "Selfridges")
        main.currentFragment()!!.find<View>(R.id.btn_find).tap()
        // After a place is chosen, the app returns to the category screen, now limited to the
        // categories serving that place.
        waitUntil("categories for the place") { main.currentFragment() is HomeCategoryCircleFragment }
        val circle = main.currentFragment()!!
        // The title ends with a newline after the place's address.
        assertEquals("Oxford Street, London W1A 1AB, UK\n", circle.find<TextView>(R.id.tv_title).text.toString())
        val categories = circle.find<RecyclerView>(R.id.rv_business_category)
        waitUntil("categories") { (categories.adapter?.itemCount ?: 0) == 1 }
        idle()
        categories.tapRow("Restaurants")
        waitUntil("sub-categories") { main.currentFragment() is HomeSubCategoryFragment }
        val subs = main.currentFragment()!!.find<RecyclerView>(R.id.rv_business_category)
        idle()
        subs.tapRow("Burgers")
        assertEquals(listOf("Deliveree Camden"), waitForStores(main).storeNames())
    }

    // ---------------------------------------------------------------- map, autocomplete, collection

    @Test
    fun mapPlaceFindsItsCategoriesAndCollectionListsStores() {
        val main = launch()
        // Navigates straight to the button home layout, which offers the map.
        main.findNavController().navigate(R.id.homeButtonFragment)
        idle()
        (main.currentFragment() as HomeButtonFragment).find<View>(R.id.btn_open_map).tap()
        waitUntil("map") { main.currentFragment() is HomeMapFragment }
        pickPlace(main, "Observatory")
        val map = main.currentFragment()!!
        assertEquals("Royal Observatory Greenwich, Blackheath Avenue, London SE10 8XJ, UK",
            map.find<AutoCompleteTextView>(R.id.auto_complete_view).text.toString())
        map.find<View>(R.id.btn_find).tap()
        waitUntil("categories") { main.currentFragment() is HomeCategoryCircleFragment }
        val categories = main.currentFragment()!!.find<RecyclerView>(R.id.rv_business_category)
        waitUntil("categories near Greenwich") { (categories.adapter?.itemCount ?: 0) == 1 }
        idle()
        // Only one category serves the picked place.
        assertEquals("Groceries", categories.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

        // Going back returns to the map with the place still chosen, after which the collection
        // option appears.
        main.onBackPressed()
        idle()
        val mapAgain = main.currentFragment() as HomeMapFragment
        val collection = mapAgain.find<View>(R.id.btn_order_collection)
        waitUntil("order collection offered") { collection.visibility == View.VISIBLE }
        collection.tap()
        assertEquals(listOf("Deliveree Market Greenwich"), waitForStores(main).storeNames())
    }

    // ---------------------------------------------------------------- store list

    @Test
    fun storeListSearchesByKeywordAndOpensAStore() {
        val main = launch()
        searchPostCode(main, "NW1 8NH")
        val list = waitForStores(main, 2)
        // Passing true submits the query, which filters the list by keyword.
        list.find<SearchView>(R.id.search_view).setQuery("soho", true)
        waitUntil("keyword result") { list.storeNames() == listOf("Deliveree Soho") }
        list.find<RecyclerView>(R.id.recyclerView).tapRow("Deliveree Soho")
        waitUntil("menu") { main.currentFragment() is BranchMenuFragment }
        assertEquals("Deliveree Soho", main.currentFragment()!!.find<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun anotherStoreAsksBeforeTheBasketIsEmptied() {
        val main = launch()
        searchPostCode(main, "NW1 8NH")
        waitForStores(main, 2).find<RecyclerView>(R.id.recyclerView).tapRow("Deliveree Soho")
        waitUntil("menu") { main.currentFragment() is BranchMenuFragment }
        val menu = main.currentFragment()!!.find<RecyclerView>(R.id.recycler_view)
        waitUntil("products") { (menu.adapter?.itemCount ?: 0) > 0 }
        idle()
        // Menu rows can be off-screen and the name nested in the row, so the scrolling,
        // subtree-searching helper is used.
        menu.tapRowWith("Cola")
        waitUntil("add item") { main.currentFragment() is AddItemFragment }
        val addItem = main.currentFragment()!!
        // The add button stays disabled until the product has loaded.
        waitUntil("product loaded") { addItem.find<View>(R.id.btn_add_to_cart).isEnabled }
        addItem.find<View>(R.id.btn_add_to_cart).tap()
        waitUntil("back on the menu") { main.currentFragment() is BranchMenuFragment }
        // Back from the menu returns to the store list for the same postcode.
        main.onBackPressed()
        idle(200)
        waitForStores(main, 2).find<RecyclerView>(R.id.recyclerView).tapRow("Deliveree Camden")
        // Choosing a different store with a non-empty basket shows a confirmation dialog;
        // accepting it opens the other store's menu.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.change_store), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        waitUntil("Camden's menu") { main.currentFragment() is BranchMenuFragment }
        assertEquals("Deliveree Camden", main.currentFragment()!!.find<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun storeListingModeChangesPostCodeAndFiltersBySubCategory() {
        // The store-listing default view makes BranchListFragment the home child, showing a
        // no-location message until a postcode is given.
        server.setWorkFlowSetting("default_view", "store_listing")
        val main = launch()
        val list = main.homeChild() as BranchListFragment
        assertEquals(main.getString(R.string.dont_have_location_specified), list.find<TextView>(R.id.tv_no_result_title).text.toString())
        list.find<View>(R.id.cv_search_by_postcode).tap()
        list.find<EditText>(R.id.et_postcode).setText("NW1 8NH")
        // The card is tapped before and after typing; the second tap starts the search, as the
        // wait below shows.
        list.find<View>(R.id.cv_search_by_postcode).tap()
        val stores = list.find<RecyclerView>(R.id.recyclerView)
        waitUntil("stores") { stores.visibility == View.VISIBLE && (stores.adapter?.itemCount ?: 0) == 2 }
        assertEquals("NW18NH", list.find<TextView>(R.id.tv_title).text.toString())
        val subCategories = list.find<RecyclerView>(R.id.sub_category_recycler)
        waitUntil("sub-categories") { (subCategories.adapter?.itemCount ?: 0) == 2 }
        idle()
        // Picking a sub-category narrows the two stores to one.
        subCategories.tapRow("Pizza")
        waitUntil("filtered") { list.storeNames() == listOf("Deliveree Soho") }
    }

    // ---------------------------------------------------------------- current location or last search

    @Test
    fun geoLocationSwitchesBetweenCurrentPositionAndLastSearch() {
        // This setting enables the geo-location switch on the geo store list.
        server.setWorkFlowSetting("store_search_pin_my_location", "yes")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A last-known GPS fix differs from the latLng passed below, so current position and last
        // search are two distinct places.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5415; longitude = -0.1466; time = System.currentTimeMillis()
        })
        val main = launch()
        main.findNavController().navigate(R.id.branchListGeoLocationFragment, Bundle().apply {
            putParcelable("latLng", LatLng(51.5136, -0.1319))
            // The postcode is passed in lower case without a space; the title shows it
            // upper-cased.
            putString("postCode", "w1d3qf")
        })
        idle()
        val screen = main.currentFragment() as BranchListGeoLocationFragment
        val title = screen.find<TextView>(R.id.tv_title)
        assertEquals("W1D3QF", title.text.toString())

        screen.find<View>(R.id.ln_geo_location).tap()
        // The popup's content view is captured once and reused after the second tap.
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<View>(R.id.ln_current_loc).tap()
        // Choosing current location replaces the title with the current-location string and ticks
        // its row.
        assertEquals(main.getString(R.string.current_location), title.text.toString())
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.img_current_loc_check).visibility)

        screen.find<View>(R.id.ln_geo_location).tap()
        popup.findViewById<View>(R.id.ln_last_searched).tap()
        // Choosing last search brings back the searched place's address as the title; the two
        // check marks are exclusive.
        assertEquals("Dean Street, London W1D 3QF, UK", title.text.toString())
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.img_last_search_check).visibility)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.img_current_loc_check).visibility)
    }

    /**
     * Reads the NavController from the NavHostFragment in nav_host_fragment.
     */
    private fun MainActivity.findNavController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Scrolls the list until a row shows [text], then taps that row. */
    private fun RecyclerView.tapRowWith(text: String) {
        // Scrolls to each position in turn, idles, then searches all attached rows' subtrees. It
        // taps the first row containing a matching TextView and returns, or throws AssertionError
        // once every position has been tried.
        for (position in 0 until adapter!!.itemCount) {
            scrollToPosition(position)
            idle(50)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findTextView(text) != null }?.let { it.tap(); return }
        }
        throw AssertionError("no row shows $text")
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly;
     * subclasses such as Button and EditText match too.
     */
    private fun View.findTextView(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findTextView(text) }
        else -> null
    }
}
