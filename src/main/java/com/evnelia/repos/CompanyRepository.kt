/*
 * Fetches company, application version and business category data through the remote source, each
 * wrapped in a LiveData that emits loading and then the returned Resource. Three methods turn
 * typed arguments into string query maps first.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.google.android.gms.maps.model.LatLng

class CompanyRepository(private val remoteDataSource: RemoteDataSource) {

    fun getCompany(companyId: Int): LiveData<Resource<Company>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findCompanyById(companyId))
    }

    /**
     * All three values are always put in the map, converted with toString, so versionType 2
     * becomes "2".
     */
    fun getApplicationVersions(applicationId: String, versionType: Int, forceUpdate: Int): LiveData<Resource<List<ApplicationVersion>>> = liveData {
        val qsMap = HashMap<String, String>()
        qsMap["applicationID"] = applicationId
        qsMap["versionType"] = versionType.toString()
        qsMap["forceUpdate"] = forceUpdate.toString()
        emit(Resource.loading(null))
        emit(remoteDataSource.findApplicationVersions(qsMap))
    }

    /**
     * Latitude and longitude are added together or not at all from the one nullable LatLng, e.g.
     * LatLng(51.5, -0.12) gives "51.5" and "-0.12"; the result type lets both the list and its
     * entries be null.
     */
    fun getBusinessCategories(companyId: Int, deliveryZoneType: String, latLng: LatLng?): LiveData<Resource<List<BusinessCategory?>?>> = liveData {
        val qsMap = HashMap<String, String>()
        qsMap["companyID"] = companyId.toString()
        qsMap["type"] = deliveryZoneType
        latLng?.let {
            qsMap["latitude"] = it.latitude.toString()
            qsMap["longitude"] = it.longitude.toString()
        }
        emit(Resource.loading(null))
        emit(remoteDataSource.findBusinessCategories(qsMap))
    }

    /**
     * Here latitude and longitude are separate nullables, so one can be added without the other,
     * unlike getBusinessCategories; a null businessCategoryID is left out too.
     */
    fun getBusinessSubCategories(companyID: Int, latitude: Double?, longitude: Double?, businessCategoryID: Int?, type: String): LiveData<Resource<List<BusinessSubCategory>>> = liveData {
        val qsMap = HashMap<String, String>()
        qsMap["companyID"] = companyID.toString()
        latitude?.let { qsMap["latitude"] = it.toString() }
        longitude?.let { qsMap["longitude"] = it.toString() }
        businessCategoryID?.let { qsMap["businessCategoryID"] = it.toString() }
        qsMap["type"] = type
        emit(Resource.loading(null))
        emit(remoteDataSource.findBusinessSubCategories(qsMap))
    }
}
