/*
 * Collects a customer's delivery address and submits it, either creating a new address or updating
 * the one passed in the navigation arguments. initView reads the stored customer, company and map
 * service, and then setUI decides which rows are shown and prefills the fields. On submit, the
 * input is validated first. Depending on the company's delivery zone type and the map service, the
 * post code may then be checked by the server and geocoded before saveAddress builds the field
 * list and calls create or update. Each network step returns LiveData observed with owner, and the
 * view model's loading flag drives the progress bar.
 */
package com.evnelia.ui.address.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.LatLng
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAddAddressBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.extentions.visible
import com.evnelia.models.Address
import com.evnelia.models.AddressField
import com.evnelia.models.Area
import com.evnelia.models.City
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.utils.Util
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Screen for entering or editing an address. Whether it is in edit mode comes from
 * viewModel.isEdit(), not from whether args.address is null.
 */
class AddressAddFragment : BaseNavFragment<AddressViewModel, FragmentAddAddressBinding>() {

    /**
     *  Address type which will be used to submit API
     * */
    private var addressType: String? = null
    /**
     * Filled in initView from prefs before setUI runs. saveAddress uses its id as the owner of a
     * new address.
     */
    private lateinit var customer: Customer
    /**
     * Filled in initView. Its addressFieldRules and deliveryZoneType decide which fields are
     * shown, validated and sent.
     */
    private lateinit var company: Company
    private var city: City? = null
    private var area: Area? = null
    /**
     * A copy of mainViewModel.addAddressMapService. The value "zipcode2_no_geo" turns on
     * prefilling from saved prefs and the geocoding path in submitAddress.
     */
    private var addAddressMapService:String? = null

    /**
     *Boolean to check whether use zipcode or post code according to company
     */
    private var useZipCode:Boolean = false

    /**
     * Scoped to the main_navigation graph, so selectedLatLng and the edit state are shared with
     * the other screens in that graph for as long as the graph lives. The factory takes three
     * dependencies resolved from Koin.
     */
    override val viewModel: AddressViewModel by navGraphViewModels(R.id.main_navigation) {
        AddressViewModel.Factory(getKoin().get(), getKoin().get(),getKoin().get())
    }
    /**
     * Set from the edited address's coordinates or from a geocoding result. The zipcode2_no_geo
     * branch of submitAddress also reloads it from selectedLatLng.
     */
    private var latLng: LatLng? = null
    /**
     * Stays in the same order as the localised spinner labels in chooseAddressType, so one spinner
     * position indexes both arrays. The English value is the one that is stored.
     */
    private val addressTypes = arrayOf("Apartment", "Home", "Office")
    private val args: AddressMapFragmentArgs by navArgs()
    private val prefs: AppPrefs by inject()
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddAddressBinding {
        // attachToRoot is false because the base fragment attaches the returned root itself.
        return FragmentAddAddressBinding.inflate(inflater, container, false);
    }

    override fun bindViewBinding(view: View): FragmentAddAddressBinding {
        return FragmentAddAddressBinding.bind(view);
    }

    override fun initView() {
        super.initView()
        // The title follows the view model's edit flag, so a shared view model left in edit mode
        // shows "edit" here.
        if (viewModel.isEdit()) viewBinding.tvTitle.text = getString(R.string.edit_address)
        else viewBinding.tvTitle.text = getString(R.string.add_address)

        args.address?.coordinates?.let {
            latLng = it
        }
        addAddressMapService = mainViewModel.addAddressMapService
        // A customer and a company must already be stored in prefs when this screen opens, because
        // !! throws on null. They are read before setUI, which reads company.
        customer = mainViewModel.prefs.customer!!
        company = mainViewModel.prefs.company!!

        setUI()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.tvCity.setOnClickListener {
        }
        viewBinding.tvArea.setOnClickListener {
        }
        // Tapping the whole address-type row opens the spinner's dropdown, as if the spinner
        // itself had been tapped.
        viewBinding.lnAddressType.setOnClickListener {
            viewBinding.spinAddressType.performClick()
        }
        viewBinding.btnSubmit.setOnClickListener {
            // Validation clears old errors before checking again, so each submit shows only the
            // errors that apply now.
            hideKeyboard()
            resetErrorsEditText()
            submitAddress()
        }

    }

