/*
 * Lets the user enter a postcode or zip code, validates it through the view model and a geocoding
 * call, and then opens either a branch list or a single branch's menu. initView reads the company
 * settings to pick the hint text and to decide whether search is active (isCityPolygon), then
 * registers the CleverTap inbox and handles an optional deep link. A search flows from search to
 * checkIsFullPostCodeZipcode2NoGeo to hitGoogleMapAPI to gotoStoreScreen. Restaurants continue
 * through getBranchesGeoLocation and findBranchById. The isLoading property drives the progress
 * bar and is set and cleared across these asynchronous observers. The last geocoded postcode and
 * LatLng are cached in prefs so that a repeated search skips the network.
 */
package com.evnelia.ui.home.postcode

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CTInboxStyleConfig
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.facebook.applinks.AppLinkData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomePostCodeBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Success
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.geocoder.AddressComponentType
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.ui.home.HomeFragmentDirections
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements the CleverTap inbox, push and display unit listener interfaces so initCleverTap can
 * register this fragment as the listener; only the two inbox callbacks do any work.
 */
class HomePostCodeFragment : BaseNavFragment<HomePostCodeViewModel, FragmentHomePostCodeBinding>(), CTInboxListener, CTPushNotificationListener,
    DisplayUnitListener {

    override val viewModel: HomePostCodeViewModel by viewModel()
    private lateinit var company: Company
    private var workFlowSettings: List<WorkFlowSetting> = emptyList()
    private var isCityPolygon = false
    /**
     * The setter copies the value onto the progress bar, so it may only be assigned once
     * viewBinding exists.
     */
    var isLoading = false
        set(value) {
            field = value
            viewBinding.progressBar.setVisible(value)
        }
    private var latLngPicker: LatLng? = null
    private var useZipCode = false
    /**
     * Copied from the company in initView and later passed to getBranches; search reads its own
     * local copy instead.
     */
    private var deliveryZoneType = ""

    override fun initView() {
        super.initView()
        company = viewModel.company
        // Throws if the view model has no workflow settings, so they must be loaded before the
        // view is set up.
        workFlowSettings = viewModel.workFlowSettings!!
        useZipCode = false
        // Rules are checked in order, so the last rule named zipCode or postCode decides. For
        // example, rules [zipCode, postCode] end with useZipCode = false. Other field names leave
        // the value unchanged.
        company.addressFieldRules.forEach {
            if (it.fieldName == "zipCode") {
                useZipCode = true
            } else if (it.fieldName == "postCode") {
                useZipCode = false
            }
        }
        val hintText = if (useZipCode) R.string.enter_zipcode else R.string.enter_postcode
        viewBinding.etPostCode.setHint(hintText)
        // Throws on a null zone type. Only the four zone types listed below set isCityPolygon and
        // run the map setup; any other value leaves isCityPolygon false, so search stops after the
        // empty check.
        deliveryZoneType = company.deliveryZoneType!!
        when (deliveryZoneType) {
            "RADIUS_MILES", "RADIUS_KILOMETRES" -> {
                isCityPolygon = true
                // For the justwings flavor the flag is forced back to false, while
                // setupGoogleMapService still runs.
                if (BuildConfig.FLAVOR == "justwings") {
                    isCityPolygon = false
                }
                setupGoogleMapService()
            }

            "POLYGON", "CITYPOLYGON" -> {
                isCityPolygon = true
                if (BuildConfig.FLAVOR == "justwings") {
                    isCityPolygon = false
                }
                setupGoogleMapService()
            }
        }
        initCleverTap()
        checkDeepLink()

        viewBinding.icDrawer.imageTintList = getMainViewModel().config
            .navbarTextColorList
    }

    private fun checkDeepLink() {
        if (BuildConfig.FLAVOR == "deliveree" ||
            BuildConfig.FLAVOR == "deliveryshark"
        ) {
            // The deferred link fetch has an empty callback, so only the launching intent's URI is
            // acted on below.
            AppLinkData.fetchDeferredAppLinkData(requireActivity()) { }
            // Deep link of the launching intent (null if there is none)
            val uri = requireActivity().intent.data
            //Deeplink : deliveree://store/1969
            if (uri != null && uri.host != null && (uri.host == "deliveryshark" || uri.host == "deliveree" || uri.host ==
                "store")
            ) {
                // Get the last item of the path, i.e. the branch id
                val lastPathSegment = uri.lastPathSegment
                // A last segment that is not all digits, such as "abc", is ignored and the intent
                // data is left in place.
                if (lastPathSegment != null && TextUtils.isDigitsOnly(lastPathSegment)) {
                    val branchId = lastPathSegment.toInt()
                    isLoading = true
                    findBranchById(branchId)
                    // Clearing the intent data keeps the same branch from being opened again when
                    // the view is recreated under the same activity intent.
                    requireActivity().intent.data = null
                }
            }
        }
    }


    private fun setupGoogleMapService() {
        val pref = getMainViewModel().storeSearchMapService
        val companyType = company.companyType

        // Saved values are prefilled only for the "zipcode2_no_geo" preference and a company type
        // other than RESTAURANT.
        if (pref == "zipcode2_no_geo" && companyType != "RESTAURANT") {
            setupZipCodeToAddress()
        }
    }

    private fun setupZipCodeToAddress() {
        // This replaces the hint chosen in initView, so zip-code companies see the postcode hint
        // on this path too.
        viewBinding.etPostCode.setHint(R.string.enter_postcode)
        // Both saved values must exist; if only one is present, the field stays empty.
        if (viewModel.prefs.postCodeSave != null &&
            viewModel.prefs.latLngSave != null
        ) {
            latLngPicker = viewModel.prefs.latLngSave
            viewBinding.etPostCode.setText(viewModel.prefs.postCodeSave)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener { (activity as MainActivity).toggleDrawer() }
        viewBinding.etPostCode.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                // The Done key goes through the search button, so keyboard hiding and searching
                // share one path.
                viewBinding.imageBtnSearch.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        viewBinding.imageBtnSearch.setOnClickListener {
            hideKeyboard()
            search()
        }

        viewBinding.imgPromotionsOffers.setOnClickListener {
            openAppInbox()
        }

    }

    private fun search() {
        // The input is uppercased with Locale.ROOT, so the comparison with the saved postcode does
        // not depend on the case the user typed.
        val postCode = removeWS(viewBinding.etPostCode.text.toString()).uppercase(Locale.ROOT)
        val companyType = company.companyType
        val deliveryZoneType = company.deliveryZoneType
        val countryCode = Util.getCompanyLocale(company).country

        if (postCode.isEmpty()) {
            showToast(R.string.postcode_required)
        } else {
            // The network path runs only when isCityPolygon is true and the map-service preference
            // is exactly "zipcode2_no_geo"; otherwise a non-empty search does nothing.
            if (isCityPolygon && getMainViewModel().storeSearchMapService != "autocomplete_only"
                && getMainViewModel().storeSearchMapService == "zipcode2_no_geo"
            ) {
                if (companyType == "RESTAURANT") {
                    // Restaurants are checked only in the food2u flavor, and only when the zone is
                    // not ZIPCODE2 or the country is not GB.
                    if (BuildConfig.FLAVOR == "food2u" &&
                        (deliveryZoneType != "ZIPCODE2" || countryCode != "GB")
                    ) {
                        checkIsFullPostCodeZipcode2NoGeo(postCode)
                    }
                } else {
                    val latLngSaved = viewModel.prefs.latLngSave
                    val postCodeSaved = viewModel.prefs.postCodeSave
                    // A cache hit skips both network calls. For example, searching "AB1 2CD" again
                    // after it was geocoded goes straight to gotoStoreScreen with the saved
                    // LatLng.
                    if (latLngSaved != null && postCodeSaved == postCode) {
                        gotoStoreScreen(latLngSaved, postCode)
                    } else if (deliveryZoneType != "ZIPCODE2" ||
                        countryCode != "GB"
                    ) {
                        checkIsFullPostCodeZipcode2NoGeo(postCode)
                    }
                }
            }
        }
    }

    private fun checkIsFullPostCodeZipcode2NoGeo(postCode: String) {
        val country = Util.getCompanyLocale(company).country
        // The observer can fire several times. A loading emission turns the spinner on, and a
        // successful check hands off to geocoding while the spinner stays on. Every other outcome
        // clears the spinner and shows a dialog or a toast.
        viewModel.isFullPostCode(
            postCode,
            country
        )
            .observe(getOwner(), {
                if (it.isLoading)
                    isLoading = true
                if (it.isSuccess) {
                    // Null data and successful == false both count as an invalid length.
                    val isFullPostCode = it.data as Success?
                    if (isFullPostCode?.successful == true)
                        hitGoogleMapAPI(postCode)
                    else {
                        isLoading = false
                        showAlertDialog(R.string.postcode_invalid_length)
                    }
                } else if (it.isError) {
                    isLoading = false
                    shortToast(R.string.response_error)
                }
            })
    }

    private fun hitGoogleMapAPI(postCode: String) {
        viewModel.hitGoogleMapAPI(postCode).observe(getOwner(), {
            // The spinner is cleared on any non-loading emission, success included.
            if (!it.isLoading)
                isLoading = false
            if (it.isSuccess) {
                var statusService =
                    (it.data as GeocodingResponse?)?.status?.lowercase(Locale.ROOT)
                // A partial match on the first result is treated as zero results, so a loosely
                // matched postcode shows the invalid dialog instead of navigating.
                if ((it.data as GeocodingResponse?)?.results?.firstOrNull()?.partialMatch == true)
                    statusService = "zero_results"

                if (statusService == "ok") {
                    val geoResult = (it.data as GeocodingResponse?)?.results?.firstOrNull()
                    val latLng = geoResult?.geometry?.location?.let { loc ->
                        LatLng(loc.lat, loc.lng)
                    }
                    if (latLng != null) {
                        // These values feed the cache check in search and the prefill in
                        // setupZipCodeToAddress. addressSave takes the long name of the first
                        // component whose first type is ROUTE, or null if there is none.
                        viewModel.prefs.latLngSave = latLng
                        viewModel.prefs.postCodeSave = postCode
                        viewModel.prefs.addressSave =
                            geoResult?.addressComponents?.firstOrNull { c ->
                                c.types[0] == AddressComponentType.ROUTE
                            }?.longName
                        gotoStoreScreen(latLng, postCode)
                    } else {
                        showToast(R.string.response_error)
                    }
                } else if (statusService == "zero_results") {
                    showAlertDialog(R.string.postcode_invalid2)
                } else {
                    // Any other status shows the response's error_message, falling back to the
                    // generic error text.
                    val message = (it.data as GeocodingResponse?)?.error_message
                        ?: getString(R.string.response_error)
                    showToast(message)
                }
            } else if (it.isError) {
                showToast(R.string.response_error)
            }
        })
    }

    /**
     * Restaurants go through the branch lookup; other company types navigate to the branch list
     * with the coordinates and postcode.
     */
    private fun gotoStoreScreen(latLng: LatLng, postCode: String) {
        val companyType = company.companyType
        if (companyType == "RESTAURANT") {
            getBranchesGeoLocation(latLng, postCode)
        } else {
            val action = HomeFragmentDirections.actionToBranchListFragment(
                latLng = latLng,
                postCode = postCode
            )
            navigate(action)
        }
    }

    private fun getBranchesGeoLocation(latLng: LatLng, postcode: String) {
        // Loading emissions are ignored here. Exactly one branch is fetched by id and opened
        // directly, keeping the spinner on until findBranchById ends. An empty or multi-branch
        // list goes to openStoreListing, and only a null list shows the no-stores dialog.
        viewModel.getBranches(
            deliveryZoneType,
            latLng.latitude, latLng.longitude,
            postcode
        )
            .observe(getOwner(), {
                if (it.isSuccess) {
                    val listStore = it.data as List<Branch>?
                    if (listStore != null) {
                        if (listStore.size == 1) {
                            findBranchById(listStore[0].id)
                        } else {
                            isLoading = false
                            openStoreListing(latLng)
                        }
                    } else {
                        isLoading = false
                        showNoStores()
                    }
                }
                if (it.isError) {
                    isLoading = false
                    showToast(R.string.response_error)
                }
            })
    }

    private fun openStoreListing(latLng: LatLng) {
        showToast("openStoreListing: $latLng")
    }

    private fun findBranchById(branchId: Int) {
        // Success and error both clear the spinner, and any non-null data navigates to the branch
        // menu, even when it comes with an error resource.
        viewModel.getBranch(branchId).observe(viewLifecycleOwner, { resource ->
            if (resource.isSuccess || resource.isError) {
                isLoading = false
                if (resource.data != null) {
                    val action = HomeFragmentDirections.actionToBranchMenuFragment(resource.data!!)
                    navigate(action)
                } else
                    isLoading = false
            }
        })
    }

    private fun showNoStores() {
        // The dialog is not cancelable, so the user must dismiss it with OK.
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.no_stores)
        builder.setPositiveButton(R.string.alert_ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.show()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomePostCodeBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentHomePostCodeBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentHomePostCodeBinding {
        return FragmentHomePostCodeBinding.bind(view)
    }

    /**
     * Call Clever Tap Api methods
     */
    private fun initCleverTap() {
        // If no default instance is returned, no listeners are set and the inbox button keeps its
        // layout visibility. The stored instance is what updateCountAppInbox and openAppInbox
        // read.
        CleverTapAPI.getDefaultInstance(requireActivity())?.let { defaultInstance ->
            viewModel.clevertapDefaultInstance = defaultInstance
            defaultInstance.setCTPushNotificationListener(this)
            defaultInstance.setCTNotificationInboxListener(this)
            viewBinding.imgPromotionsOffers.visibility = View.VISIBLE
            defaultInstance.initializeInbox()
        }
    }

    /**
     * Both inbox callbacks refresh the unread badge on the promotions icon.
     */
    override fun inboxDidInitialize() {
        updateCountAppInbox()
    }

    override fun inboxMessagesDidUpdate() {
        updateCountAppInbox()
    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>) {
    }

    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>) {
    }

    private fun updateCountAppInbox() {
        // Relies on initCleverTap having stored the instance, which it does before registering the
        // listener that triggers this call.
        viewBinding.imgPromotionsOffers.setBadgeValue(viewModel.clevertapDefaultInstance!!.inboxMessageUnreadCount)
            .setBadgeOvalAfterFirst(true).setBadgeTextSize(12f).setBadgePosition(1).setShowCounter(true)
            .setBadgePadding(1)
    }

    private fun openAppInbox() {
        //Set tab names
        val tabs = ArrayList<String>()
        tabs.add("Promotions")
        tabs.add("Offers")
        //Customize using inbox style config
        val config = CTInboxStyleConfig()
        config.tabs = tabs //Do not use this line if you don't want to use tabs
        config.tabBackgroundColor = "#272727"
        config.selectedTabIndicatorColor = "#E6E21C"
        config.selectedTabColor = "#E6E21C"
        config.unselectedTabColor = "#FFFFFF"
        config.backButtonColor = "#FFFFFF"
        config.navBarTitleColor = "#FFFFFF"
        config.navBarTitle = "MY INBOX"
        config.navBarColor = "#272727"
        config.inboxBackgroundColor = "#FFFFFF"
        // The inbox opens only when initCleverTap stored an instance; otherwise the tap does
        // nothing.
        if (viewModel.clevertapDefaultInstance != null) viewModel.clevertapDefaultInstance!!.showAppInbox(config) //Opens activity with tabs
    }
}
