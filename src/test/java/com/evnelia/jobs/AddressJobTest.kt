/*
 * Robolectric tests for the delivery address list, deleting addresses, choosing an address from
 * checkout, and adding or editing one by post code or by picking a place on the map. Most tests
 * sign in, open the list from the drawer and wait until it has the expected number of rows. Rows
 * are reached through row(), which lays the RecyclerView out at 1080×1920 so that its view holders
 * exist. Results are checked directly in the stub server's store through liveAddresses() and
 * field(). Those helpers read the seed customer's non-archived addresses and their name/value
 * address fields. Some tests also check the toast, the destination or the address selected in
 * AppPrefs.
 */
package com.evnelia.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Address
import com.evnelia.stub.server.Obj
import com.evnelia.stub.server.objs
import com.evnelia.testing.AppTest
import com.evnelia.testing.FilterOnItsOwnThread
import com.evnelia.ui.main.MainActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Delivery addresses, and adding or editing one by post code or map pick. */
@RunWith(RobolectricTestRunner::class)
class AddressJobTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched from Koin's global container on every read rather than built here.
     */
    private val prefs: AppPrefs get() = GlobalContext.get().get()

    /** Signed in with the seed account (address 301 at SW1A 2AA), the drawer's Delivery addresses open. */
    private fun openAddresses(count: Int = 1): MainActivity {
        val main = signedIn()
        main.findViewById<View>(R.id.ic_drawer).tap()
        main.findViewById<View>(R.id.nav_delivery_addresses).tap()
        assertEquals(R.id.addressListFragment, main.currentDestination())
        waitUntil("addresses listed") { main.addressList().adapter?.itemCount == count }
        return main
    }

    /** The seed customer's second address, 302 (Cafe Nero, W1D 3QF). */
    private fun addSecondAddress() {
        // This writes into the store before the list is opened, so the app finds two addresses
        // when it asks for them.
        val customer = server.store.customerByEmail("test.customer@example.com")!!
        // The cast assumes the store keeps addresses as a mutable list of maps. The new entry
        // copies the shape of a stored one: its fields are fieldName/fieldValue pairs, and its
        // coordinates are "lat, lng" text.
        @Suppress("UNCHECKED_CAST")
        (customer["addresses"] as MutableList<Any?>) += mutableMapOf<String, Any?>("id" to 302, "customerId" to 7001, "archive" to false,
            "addressFields" to listOf(mutableMapOf<String, Any?>("fieldName" to "addressLine1", "fieldValue" to "Cafe Nero"),
                mutableMapOf<String, Any?>("fieldName" to "postCode", "fieldValue" to "W1D3QF"),
                mutableMapOf<String, Any?>("fieldName" to "coordinates", "fieldValue" to "51.5136, -0.1318")))
    }

    private fun MainActivity.addressList(): RecyclerView = findViewById(R.id.rv_address)

    /**
     * This measures and lays the view out at a fixed 1080×1920 so its child rows are created. It
     * is used for the address list, the menu and the suggestion list.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Lists only the rows currently attached, which are those that fitted when the view was last
     * laid out.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * The list is laid out again on every call, because rows change after a delete and stale view
     * holders would otherwise be returned.
     */
    private fun MainActivity.row(position: Int): View {
        val list = addressList()
        list.layOut()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun MainActivity.fieldError(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Archived addresses count as deleted, so only those whose archive flag is not true are live.
     * An address without the key counts as live.
     */
    private fun liveAddresses(): List<Obj> =
        server.store.customerByEmail("test.customer@example.com")!!.objs("addresses").filter { it["archive"] != true }

    /**
     * Gives the fieldValue of the first address field with that name, or null when the address has
     * no such field.
     */
    private fun Obj.field(name: String) = objs("addressFields").firstOrNull { it["fieldName"] == name }?.get("fieldValue")

    @Test
    fun listShowsTheAddressesAndDeleteAsksFirst() {
        val main = openAddresses()
        val row = main.row(0)
        assertEquals("10 Downing Street, Westminster", row.findViewById<TextView>(R.id.tv_postcode).text.toString())
        assertEquals("SW1A2AA", row.findViewById<TextView>(R.id.tv_name).text.toString())

        // The toolbar's edit toggle is tapped before the row's edit_btn. That button then asks for
        // confirmation with the delete_address message.
        main.findViewById<View>(R.id.ad_edit_toolbar).tap()
        main.row(0).findViewById<View>(R.id.edit_btn).tap()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.delete_address), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Deletion is read from the store, where the address must no longer be live, and the list
        // must then be empty.
        waitUntil("address deleted on the server") { liveAddresses().isEmpty() }
        assertEquals(0, main.addressList().adapter!!.itemCount)
    }

    @Test
    fun theRowBelowADeletedOneCanStillBeTapped() {
        addSecondAddress()
        val main = openAddresses(2)
        main.findViewById<View>(R.id.ad_edit_toolbar).tap()
        main.row(0).findViewById<View>(R.id.edit_btn).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        main.row(0).tap()                                   // Cafe Nero, bound while it was the second row
        // After the delete, row 0 holds the former second row. Tapping it keeps the list open, and
        // the store ends with exactly address 302 live.
        assertEquals(R.id.addressListFragment, main.currentDestination())
        waitUntil("address deleted on the server") { liveAddresses().map { it["id"] } == listOf(302) }
    }

    @Test
    fun checkoutsAddressRowSelectsAnotherAddress() {
        rememberSeedAccount()
        addSecondAddress()
        // The deep link opens branch 1969's menu. Because the credentials were remembered, the
        // basket can go straight on to checkout.
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))
        waitUntil("branch menu") { main.currentDestination() == R.id.branchMenuFragment }
        val menu = main.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("menu loaded") { (menu.adapter?.itemCount ?: 0) > 0 }
        menu.layOut()
        // children() covers only the rows laid out in 1920 px, so Cola must be among them. first()
        // throws if no such row is found.
        menu.children().first { it.findViewById<TextView>(R.id.tv_name)?.text == "Cola" }.tap()
        waitUntil("item screen") { main.currentDestination() == R.id.addItemFragment }
        waitUntil("product loaded") { main.text(R.id.tv_name) == "Cola" }
        main.findViewById<View>(R.id.btn_add_to_cart).tap()
        waitUntil("back on the menu") { main.currentDestination() == R.id.branchMenuFragment }
        main.findViewById<View>(R.id.layout_basket).tap()
        waitUntil("basket") { main.currentDestination() == R.id.basketFragment }
        main.findViewById<View>(R.id.cv_checkout).tap()
        waitUntil("checkout") { main.currentDestination() == R.id.checkoutFragment }
        // Checkout starts on the seed address, 301.
        waitUntil("address shown") { main.text(R.id.tv_address) == "10 Downing Street, Westminster" }

        main.findViewById<View>(R.id.ln_delivery_address).tap()
        assertEquals(R.id.addressListFragment, main.currentDestination())
        waitUntil("addresses listed") { main.addressList().adapter?.itemCount == 2 }
        // Row 1 is Cafe Nero. Opened from checkout, tapping a row selects it and returns to
        // checkout at once, as the next assertion shows.
        main.row(1).tap()
        assertEquals(R.id.checkoutFragment, main.currentDestination())
        assertEquals(302, prefs.selectedAddress?.id)
        waitUntil("checkout shows it") { main.text(R.id.tv_address) == "Cafe Nero" }
    }

    @Test
    fun newAddressByPostCodeIsGeocodedSavedAndSelected() {
        val main = openAddresses()
        main.findViewById<View>(R.id.btn_add_new_address).tap()
        assertEquals(R.id.addressAddFragment, main.currentDestination())
        main.type(R.id.edt_address_line1, "1 Horse Guards Road")
        // The post code is typed in lower case with a space; the checks below prove it is saved as
        // "SW1A1AA".
        main.type(R.id.edt_post_code, "sw1a 1aa")
        main.findViewById<View>(R.id.btn_submit).tap()

        waitUntil("back on the list") { main.currentDestination() == R.id.addressListFragment }
        assertEquals(app.getString(R.string.add_address_success), ShadowToast.getTextOfLatestToast())
        val created = liveAddresses().first { it.field("addressLine1") == "1 Horse Guards Road" }
        assertEquals("SW1A1AA", created.field("postCode"))
        // The coordinates were not typed: they come from geocoding the post code and are stored as
        // "lat, lng" text.
        assertEquals("51.501009, -0.141588", created.field("coordinates"))
        assertEquals(created["id"], prefs.selectedAddress?.id)
        // The seed address plus the new one gives 2 rows once the list reloads.
        waitUntil("list reloaded") { main.addressList().adapter?.itemCount == 2 }
    }

    @Test
    @Config(shadows = [FilterOnItsOwnThread::class])
    fun editByPickingAPlaceOnTheMap() {
        // the company's service for adding addresses: the map first
        server.store.company.objs("workFlowSettings")[0].objs("workFlowSettingParams")
            .first { it["key"] == "add_address_map_service" }["value"] = "default_geolocation_view"
        val main = openAddresses()
        // a new address: the map opens centred on the company's country (GB)
        main.findViewById<View>(R.id.btn_add_new_address).tap()
        assertEquals(R.id.addressMapFragment, main.currentDestination())
        // centre is set inside getMapAsync's callback, so the wait below ends only once the map
        // has called back with its camera target.
        var centre: LatLng? = null
        (main.currentFragment()!!.childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment)
            .getMapAsync { centre = it.cameraPosition.target }
        waitUntil("map ready") { centre != null }
        assertEquals(LatLng(54.0, -2.5), centre)
        main.findViewById<View>(R.id.iv_back).tap()

        // An existing row also opens the map, this time with its address already in the search
        // box.
        main.row(0).tap()
        assertEquals(R.id.addressMapFragment, main.currentDestination())
        val search = main.findViewById<AutoCompleteTextView>(R.id.auto_complete_view)
        waitUntil("map shows the address") { search.text.toString() == "10 Downing Street" }

        search.setText("Buckingham")
        // A non-empty adapter means place suggestions for "Buckingham" have arrived.
        waitUntil("place suggestions") { (search.adapter?.count ?: 0) > 0 }
        search.showDropDown()   // the window has no focus under Robolectric, so the list is shown here
        // a tap on the first suggestion of the drop-down
        val suggestions = ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").listView!!
        suggestions.layOut()
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
        waitUntil("place picked") { search.text.toString().startsWith("Buckingham Palace") }
        // btn_find moves on to the add form, with the post code filled from the picked place.
        main.findViewById<View>(R.id.btn_find).tap()
        assertEquals(R.id.addressAddFragment, main.currentDestination())
        assertEquals("SW1A2AA", main.findViewById<EditText>(R.id.edt_post_code).text.toString())
        main.type(R.id.edt_address_line1, "Buckingham Palace")
        main.findViewById<View>(R.id.btn_submit).tap()

        // single() also proves the edit updated the existing address instead of adding a second
        // one.
        waitUntil("saved") { liveAddresses().single().field("addressLine1") == "Buckingham Palace" }
        waitUntil("update_address shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.update_address) }
        // The stored "lat, lng" text is split on ", " and each part is parsed. The destructuring
        // needs at least two parts.
        val (lat, lng) = (liveAddresses().single().field("coordinates") as String).split(", ").map { it.toDouble() }
        assertEquals(51.501364, lat, 1e-6)
        assertEquals(-0.141890, lng, 1e-6)
    }

    @Test
    fun emptyAddressLine1IsRefused() {
        val main = openAddresses()
        main.findViewById<View>(R.id.btn_add_new_address).tap()
        main.type(R.id.edt_post_code, "SW1A 1AA")
        main.findViewById<View>(R.id.btn_submit).tap()
        // The error is read after a pause. A live count still at 1 proves that nothing was saved.
        idle(500)
        assertEquals(app.getString(R.string.address_line1_empty), main.fieldError(R.id.text_input_address_line1))
        assertEquals(1, liveAddresses().size)
    }

    @Test
    fun postCodeOfTheWrongLengthIsRefused() {
        val main = openAddresses()
        main.findViewById<View>(R.id.btn_add_new_address).tap()
        main.type(R.id.edt_address_line1, "1 Horse Guards Road")
        // "SW1A 1A" is one character shorter than the accepted "SW1A 1AA".
        main.type(R.id.edt_post_code, "SW1A 1A")
        main.findViewById<View>(R.id.btn_submit).tap()
        // This error is waited for rather than read right after the tap.
        waitUntil("post code checked") { main.fieldError(R.id.text_input_post_code) != null }
        assertEquals(app.getString(R.string.postcode_invalid_length), main.fieldError(R.id.text_input_post_code))
        assertEquals(1, liveAddresses().size)
    }
}