    override fun initViewModel() {
        super.initViewModel()
        // While a request is in flight, the progress bar shows and the button label is blanked so
        // the two do not overlap.
        viewModel.isLoading().observe(owner) {
            viewBinding.linearProgress.setVisible(it)
            viewBinding.tvTitleBtn.text = if (it) "" else getString(R.string.user_info_save)
        }
    }

    private fun setUI() {
        // map is used only for its side effect. The last rule named zipCode or postCode wins. For
        // example, rules [zipCode, postCode] leave useZipCode false, and with no such rule it
        // stays false.
        company.addressFieldRules.map {
            if(it.fieldName == "zipCode"){
                useZipCode = true
            }else if(it.fieldName == "postCode"){
                useZipCode = false
            }
        }
        // The hint uses the zipcode string when useZipCode is true and the postcode string
        // otherwise.
        val hint = getString(useZipCode.then(R.string.zipcode) ?: R.string.postcode)
        viewBinding.textInputPostCode.hint = hint

        // In CITYAREA zones the city/area block is shown, and the post-code row appears only if a
        // company rule names postCode or zipCode. The visibility set last decides.
        if (company.deliveryZoneType == "CITYAREA") {
            viewBinding.lnCityArea.setVisible(true)
            viewBinding.lnZipcode.setVisible(false)
            viewBinding.rlContainerAddress.setVisible(true)
            viewBinding.lnCountry9.setVisible(false)
            viewBinding.lnZipcode.setVisible(company.addressFieldRules.any { it.fieldName == "postCode" || it.fieldName == "zipCode" })
        } else {
            viewBinding.lnCityArea.setVisible(false)
            viewBinding.lnZipcode.setVisible(true)
            // For polygon or radius zones the post code starts read-only, because it normally
            // comes with the chosen location. The zipcode2_no_geo service reopens the field and
            // restores the last saved address line and post code.
            viewBinding.edtPostCode.isEnabled = !company.isDeliveryZoneTypePolygonOrRadius()
            if (addAddressMapService == "zipcode2_no_geo") {
                viewBinding.edtPostCode.isEnabled = true
                viewBinding.edtAddressLine1.setText(prefs.addressSave ?: "")
                viewBinding.edtPostCode.setText(prefs.postCodeSave ?: "")
            }
        }
        // Values from the address being edited are applied after the prefs values, so they
        // override them.
        args.address?.getAddressFieldValue("addressLine1")?.let {
            viewBinding.edtAddressLine1.setText(it)
        }
        args.address?.getAddressFieldValue("addressLine2")?.let {
            viewBinding.edtAddressLine2.setText(it)
        }
        args.address?.getAddressFieldValue("postCode")?.let {
            viewBinding.edtPostCode.setText(it.uppercase())
        }
        // zipCode is read after postCode, so if the edited address has both, the zip code ends up
        // in the field.
        args.address?.getAddressFieldValue("zipCode")?.let {
            viewBinding.edtPostCode.setText(it.uppercase())
        }
        // Whatever was decided above, an empty post-code field is always left editable so the user
        // can type one.
        if (viewBinding.edtPostCode.text.toString().isEmpty()) viewBinding.edtPostCode.isEnabled =
            true
    }


