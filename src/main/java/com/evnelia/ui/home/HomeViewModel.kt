/*
 * Exposes home-screen state read from AppPrefs, plus branch lookups from BranchRepository. The
 * company and workflow settings are read from prefs once, when the model is built. A branch search
 * starts when findBranchesByCompanyId posts an include string. The switchMap on that string then
 * turns it into a repository call whose Resource result the screen observes.
 */
package com.evnelia.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap

import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.WorkFlowSetting
import com.evnelia.repos.BranchRepository

class HomeViewModel(
    private val repo: BranchRepository,
    val prefs: AppPrefs
) : BaseViewModel() {

    private val _getWorkFlowSetting = MutableLiveData<List<WorkFlowSetting>?>().apply {
        value = prefs.workFlowSettings
    }
    /**
     * This is a plain value read once at construction, not LiveData, so later changes in prefs are
     * not seen through it.
     */
    val workFlowSettings = prefs.workFlowSettings

    /**
     * Holds the company read from prefs at construction; nothing in this class posts a new value
     * afterwards.
     */
    private val _getCompany = MutableLiveData<Company>().apply {
        value = prefs.company
    }
    val getCompany: LiveData<Company> = _getCompany

    fun saveLatLngAddress(latLng: LatLng) {
        prefs.latLngSave = latLng
    }

    private val _findBranchesByCompanyId = MutableLiveData<String>()

    // Branches of company 634, loaded with the includes posted to _findBranchesByCompanyId
    val findBranchesByCompanyId: LiveData<Resource<List<Branch>>> = _findBranchesByCompanyId.switchMap {
        repo.findBranchesByCompanyId(634, it)
    }

    /**
     * A companyType of exactly "PORTAL" requests "all"; every other value requests the fixed
     * comma-separated list. postValue delivers on the main thread later, so the repository call
     * runs then, and only while findBranchesByCompanyId has an active observer.
     */
    fun findBranchesByCompanyId(companyType: String) {
        if (companyType == "PORTAL") {
            _findBranchesByCompanyId.postValue("all")
        } else {
            _findBranchesByCompanyId.postValue("dayopeningtimes,dateopeningtimes,promocodediscountrules,deliveryzones,branchintegrations,paypal,spreedly,stripe,braintree")
        }
    }

    /**
     * Builds a HomeViewModel from the repository and prefs it was given, for use by
     * ViewModelProvider.
     */
    class Factory(
        private val branchRepo: BranchRepository, private val prefs: AppPrefs
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(branchRepo, prefs) as T
        }
    }
}
