/*
 * Keeps the state of an address screen and hands address work to AddressRepository: create,
 * update, delete, postcode checks and geocoding each return the repository's LiveData of Resource
 * unchanged. The flags, the loading state, the picked map point and the address text are plain
 * fields that the screen sets and reads. The customer is read from AppPrefs once, at construction.
 * The address list is driven by posting a customer ID, which switchMap turns into a fresh
 * repository query whose result appears on onGetAddresses.
 */
package com.evnelia.ui.address.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Address
import com.evnelia.models.Customer
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.repos.AddressRepository

class AddressViewModel(
    private val repo: AddressRepository,
    val prefs: AppPrefs,
    application: Application
) : AndroidViewModel(application) {

    var isDelete = false
    var isEdit = false
    /**
     * The JVM getter of the isEdit property is already named isEdit(), so this function needs
     * another JVM name to avoid a clash; the same holds for isLoading below.
     */
    @JvmName("isEditCall") fun isEdit() = isEdit

    val isLoading = MutableLiveData<Boolean>()
    @JvmName("isLoadingCall") fun isLoading() = isLoading
    val selectedLatLng = MutableLiveData<LatLng>()
    val selectedAddress = MutableLiveData<String>()

    private val _getCustomer = MutableLiveData<Customer>()
    val getCustomer: LiveData<Customer> = _getCustomer

    fun createAddress(address: Address): LiveData<Resource<Address>> = repo.createAddress(address)

    fun updateAddress(address: Address): LiveData<Resource<Address>> = repo.updateAddress(address)

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> =
        repo.isFullPostCode(postCode, countryCode)

    fun hitGoogleMapAPI(address: String): LiveData<Resource<GeocodingResponse>> = repo.hitGoogleMapAPI(address)

    init {
        _getCustomer.value = prefs.customer
    }

    private val _getAddresses = MutableLiveData<Int>()
    val onGetAddresses: LiveData<Resource<List<Address>>> = Transformations.switchMap(_getAddresses) {
        repo.getAddresses(it)
    }

    fun getAddresses(customerID: Int) {
        // postValue may be called from any thread; if getAddresses(3) and then getAddresses(7) are
        // posted before the main thread runs, only 7 reaches switchMap.
        _getAddresses.postValue(customerID)
    }

    fun deleteAddress(id: Int): LiveData<Resource<Address>> = repo.deleteAddress(id)

    class Factory(
        private val repo: AddressRepository,
        private val prefs: AppPrefs,
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every call builds a new AddressViewModel from the held repo, prefs and application,
            // whatever modelClass names.
            return AddressViewModel(repo, prefs, application) as T
        }
    }
}