    private fun chooseAddressType() {
        val localisedAddressTypes = arrayOf(getString(R.string.apartment), getString(R.string.home), getString(R.string.office))
        val adapter = SpinnerAdapter(localisedAddressTypes, requireContext())
        viewBinding.spinAddressType.adapter = adapter
        viewBinding.spinAddressType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Stores the English type for submission but shows the localised label. For
                    // example, position 1 stores "Home" and displays R.string.home.
                    addressType = addressTypes[position]
                    viewBinding.edtAddressType.setText(localisedAddressTypes[position])
                    when (addressType) {
                        "Home" -> {
                            viewBinding.textInputBuildingName.setVisible(false)
                            viewBinding.textInputFloor.setVisible(false)
                            viewBinding.textInputNo.hint = getString(R.string.home_no)
                        }
                        "Apartment" -> {
                            viewBinding.textInputBuildingName.setVisible(true)
                            viewBinding.textInputFloor.setVisible(true)
                            viewBinding.textInputNo.hint = getString(R.string.apartment_no)
                        }
                        "Office" -> {
                            viewBinding.textInputBuildingName.setVisible(true)
                            viewBinding.textInputFloor.setVisible(true)
                            viewBinding.textInputNo.hint = getString(R.string.office_no)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
    }

    private fun submitAddress() {
        // The post code is normalised with removeWS and then uppercased, for example "ab1" becomes
        // "AB1". The same normalised value is used for validation, the server check, the
        // comparison with prefs and saving.
        val postCode = viewBinding.edtPostCode.text.toString().removeWS().uppercase()
        if (company.deliveryZoneType == "CITYAREA") {
            if (checkValidateCityArea(postCode)) {
                if (area != null) {
                    when (viewBinding.lnZipcode.visible) {
                        true -> checkIsFullPostCode(postCode)
                        false -> saveAddress(postCode)
                    }
                } else showToast(R.string.area_required)
            }
        } else {
            if (!checkValidate(postCode)) return
            when (addAddressMapService) {
                "zipcode2_no_geo" -> {
                    // For zipcode2_no_geo, the earlier geocode is reused only when a location
                    // exists and the post code equals the one saved with it. For example, "AB1"
                    // saved earlier and "AB1" typed now skips both network checks.
                    latLng = viewModel.selectedLatLng.value
                    if (latLng != null && prefs.postCodeSave == postCode) saveAddress(postCode)
                    else {
                        // Otherwise, ZIPCODE2 zones only check that the post code is complete.
                        // Other zone types also geocode it through hitGoogleMapAPI before saving.
                        when (company.deliveryZoneType) {
                            "ZIPCODE2" -> {
                                checkIsFullPostCode(postCode)
                            }
                            else -> {
                                checkIsFullPostCodeZipcode2NoGeo(postCode)
                            }
                        }
                    }
                }
                else -> {
                    // For other map services, only ZIPCODE2 zones check the post code with the
                    // server first. Everything else is saved at once.
                    when (company.deliveryZoneType) {
                        "ZIPCODE2" -> {
                            checkIsFullPostCode(postCode)
                        }
                        else -> {
                            saveAddress(postCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether the post code is complete for the company's country. On success it
     * goes on to geocoding instead of saving. The loading flag stays on through that step.
     */
    private fun checkIsFullPostCodeZipcode2NoGeo(postCode: String) {
        val country = Util.getCompanyLocale(company).country
        viewModel.isFullPostCode(postCode, country).observe(owner) { res ->
            if (res.isLoading)
                viewModel.isLoading().postValue(true)
            if (res.isSuccess) {
                // A missing body or successful other than true counts as an incomplete post code
                // and shows the inline length error.
                if ((res.data as Success?)?.successful == true) {
                    hitGoogleMapAPI(postCode)
                } else {
                    viewModel.isLoading().postValue(false)
                    viewBinding.textInputPostCode.isErrorEnabled = true
                    viewBinding.textInputPostCode.error =
                        getString(R.string.postcode_invalid_length)
                }
            } else if (res.isError) {
                viewModel.isLoading().postValue(false)
                shortToast(R.string.response_error)
            }
        }
    }

    /**
     * Same server completeness check, but a valid post code goes straight to saveAddress.
     * saveAddress's observer then takes over the loading flag.
     */
    private fun checkIsFullPostCode(postCode: String) {
        val country = Util.getCompanyLocale(company).country
        viewModel.isFullPostCode(postCode, country).observe(owner) { res ->
            if (res.isLoading) { viewModel.isLoading().postValue(true) }
            if (res.isSuccess) {
                if ((res.data as Success?)?.successful == true) {
                    saveAddress(postCode)
                } else {
                    viewModel.isLoading().postValue(false)
                    viewBinding.textInputPostCode.isErrorEnabled = true
                    viewBinding.textInputPostCode.error =
                        getString(R.string.postcode_invalid_length)
                }
            } else if (res.isError) {
                viewModel.isLoading().postValue(false)
                shortToast(R.string.response_error)
            }
        }
    }

    private fun hitGoogleMapAPI(postCode: String) {
        viewModel.hitGoogleMapAPI(postCode).observe(owner) { res ->
            if (res.isSuccess) {
                // The status is compared in lowercase, so "OK" and "ZERO_RESULTS" from the
                // geocoder match "ok" and "zero_results".
                var status: String? =
                    (res.data as GeocodingResponse?)?.status?.lowercase(Locale.ROOT)
                // A partial match on the first result is treated as no result. For example, status
                // "OK" with partialMatch true ends in the invalid-postcode dialog rather than a
                // save.
                if ((res.data as GeocodingResponse?)?.results?.firstOrNull()?.partialMatch == true)
                    status = "zero_results"
                if (status == "ok") {
                    val result = (res.data as GeocodingResponse?)?.results?.firstOrNull()
                    if (result != null) {
                        // The first result's geometry location becomes the LatLng. A missing
                        // geometry or location leaves latLng null and shows the generic error.
                        latLng = result.geometry?.location?.run {
                            LatLng(this.lat, this.lng)
                        }
                    }
                    if (result != null && latLng != null) {
                        // The location is written to the shared view model and to prefs together
                        // with the post code. A later submit with the same post code can then skip
                        // geocoding.
                        viewModel.selectedLatLng.value = latLng
                        prefs.latLngSave = latLng
                        prefs.postCodeSave = postCode
                        saveAddress(postCode)
                        // saving takes over the loading state
                        return@observe
                    } else {
                        showToast(R.string.response_error)
                    }
                } else {
                    if (status == "zero_results") {
                        showAlertDialog(R.string.postcode_invalid_google)
                    } else {
                        // Uses the geocoder's own error_message when there is one, and falls back
                        // to the generic response error otherwise.
                        val errorMsg =
                            (res.data as GeocodingResponse?)?.error_message
                                ?: getString(R.string.response_error)
                        showToast(errorMsg)
                    }
                }
                // Reached on every success outcome except a completed save, so the progress bar
                // stops after a dialog or toast.
                viewModel.isLoading().postValue(false)
            } else if (res.isError) {
                viewModel.isLoading().postValue(false)
                showToast(R.string.response_error)
            }
        }
    }


    private fun checkValidate(postCode: String): Boolean {
        // Whether a post code is required comes from the last zipCode or postCode rule. A rule
        // whose required is null counts as not required.
        var isPostCodeRequired = false
        company.addressFieldRules.forEach {
            if(it.fieldName == "zipCode" || it.fieldName == "postCode"){
                isPostCodeRequired = it.required == true
            }
        }

        when {
            viewBinding.edtAddressLine1.text.toString().isBlank() -> {
                viewBinding.textInputAddressLine1.isErrorEnabled = true
                viewBinding.textInputAddressLine1.error =
                    getString(R.string.address_line1_empty)
                return false
            }
            isPostCodeRequired && postCode.isBlank() -> {
                viewBinding.textInputPostCode.isErrorEnabled = true
                viewBinding.textInputPostCode.error = getString(R.string.postcode_required)
                return false
            }
            else -> return true
        }
    }


    private fun saveAddress(postCode: String) {
        val listAddress = arrayListOf<AddressField>()
        listAddress.add(AddressField().apply {
            fieldName = "addressLine1"
            label = "addressline1"
            fieldValue = viewBinding.edtAddressLine1.text.toString()
        })
        listAddress.add(AddressField().apply {
            fieldName = "addressLine2"
            label = "addressline2"
            fieldValue = viewBinding.edtAddressLine2.text.toString()
        })

        // CITYAREA addresses carry city and area names, with empty strings when none is chosen. A
        // post code is added, always under the name postCode, only when its row is shown.
        if (company.deliveryZoneType == "CITYAREA") {
            listAddress.add(AddressField().apply {
                fieldName = "city"
                label = "city"
                fieldValue = city?.city ?: ""
            })
            listAddress.add(AddressField().apply {
                fieldName = "area"
                label = "area"
                fieldValue = area?.area ?: ""
            })
            if (viewBinding.lnZipcode.visible) {
                listAddress.add(AddressField().apply {
                    fieldName = "postCode"
                    label = "postcode"
                    fieldValue = postCode
                })
            }
        } else {
            listAddress.add(AddressField().apply {
                // The field name and label follow useZipCode, for example fieldName "zipCode" and
                // label "zipcode" when it is true.
                fieldName = useZipCode.then("zipCode")?:"postCode"
                label = useZipCode.then("zipcode")?:"postcode"
                fieldValue = postCode
            })
            // Coordinates are sent only for polygon or radius zones and only when a location has
            // been chosen. They are formatted as "lat, lng", for example "51.5, -0.12".
            viewModel.selectedLatLng.value?.run {
                if (company.isDeliveryZoneTypePolygonOrRadius()) {
                    listAddress.add(AddressField().apply {
                        fieldName = "coordinates"
                        label = "coordinates"
                        fieldValue = "${this@run.latitude}, ${this@run.longitude}"
                    })
                }
            }
        }

        // Shared by create and update. Every emission updates the loading flag. On success the
        // screen closes, and on error a toast is shown and the form stays open.
        val obsAddress = Observer<Resource<Address>> { res ->
            viewModel.isLoading().postValue(res.isLoading)
            if (res.isSuccess) {
                if (!viewModel.isEdit()) {
                    // Only a newly created address becomes the selected address in prefs. An edit
                    // leaves the selection unchanged.
                    prefs.selectedAddress = res.data
                    shortToast(R.string.add_address_success)
                } else shortToast(R.string.update_address)

                navigateUp()
            } else if (res.isError) shortToast(R.string.response_error)
        }
        if (viewModel.isEdit()) {
            // Edit mode needs the address in the arguments, because !! throws on null. Its whole
            // field list is replaced by the new one.
            val address: Address = args.address!!
            address.addressFields = listAddress
            viewModel.updateAddress(address).observe(owner, obsAddress)
        } else {
            // A new address starts unarchived and not default, and it belongs to the stored
            // customer.
            val address = Address()
            address.addressFields = listAddress
            address.setArchive(false)
            address.default = false
            address.customerId = customer.id
            viewModel.createAddress(address).observe(owner, obsAddress)
        }
    }

    private fun newAddressCountry() {
        val address = args.address
        val listAddress = arrayListOf<AddressField>()
        listAddress.add((address?.addressFields?.getOrNull(0) ?: AddressField()).apply {
            fieldName = "city"
            label = "city"
            fieldValue = city?.city ?: ""
        })
        listAddress.add((address?.addressFields?.getOrNull(1) ?: AddressField()).apply {
            fieldName = "area"
            label = "area"
            fieldValue = area?.area!!
        })
        listAddress.add((address?.addressFields?.getOrNull(2) ?: AddressField()).apply {
            fieldName = "addressType"
            label = "addresstype"
            fieldValue = addressType!!
        })
        listAddress.add((address?.addressFields?.getOrNull(3) ?: AddressField()).apply {
            fieldName = addressType!!.lowercase(Locale.getDefault())
            label = addressType?.lowercase(Locale.getDefault())
            fieldValue = ""
        })
        listAddress.add((address?.addressFields?.getOrNull(4) ?: AddressField()).apply {
            fieldName = "street"
            label = "street"
            fieldValue = viewBinding.edtStreet.text.toString()
        })
        if (addressType != "Home") {
            listAddress.add((address?.addressFields?.getOrNull(5) ?: AddressField()).apply {
                fieldName = "buildingName"
                label = "buildingname"
                fieldValue = viewBinding.edtBuildingName.text.toString()
            })
            listAddress.add((address?.addressFields?.getOrNull(6) ?: AddressField()).apply {
                fieldName = "floor"
                label = "floor"
                fieldValue = viewBinding.edtFloor.text.toString()
            })
        }
        listAddress.add((address?.addressFields?.getOrNull(7) ?: AddressField()).apply {
            fieldName = addressType?.lowercase(Locale.getDefault()) + "No."
            label = addressType?.lowercase(Locale.ROOT) + "number"
            fieldValue = viewBinding.edtNo.text.toString()
        })

        listAddress.add((address?.addressFields?.getOrNull(8) ?: AddressField()).apply {
            fieldName = "additionalDirections"
            label = "additionaldirections"
            fieldValue = viewBinding.edtDirections.text.toString()
        })

        company.getAddressFieldRule("coordinates")?.let {
            listAddress.add((address?.addressFields?.getOrNull(10) ?: AddressField()).apply {
                fieldName = "coordinates"
                label = "coordinates"
                fieldValue = viewBinding.edtCoordinates.text.toString()
            })
        }

        (args.address?:Address()).also {
            it.addressFields = listAddress
            it.setArchive(false)
            it.default = false
            it.customerId = customer.id
        }
    }


    /**
     * Clears the error state of the text inputs before a new round of validation, so earlier
     * messages do not stay on screen.
     */
    private fun resetErrorsEditText() {
        viewBinding.textInputAddressLine1.isErrorEnabled = false
        viewBinding.textInputAddressLine2.isErrorEnabled = false
        viewBinding.textInputPostCode.isErrorEnabled = false
        viewBinding.textInputStreet.isErrorEnabled = false
        viewBinding.textInputBuildingName.isErrorEnabled = false
        viewBinding.textInputFloor.isErrorEnabled = false
        viewBinding.textInputNo.isErrorEnabled = false
        viewBinding.textInputDirections.isErrorEnabled = false
    }

    private fun checkValidateCompany(): Boolean {
        val addressType = viewBinding.edtAddressType.text.toString()
        val street = viewBinding.edtStreet.text.toString()
        val buildingName = viewBinding.edtBuildingName.text.toString()
        val floor = viewBinding.edtFloor.text.toString()
        val no = viewBinding.edtNo.text.toString()
        val coordinates = viewBinding.edtCoordinates.text.toString()
        when {
            addressType.isBlank() -> {
                showToast(R.string.alert_select_address_type)
                return false
            }

            street.isBlank() -> {
                viewBinding.textInputStreet.isErrorEnabled = true
                viewBinding.textInputStreet.error = getString(R.string.alert_enter_street)
                return false
            }

            buildingName.isBlank() && viewBinding.edtBuildingName.visible -> {
                viewBinding.textInputBuildingName.isErrorEnabled = true
                viewBinding.textInputBuildingName.error =
                    getString(R.string.alert_enter_building_name)
                return false
            }
            floor
                .isBlank() && viewBinding.edtFloor.visible -> {
                viewBinding.textInputFloor.isErrorEnabled = true
                viewBinding.textInputFloor.error = getString(R.string.alert_enter_floor)
                return false
            }
            no.isBlank() -> {
                viewBinding.textInputNo.isErrorEnabled = true
                viewBinding.textInputNo.error =
                    getString(R.string.alert_enter) + " " + viewBinding.textInputNo.hint
                return false
            }
            coordinates.isBlank() && viewBinding.textInputCoordinates.visible -> {
                viewBinding.textInputCoordinates.isErrorEnabled = true
                viewBinding.textInputCoordinates.error = getString(R.string.alert_enter_coordinates)
                return false
            }
            else -> return true
        }
    }

    private fun checkValidateCityArea(postCode: String): Boolean {
        when {
            viewBinding.edtAddressLine1.text.toString().isBlank() -> {
                viewBinding.textInputAddressLine1.isErrorEnabled = true
                viewBinding.textInputAddressLine1.error =
                    getString(R.string.address_line1_empty)
                return false
            }
            // This uses the post-code-empty message, which differs from the "required" message
            // used by checkValidate.
            postCode.isBlank() && viewBinding.lnZipcode.visible -> {
                viewBinding.textInputPostCode.isErrorEnabled = true
                viewBinding.textInputPostCode.error = getString(R.string.address_postcode_empty)
                return false
            }
        }
        return true
    }
}
