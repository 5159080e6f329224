/*
 * Shows a branch-list screen titled by a postcode or a reverse-geocoded address, with a
 * full-screen popup that lets the user switch between the device location and the last searched
 * point. The popup is built once in initView, and each of its rows closes it and hides the dim
 * layer before acting. The location row goes through the permission check, the permission callback
 * and then getDeviceLocation, while the last-search row uses the navigation argument directly.
 * Both paths store the chosen point in latitude and longitude, swap which check mark is visible
 * and call changeLocation, which only adjusts tab and marker visibility.
 */
package com.evnelia.ui.branch_list

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.LatLng
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentBranchListGeoLocationBinding
import com.evnelia.extentions.visible
import com.evnelia.fcm.GPSTracker
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BranchListGeoLocationFragment : BaseNavFragment<BranchListViewModel, FragmentBranchListGeoLocationBinding>() {

    override val viewModel: BranchListViewModel by viewModel()
    private val prefs: AppPrefs by inject()

    private val args: BranchListGeoLocationFragmentArgs by navArgs()
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 11
    val PLACE_PICKER_CITYPOLEGON = 22
    val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_ADD_ADDRESS = 33
    private var mLocationPermissionGranted = false
    private lateinit var tvLastAddress: TextView
    private lateinit var imgCurrentLocCheck: ImageView
    private lateinit var imgLastSearchCheck: ImageView
    /**
     * Point last chosen by the user; it stays 0.0,0.0 until a popup row sets it, and
     * changeLocation reads it.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    override fun initView() {
        super.initView()
        viewBinding.aoLinearProgress.hide()
        when (BuildConfig.APPLICATION_ID) {
            "com.example.storeone", "com.example.storetwo" -> {

            }

            "com.example.storethree" -> {
            }
            "com.example.storefour" -> {
            }
        }

        // The non-null assertion makes the screen throw if it is opened without a latLng argument,
        // even when a postCode is given.
        val latLng = this.args.latLng!!
        // A supplied postcode wins, e.g. "ab1 2cd" is shown as "AB1 2CD"; otherwise the title is
        // the geocoded address, which can be an empty string.
        viewBinding.tvTitle.text =
            if (args.postCode != null) args.postCode!!.uppercase() else getCompleteAddressString(
                latLng.latitude,
                latLng.longitude
            )

        val popUpView: View =
            layoutInflater.inflate(R.layout.popup_geolocation, null) // inflating popup layout
        // The popup is not focusable (last argument false), so the dim layer is toggled by hand
        // next to every show and dismiss.
        val pwindo = PopupWindow(
            popUpView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, false
        )

        tvLastAddress = popUpView.findViewById(R.id.tv_last_address)
        // This row always describes the navigation argument, not any point chosen later.
        tvLastAddress.text = getCompleteAddressString(latLng.latitude, latLng.longitude)
        imgCurrentLocCheck = popUpView.findViewById(R.id.img_current_loc_check)
        imgLastSearchCheck = popUpView.findViewById(R.id.img_last_search_check)
        val lnCurrentLoc = popUpView.findViewById<LinearLayout>(R.id.ln_current_loc)
        val lnLastSearched = popUpView.findViewById<LinearLayout>(R.id.ln_last_searched)
        val lnNewAddress = popUpView.findViewById<LinearLayout>(R.id.ln_new_address)

        // Set Current Location availability
        lnCurrentLoc.visible = mainViewModel.storeSearchPinMyLocation

        lnCurrentLoc.setOnClickListener {
            pwindo.dismiss()
            viewBinding.bacDimLayout.visible = false
            // If the current-location mark is already visible, the tap only closes the popup;
            // otherwise it starts the permission-then-location path.
            if (!imgCurrentLocCheck.visible)
                getLocationPermission()
        }
        lnLastSearched.setOnClickListener {
            pwindo.dismiss()
            viewBinding.bacDimLayout.visible = false
            // The point and title are reset on every tap, but the tabs are only refreshed when
            // switching away from the current-location choice, which shows as the last-search mark
            // being GONE.
            latitude = latLng.latitude
            longitude = latLng.longitude
            viewBinding.tvTitle.text = getCompleteAddressString(latitude, longitude)
            if (imgLastSearchCheck.visibility == View.GONE) {
                imgCurrentLocCheck.visibility = View.GONE
                imgLastSearchCheck.visibility = View.VISIBLE
                changeLocation()
            }

        }

        lnNewAddress.setOnClickListener {
            pwindo.dismiss()
            viewBinding.bacDimLayout.visible = false
            // Only these two map-service modes go back to the previous screen; with any other
            // value the tap just closes the popup.
            if (mainViewModel.storeSearchMapService == "autocomplete_only" || mainViewModel.storeSearchMapService == "zipcode2_no_geo") {
                navigateUp()
            }
        }

        /**
         * set click listeners and implements methods
         */
        viewBinding.lnGeoLocation.setOnClickListener {
            // Toggles the popup as a dropdown under the header row and keeps the dim overlay in
            // step with it.
            if (pwindo.isShowing) {
                pwindo.dismiss()
                viewBinding.bacDimLayout.visible =
                    false
            } else {
                pwindo.showAsDropDown(viewBinding.lnGeoLocation)
                viewBinding.bacDimLayout.visible =
                    true
            }
        }
    }

    /**
     * Asks for one reverse-geocoding result and joins all its address lines with no separator,
     * then strips newlines. A thrown exception, a null list or an empty list each give an empty
     * string.
     */
    private fun getCompleteAddressString(lat: Double, log: Double): String {
        val geoCoder = Geocoder(activity, Locale.getDefault())
        var strAdd = ""
        try {
            // This overload returns its result directly, on the calling thread, which here is the
            // main thread from initView and click handlers.
            val addresses = geoCoder.getFromLocation(
                lat,
                log, 1
            )
            if (addresses != null) {
                val returnedAddress = addresses.firstOrNull()
                val strReturnedAddress = StringBuilder("")
                if (returnedAddress != null) {
                    for (i in 0..returnedAddress.maxAddressLineIndex) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i))
                    }
                    strAdd = strReturnedAddress.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strAdd.replace("\n", "")
    }

    /**
     * Request get current location
     */
    private fun getLocationPermission() {
        /*
     * Request location permission, so that we can get the location of the
     * device.
     */if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Already granted: the location is read at once with no dialog.
            mLocationPermissionGranted = true
            getDeviceLocation()
        } else {
            // If the permission is missing, access is requested with code 11; the device location
            // is read once the request result reports it granted.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for this request code continues; a denial or an empty result array leaves
        // the current choice and marks unchanged without any message.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            mLocationPermissionGranted = true
            getDeviceLocation()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getDeviceLocation() {
        // A new tracker is made for each request, and its mLatitude and mLongitude are read only
        // after canGetLocation returns true.
        val tracker = GPSTracker(requireContext())
        if (!tracker.canGetLocation()) {
            // With no location available the settings alert is shown, and the stored point, title
            // and check marks are left as they were.
            tracker.showSettingsAlert()
        } else {
            // The title becomes a fixed label rather than a geocoded address, unlike the
            // last-search path.
            viewBinding.tvTitle.text = getString(R.string.current_location)
            latitude = tracker.mLatitude
            longitude = tracker.mLongitude
            imgCurrentLocCheck.visibility = View.VISIBLE
            imgLastSearchCheck.visibility = View.GONE
            changeLocation()
        }
    }

    private fun changeLocation() {
        addViewPagerTabs(LatLng(latitude, longitude))
    }

    /**
     * Pickup and delivery tabs are always hidden. Catering and curbside are hidden when a business
     * category is set, when a category id other than -1 was passed, or when latLng is null.
     * changeLocation never passes null, so with neither category set their visibility is left
     * unchanged. The marker image is hidden only in the business-category case.
     */
    private fun addViewPagerTabs(latLng: LatLng?) {
        viewBinding.aoTabPickup.visibility = View.GONE
        viewBinding.aoTabDelivery.visibility = View.GONE
        if (mainViewModel.businessCategory != null) {
            viewBinding.aoImageMarker.visibility = View.GONE
            viewBinding.aoTabCatering.visibility =
                View.GONE
            viewBinding.aoTabCurbside.visibility =
                View.GONE
        } else if (args.categoryId != -1) {
            viewBinding.aoTabCatering.visibility =
                View.GONE
            viewBinding.aoTabCurbside.visibility =
                View.GONE
        } else if (latLng == null) {
            viewBinding.aoTabCatering.visibility =
                View.GONE
            viewBinding.aoTabCurbside.visibility =
                View.GONE
        }
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun initListeners() {
        super.initListeners()
        // The back arrow leaves the screen without applying any choice.
        viewBinding.icBack.setOnClickListener { navigateUp() }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchListGeoLocationBinding {
        // attachToRoot is false, so the returned root is not yet added to container.
        return FragmentBranchListGeoLocationBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(
        view: View
    ): FragmentBranchListGeoLocationBinding {
        return FragmentBranchListGeoLocationBinding.bind(view)
    }
}
