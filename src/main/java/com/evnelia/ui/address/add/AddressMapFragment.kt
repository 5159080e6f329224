/*
 * Lets the user choose an address location on a Google map, either by typing into a Places
 * autocomplete field or by panning the map. Once ready, the map is centred on the company's
 * country or on the coordinates of the address being edited. Picking a suggestion fetches that
 * place and moves the camera. When the camera settles after a pan, its centre is turned into text
 * through GoogleApiUtils.latLngToAddress. Find writes the text and latLng into the nav-graph view
 * model shared with the add-address screen, then navigates there.
 */
package com.evnelia.ui.address.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.Places
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentMapBinding
import com.evnelia.extentions.disableFor
import com.evnelia.extentions.hideKeyboard
import com.evnelia.models.Company
import com.evnelia.ui.common.PlaceAutocompleteAdapter
import com.evnelia.utils.GoogleApiUtils
import org.koin.android.ext.android.get

class AddressMapFragment : BaseNavFragment<AddressViewModel, FragmentMapBinding>(),
    OnMapReadyCallback,
    AdapterView.OnItemClickListener {

    /**
     * Scoped to the main_navigation graph, so the next screen reads the same selectedLatLng and
     * selectedAddress instances.
     */
    override val viewModel: AddressViewModel by navGraphViewModels(R.id.main_navigation) {
        AddressViewModel.Factory(
            get(),
            get(),
            get()
        )
    }

    private val args: AddressMapFragmentArgs by navArgs()

    // Country ISO code to the point the map is centered on
    private val isos: HashMap<String, LatLng> = object : HashMap<String, LatLng>() {
        init {
            // Only these two codes are mapped; for any other country onMapReady gets null and
            // leaves the camera where the map opens.
            put("GB", LatLng(54.0, -2.5))
            put("FR", LatLng(46.6, 2.4))
        }
    }

    private var mGoogleApiClient: GoogleApiClient? = null
    private var autoCompleteAdapter: PlaceAutocompleteAdapter? = null

    private var company: Company? = null
    private var latLng: LatLng? = null
    private var map: GoogleMap? = null
    /**
     * While false, the next camera-idle event is skipped and the flag is set back to true, so a
     * programmatic camera move does not overwrite the text.
     */
    private var isListenForCamera = false

    /**
     * Assigned only in the coordinates branch of onMapReady and read straight after.
     */
    private lateinit var longitude: String
    private lateinit var latitude: String

    override fun initView() {
        super.initView()
        setMapFragment()
    }

    override fun initViewModel() {
        super.initViewModel()
        // With no company or no country, the autocomplete adapter and API client are never built.
        company = mainViewModel.prefs.company
        company?.let {
            it.companyLocale?.country?.let { country -> setAutoCompleteView(country) }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnFind.setOnClickListener {
            val address = viewBinding.autoCompleteView.text.toString()
            // Find does nothing until there is typed text or a chosen position.
            if (address.isNotEmpty() || latLng != null) {
                it.disableFor(1000L)
                viewModel.selectedLatLng.value = latLng
                viewModel.selectedAddress.value = address
                val action = AddressMapFragmentDirections
                    .actionToAddAddressFragment(args.address)
                navigate(action)
            }
        }

        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.autoCompleteView.setOnTouchListener(object : View.OnTouchListener {

            @Suppress("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Re-attached on every touch because the camera-idle handler detaches it before
                // writing geocoded text.
                viewBinding.autoCompleteView.setAdapter(autoCompleteAdapter)
                if (event.action == MotionEvent.ACTION_UP) {
                    // Tap on the right compound drawable clears the text
                    if (event.x >= (viewBinding.autoCompleteView.width - viewBinding.autoCompleteView.compoundDrawables[2].bounds.width() * 1.5)) {
                        // Example: with a 400px-wide field and a 40px drawable, taps at x of 340
                        // or more clear the text. Returning true consumes the tap.
                        viewBinding.autoCompleteView.setText("")
                        return true
                    }
                }
                // False lets the field handle the touch normally, for focus and caret placement.
                return false
            }
        })
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Keeps the camera move in onPlaceFetched from replacing the chosen suggestion's text with
        // a geocoded address.
        isListenForCamera = false
        val item = autoCompleteAdapter?.getItem(position)
        val placeId = item?.placeId.toString()
        run {
            // Only success is handled; a failed lookup leaves latLng and the camera unchanged.
            Places.getGeoDataClient(requireActivity())
                .getPlaceById(placeId)
                .addOnSuccessListener { places ->
                    onPlaceFetched(places)
                }
        }
        hideKeyboard()
    }

    private fun onPlaceFetched(places: PlaceBufferResponse) {
        // The place is read before release(), because the buffer's entries should not be used
        // after it is released.
        val place = places[0]
        latLng = place.latLng
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 16f))
        places.release()
    }

    /*
   * Centers the map on the company's country, or on the coordinates
   * of the address being edited
   */
    override fun onMapReady(map: GoogleMap) {
        // Kept so onPlaceFetched can move the camera later.
        this.map = map
        company?.let {
            // Example: country "FR" gives LatLng(46.6, 2.4) at zoom 5.5, while "DE" gives null and
            // no move.
            val code = isos[it.companyLocale?.country ?: ""]
            code?.let { latLng ->
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.5f))
            }
        }


        map.setOnCameraIdleListener {
            if (isListenForCamera) {
                val address = GoogleApiUtils.latLngToAddress(requireContext(), map.cameraPosition.target)
                latLng = map.cameraPosition.target
                // Without the adapter, setText does not filter suggestions or open the dropdown.
                viewBinding.autoCompleteView.setAdapter(null)
                viewBinding.autoCompleteView.setText(address)
            } else {
                isListenForCamera = true
            }
        }
        // An address passed with fields marks edit mode; otherwise this is a new address.
        if (args.address != null && args.address?.addressFields != null)  {

                val autoCompleteAddressField = args.address?.addressFields?.get(0)?.fieldValue
                viewBinding.autoCompleteView.setText(autoCompleteAddressField)

                args.address?.getAddressFieldValue("coordinates")?.let {
                    // Example: "51.5,-0.12" gives latitude "51.5" and longitude "-0.12", and the
                    // camera moves there at zoom 16.
                    it.split(",").apply {
                        latitude = this[0]
                        longitude = this[1]
                    }
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(latitude.toDouble(), longitude.toDouble()),
                            16f
                        )
                    )
                    // Sets latLng from the camera target so Find works without any further
                    // interaction.
                    latLng = map.cameraPosition.target
                }


            viewModel.isEdit = true
        } else {
            viewModel.isEdit = false
        }
    }

    private fun setAutoCompleteView(countryCode: String) {
        // With enableAutoManage under client id 0, the activity connects and disconnects the
        // client. Connection failures reach an empty listener.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .enableAutoManage(requireActivity(), 0) {}
            .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
            .build()

        val filter = AutocompleteFilter.Builder()
            .setCountry(countryCode)
            .build()

        autoCompleteAdapter = PlaceAutocompleteAdapter(
            requireContext(), R.layout.item_address_search, mGoogleApiClient!!,
            null, filter
        )
        viewBinding.autoCompleteView.apply {
            setAdapter(autoCompleteAdapter)
            // Suggestion taps go to onItemClick above.
            onItemClickListener = this@AddressMapFragment
        }
    }

    private fun setMapFragment() {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().add(R.id.map_container, mapFragment).commit()
        // onMapReady is called once the map is ready.
        mapFragment.getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()
        // Stopping auto-management frees client id 0 on the activity, so setAutoCompleteView can
        // register a new client when the view is rebuilt.
        mGoogleApiClient?.stopAutoManage(requireActivity())
        mGoogleApiClient?.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // Connects the client again after onPause, since the adapter keeps using the same instance.
        mGoogleApiClient?.let { if (!it.isConnected && !it.isConnecting) it.connect() }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMapBinding = FragmentMapBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentMapBinding = FragmentMapBinding.bind(view)
}
