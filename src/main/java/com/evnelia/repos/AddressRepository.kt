/*
 * Wraps each address call to the remote source in a LiveData builder that emits a loading Resource
 * with null data and then the Resource the remote source returns. The block runs when the LiveData
 * gains an active observer, and every method call creates a new LiveData, so observing the results
 * of two calls runs the request twice.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Address
import com.evnelia.models.Success
import com.evnelia.models.geocoder.GeocodingResponse

class AddressRepository(private val remoteDataSource: RemoteDataSource, private val prefs: AppPrefs) {

    fun getAddresses(customerId: Int): LiveData<Resource<List<Address>>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findAddresses(customerId))
    }

    fun createAddress(address: Address): LiveData<Resource<Address>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.createAddress(address))
    }

    fun updateAddress(address: Address): LiveData<Resource<Address>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.updateAddress(address))
    }

    fun deleteAddress(id: Int): LiveData<Resource<Address>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.deleteAddress(id))
    }

    fun isFullPostCode(postCode: String, countryCode: String): LiveData<Resource<Success>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.isFullPostCode(postCode, countryCode))
    }

    /**
     * The free-text address goes to geocode as is; the second emitted Resource carries the
     * GeocodingResponse, whose own status field is separate from the Resource state.
     */
    fun hitGoogleMapAPI(address: String): LiveData<Resource<GeocodingResponse>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.geocode(address))
    }
}
