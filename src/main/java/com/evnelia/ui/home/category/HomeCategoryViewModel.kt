/*
 * Gives the category screens the stored company and saved location, and asks the repository for
 * business categories and subcategories. The init block copies both values from AppPrefs once, at
 * construction, so later changes in prefs do not reach getCompany or getLatLng. Both fetch methods
 * return the repository's LiveData of Resource unchanged, leaving observation and loading state to
 * the caller.
 */
package com.evnelia.ui.home.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.repos.CompanyRepository

class HomeCategoryViewModel(
   private val repo: CompanyRepository,
   private val prefs: AppPrefs
) : BaseViewModel() {

   private var latLng: LatLng? = null
   private var type: String? = null

   val isLoading = MutableLiveData<Boolean>()

   private val _getCompany = MutableLiveData<Company>()
   val getCompany: LiveData<Company> = _getCompany

   private val _getLatLng = MutableLiveData<LatLng>()
   val getLatLng: LiveData<LatLng> = _getLatLng

   init {
      _getCompany.value = prefs.company
      _getLatLng.value = prefs.getLatLngSave()
   }

   fun getBusinessSubCategories(
      businessCategoryID: Int,
      latLng: LatLng,
      type: String
   ): LiveData<Resource<List<BusinessSubCategory>>> =
      repo.getBusinessSubCategories(634, latLng.latitude, latLng.longitude, businessCategoryID, type)

   fun getBusinessCategories(
      deliveryZoneType: String,
      latLng: LatLng? = null
   ): LiveData<Resource<List<BusinessCategory?>?>> =
      repo.getBusinessCategories(634, deliveryZoneType, latLng)
}
