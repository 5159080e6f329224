/*
 * Serves the postcode screen's lookups by forwarding each request to the company, branch or
 * address repository and returning the repository's LiveData unchanged. Branch searches are built
 * as string maps of query parameters, either by postcode or by coordinates chosen from a search
 * type. The company and workflow settings are read from AppPrefs once, when the view model is
 * built.
 */
package com.evnelia.ui.home.postcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.clevertap.android.sdk.CleverTapAPI
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Success
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository

import java.util.HashMap

class HomePostCodeViewModel(
    private val companyRepo: CompanyRepository,
    private val branchRepo: BranchRepository,
    private val addressRepo: AddressRepository,
    val prefs: AppPrefs
) : BaseViewModel() {

    /**
     * Non-null assertion: prefs must already hold a company before this view model is constructed,
     * or construction throws.
     */
    var company: Company = prefs.company!!
    var clevertapDefaultInstance: CleverTapAPI? = null

    private val _getWorkFlowSetting = MutableLiveData<List<WorkFlowSetting>?>()
        .apply { value = prefs.workFlowSettings }
    /**
     * Snapshot taken at construction; later changes to prefs are not picked up here.
     */
    val workFlowSettings: List<WorkFlowSetting>? = prefs.workFlowSettings


    fun getBranch(branchId: Int): LiveData<Resource<Branch>> {
        return branchRepo.getBranch(branchId)
    }
    fun getCompany_2(): LiveData<Resource<Company>> {
        // Always asks for the same fixed company id rather than the id held in company.
        return companyRepo.getCompany(634)
    }

    /**
     * Postcode-only search: sends zipcode2, type ZIPCODE2 and the same fixed company id as a
     * string.
     */
    fun getBranches(postCode: String): LiveData<Resource<List<Branch>>> {
        val request: HashMap<String, String> = hashMapOf()
        request["zipcode2"] = postCode
        request["type"] = "ZIPCODE2"
        request["companyID"] = 634.toString()
        return branchRepo.getBranches(request)
    }

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> {
        return addressRepo.isFullPostCode(postCode, countryCode)
    }

    fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> {
        return addressRepo.hitGoogleMapAPI(postCode)
    }

    /**
     * The type picks which location fields are sent: the four radius or polygon types send
     * latitude, longitude and type, for example POLYGON at 51.5, -0.1 gives latitude "51.5" and
     * longitude "-0.1". ZIPCODE2 sends the postcode, and any other type sends neither location nor
     * type.
     */
    fun getBranches(type:String, lat: Double, lng: Double, postCode: String): LiveData<Resource<List<Branch>>> {
        val request: HashMap<String, String> = hashMapOf()
        when(type) {
            "RADIUS_MILES",
            "RADIUS_KILOMETRES",
            "POLYGON",
            "CITYPOLYGON" -> {
                request["latitude"] = lat.toString()
                request["longitude"] = lng.toString()
                request["type"] = type
            }
            "ZIPCODE2" -> {
                request["zipcode2"] = postCode
                request["type"] = type
            }

        }
        request["companyID"] = prefs.company?.id.toString()
        // One comma-joined string naming branch fields, added to every request built by this
        // overload.
        request["excludeFields"] = "taxes,promoCodeDiscountRules,reviews,branchIntegrations,paymentMethods,dayOpeningTimes,dateOpeningTimes,spreedly,paypal,stripe,braintree"
        return branchRepo.getBranches(request)
    }
}
