/*
 * Shows a Google map with a place-search box so the user can pick a location, then offers further
 * navigation based on the company's branches. The map is added as a child fragment when the view
 * is set up, and a saved LatLng from prefs centres the map and fills the search box. Each company
 * emitted by the view model sets up country-limited autocomplete and requests that company's
 * branches. The branches' order types decide which order buttons appear. The latLng field is
 * written by three paths: the saved value, a picked suggestion and the camera settling. The Find
 * button saves it before moving on.
 */
package com.evnelia.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Places
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeMapBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.showToast
import com.evnelia.extentions.toEditable
import com.evnelia.extentions.visible
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.ui.common.PlaceAutocompleteAdapter
import com.evnelia.utils.GoogleApiUtils
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeMapFragment : BaseNavFragment<HomeViewModel, FragmentHomeMapBinding>(),
    OnMapReadyCallback,
    AdapterView.OnItemClickListener {

    /**
     * When false, the next camera-idle event is skipped once and the flag is turned back on. This
     * stops camera moves made by code, namely the initial centring and a picked suggestion, from
     * overwriting the search text with a reverse-geocoded address.
     */
    private var isListenForCamera = false
    /**
     * Current chosen location. It stays null until restored from prefs, picked from suggestions or
     * taken from the camera when it settles.
     */
    private var latLng: LatLng? = null
    /**
     * Stays null until the company's country is known, so the search box has no suggestion source
     * before then.
     */
    private var autoCompleteAdapter: PlaceAutocompleteAdapter? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var map: GoogleMap? = null
    private var company: Company? = null
    private var branchList: ArrayList<Branch> = arrayListOf()
    override val viewModel: HomeViewModel by viewModel()

    override fun initView() {
        super.initView()
        setMapFragment()
        viewModel.prefs.latLngSave?.let {
            latLng = it
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Autocomplete is only built when the company has a locale country, while branches are
        // requested for every emitted company.
        viewModel.getCompany.observe(viewLifecycleOwner) {
            company = it
            if (it?.companyLocale?.country != null) {
                setAutoCompleteView(it.companyLocale.country)
            }
            // Passes companyType, converted to a string, as the lookup argument.
            viewModel.findBranchesByCompanyId(it.companyType.toString())
        }
        viewModel.findBranchesByCompanyId.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Replaces the whole list, then re-evaluates which order buttons to show.
                    branchList = it.data as ArrayList<Branch>
                    setUI()
                }
                Status.ERROR -> {
                    Log.d(it.message)
                    showToast(it.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * Shows each order button if at least one branch has that order type active. Buttons are only
     * turned on here, never hidden, and the loop stops once both are visible. Example: with branch
     * A active for collection and branch B for curb-side, both buttons show after B is checked. An
     * empty list leaves both as the layout set them.
     */
    private fun setUI() {
        for (branch in branchList) {
            if (Util.checkOrderTypeActive(branch, "COLLECTION")) {
                viewBinding.btnOrderCollection.visible = true
            }
            if (Util.checkOrderTypeActive(branch, "CURB-SIDE")) {
                viewBinding.btnOrderCurbSide.visible = true
            }
            if (viewBinding.btnOrderCurbSide.visible && viewBinding.btnOrderCollection.visible) {
                break
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Saves the location only when one is set, then navigates without passing it as an
        // argument.
        viewBinding.btnFind.setOnClickListener {
            latLng?.let {
                viewModel.saveLatLngAddress(it)
            }
            //goto next page
            val direction = HomeMapFragmentDirections.actionToHomeCategoryCircleFragment()
            navigate(direction)
        }
        viewBinding.btnOrderCurbSide.setOnClickListener {

        }
        viewBinding.btnOrderCollection.setOnClickListener {
            navigate(HomeMapFragmentDirections.actionToBranchListFragment())
        }
        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }
        // The adapter is attached again on every touch because the camera-idle path detaches it
        // while it writes the address text.
        viewBinding.autoCompleteView.setOnTouchListener { _, event ->
            viewBinding.autoCompleteView.setAdapter(autoCompleteAdapter)
            if (event.action == MotionEvent.ACTION_UP) {
                // Tap on the end drawable clears the text
                if (event.x >= viewBinding.autoCompleteView.width - viewBinding.autoCompleteView.compoundDrawables[2].bounds.width()) {
                    viewBinding.autoCompleteView.setText("")
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        //Getting LatLng for autocomplete address
        isListenForCamera = false
        val item = autoCompleteAdapter?.getItem(position)
        val placeID = item?.placeId.toString()
        // The place lookup is asynchronous, so latLng and the camera change only when it succeeds.
        // The first result is used and the buffer is released afterwards. The keyboard is hidden
        // right away without waiting for the result.
        val placeResult = Places.getGeoDataClient(requireActivity()).getPlaceById(placeID)
        placeResult.addOnSuccessListener { places ->
            val place = places.get(0)
            latLng = place.latLng
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 16f))
            places.release()
        }
        hideKeyboard()
    }

    /**
     * Restores the saved location into both the search text and the camera at zoom 16 before
     * registering the idle listener, which then follows where the user leaves the map.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        if (latLng != null) {
            viewBinding.autoCompleteView.setText(
                Util.addressFromLatLong(
                    requireContext(),
                    latLng!!.latitude,
                    latLng!!.longitude
                )
                    ?.toEditable()
            )
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 16f))
        }
        // Every idle event after a skipped one reverse-geocodes the camera centre, stores it as
        // latLng and writes the address while the adapter is removed.
        map.setOnCameraIdleListener {
            if (isListenForCamera) {
                val addressText = GoogleApiUtils.latLngToAddress(
                    requireContext(),
                    map.cameraPosition.target
                )
                latLng = map.cameraPosition.target
                viewBinding.autoCompleteView.setAdapter(null)
                viewBinding.autoCompleteView.setText(addressText)
            } else {
                isListenForCamera = true
            }
        }
    }


    /**
     * Builds a Places client tied to the activity's lifecycle, with client id 0 and an empty
     * connection-failure handler. It also builds an adapter whose suggestions are limited to
     * countryCode and makes this fragment the suggestion click handler.
     */
    private fun setAutoCompleteView(countryCode: String) {
        // Construct a GoogleApiClient for the {@link Places#GEO_DATA_API} using AutoManage
        // functionality, which automatically sets up the API client to handle Activity lifecycle
        // events.
        mGoogleApiClient =
            GoogleApiClient.Builder(requireContext())
                .enableAutoManage(
                    requireActivity(),
                    0
                ) { }
                .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
                .build()

        val typeFilter =
            AutocompleteFilter.Builder()
                .setCountry(countryCode)
                .build()
        // Set up the adapter that will retrieve suggestions from the Places Geo Data API,
        // restricted to the given country.
        autoCompleteAdapter = PlaceAutocompleteAdapter(
            requireContext(), R.layout.item_address_search,
            mGoogleApiClient!!,
            null, typeFilter
        )
        viewBinding.autoCompleteView.setAdapter(autoCompleteAdapter)
        viewBinding.autoCompleteView.onItemClickListener = this
    }


    /**
     * The map is created in code and added into map_container, and onMapReady runs on this
     * fragment once the map is ready.
     */
    private fun setMapFragment() {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .add(R.id.map_container, mapFragment).commit()
        mapFragment.getMapAsync(this)
    }

    /**
     * Stops auto-management and disconnects while paused, and onResume reconnects the same client.
     */
    override fun onPause() {
        super.onPause()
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
    ): FragmentHomeMapBinding {
        // attachToParent is false, so the fragment framework adds the view to the container.
        return FragmentHomeMapBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentHomeMapBinding {
        // Binds to an already inflated view instead of inflating a new one.
        return FragmentHomeMapBinding.bind(view)
    }

}
