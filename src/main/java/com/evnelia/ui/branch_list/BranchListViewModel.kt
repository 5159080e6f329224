/*
 * Builds the query parameters for the branch-list screen and passes them to the repositories,
 * which return LiveData wrapped in Resource. getBranches turns the screen's filters into a string
 * map: category, selected sub-categories, location and delivery type, search name, plus fixed
 * paging and status values. The other methods pass their arguments straight through to the branch,
 * address or company repository. The company is read once at construction and exposed as LiveData.
 */
package com.evnelia.ui.branch_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository

class BranchListViewModel(private val repo: BranchRepository, private val addressRepo: AddressRepository, private val companyRepo: CompanyRepository)
    : BaseViewModel() {

    private val _getCompany = MutableLiveData<Company>()
    val getCompany: LiveData<Company> = _getCompany

    /**
     * Runs once per view model instance, so getCompany holds the company the branch repository
     * returned at creation time.
     */
    init {
        _getCompany.value = repo.getCompany()
    }

    fun getBranches(businessCategoryId: Int?,
                    businessSubCategoryIDs: ArrayList<Int>,
                    deliveryZoneType: String?,
                    latLng: LatLng? = null,
                    searchName: String? = null,
                    isFilter: Boolean = false)
    : LiveData<Resource<List<Branch>>> {
        // Every value goes into the map as a string, including numbers and flags.
        val map = hashMapOf<String, String>()
        map["companyID"] = "634"
        // paymentMethods is also excluded only when businessCategoryId is exactly -1. A null ID, 0
        // or 5 all get the shorter list.
        if (businessCategoryId == null || businessCategoryId != -1) {
            map["excludeFields"] = "taxes,promoCodeDiscountRules,reviews,branchIntegrations,dayOpeningTimes," +
                    "dateOpeningTimes,spreedly,paypal,stripe,braintree"
        } else {
            map["excludeFields"] = "taxes,promoCodeDiscountRules,reviews,branchIntegrations,dayOpeningTimes," +
                    "dateOpeningTimes,spreedly,paypal,stripe,braintree" +
                    ",paymentMethods"
        }

        // A category ID is sent only when it is non-null and at least 0. A null or -1 ID leaves
        // the key out.
        businessCategoryId?.let { if (it > -1) map["businessCategoryID"] = "$it" }
        val subCategoriesIds = mutableListOf<Int>()
        // Negative sub-category IDs are dropped. For example, [3, -1, 7] becomes "3,7", while an
        // empty list or one with only negatives sends no businessSubCategoryID key.
        businessSubCategoryIDs.forEach {
            if (it > -1) {
                subCategoriesIds.add(it)
            }
        }
        val businessSubCategoryId = subCategoriesIds.joinToString(",")
        if (businessSubCategoryId.isNotBlank()) {
            map["businessSubCategoryID"] = businessSubCategoryId
        }
        // type is sent only together with coordinates. A deliveryZoneType given without latLng is
        // ignored.
        latLng?.let {
            map["latitude"] = "${it.latitude}"
            map["longitude"] = "${it.longitude}"
            deliveryZoneType?.let {
                map["type"] = deliveryZoneType
            }
        }
        // The request always asks for the first 100 branches from offset 0 and filters on active =
        // 1 and archive = 0, so there is no paging past 100.
        map["offset"] = "${0}"
        map["limit"] = "100"
        map["active"] = "1"
        map["archive"] = "0"
        map["noCache"] = "false"
        searchName?.let {
            map["name"] = searchName
        }
        // isFilter is not added to the map but is passed to the repository alongside it.
        return repo.getBranches(map, isFilter)
    }

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> {
        return repo.getBranch(branchId)
    }

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> {
        return addressRepo.isFullPostCode(postCode, countryCode)
    }

    fun hitGoogleMapAPI(postCode: String): LiveData<Resource<GeocodingResponse>> {
        return addressRepo.hitGoogleMapAPI(postCode)
    }

    /**
     * Unlike getBranches, deliveryZoneType is required here and is sent even without a location. A
     * null latLng sends null latitude and longitude.
     */
    fun getBusinessSubCategories(businessCategoryID: Int?, latLng: LatLng?, deliveryZoneType: String)
            : LiveData<Resource<List<BusinessSubCategory>>> {
        return companyRepo.getBusinessSubCategories(634,
                latitude = latLng?.latitude,
                longitude = latLng?.longitude,
                businessCategoryID = businessCategoryID,
                type = deliveryZoneType)
    }
}
