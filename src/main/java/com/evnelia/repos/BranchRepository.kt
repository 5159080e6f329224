/*
 * Serves branch, review, payment method, transaction sequence and delivery zone lookups, each as a
 * LiveData that emits a loading Resource and then the remote result. getCompany differs: it reads
 * the company from the preferences and returns it directly, with no LiveData or remote call. Two
 * methods turn typed arguments into string query maps before the remote call, and the keys written
 * there are passed on as they stand.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.DeliveryZone
import com.evnelia.models.PaymentMethod
import com.evnelia.models.Review
import com.evnelia.models.TransactionSequence

class BranchRepository(private val remoteDataSource: RemoteDataSource, private val prefs: AppPrefs) {

    /**
     * The return type allows null, so callers must handle a missing company.
     */
    fun getCompany(): Company? = prefs.company

    /**
     * noCache is forwarded to findBranchById; the defaults let callers pass only the branch id.
     */
    fun getBranch(branchId: Int, noCache: Boolean = false, isSelectStore: Boolean = false): LiveData<Resource<Branch>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findBranchById(branchId, noCache))
    }

    fun getFirstBranch(companyId: Int): LiveData<Resource<Branch>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findFirstBranch(companyId))
    }

    fun countBranches(criteria: HashMap<String, String>): LiveData<Resource<Int>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.countBranches(criteria))
    }

    fun getBranches(criteria: HashMap<String, String>, isFilter: Boolean = false): LiveData<Resource<List<Branch>>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findBranches(criteria))
    }

    /**
     * The company id becomes its decimal string, e.g. 42 becomes "42", and includes is stored
     * under the singular key include.
     */
    fun findBranchesByCompanyId(companyId: Int, includes: String): LiveData<Resource<List<Branch>>> = liveData {
        val qsMap = HashMap<String, String>()
        qsMap["companyID"] = companyId.toString()
        qsMap["include"] = includes
        emit(Resource.loading(null))
        emit(remoteDataSource.findBranches(qsMap))
    }

    fun findReview(companyId: Int, branchId: Int): LiveData<Resource<List<Review>>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findReviews(companyId, branchId))
    }

    fun createReview(review: Review): LiveData<Resource<Review>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.createReview(review))
    }

    fun findPaymentMethods(criteria: HashMap<String, String>): LiveData<Resource<List<PaymentMethod>>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findPaymentMethods(criteria))
    }

    fun getTransactionSequence(): LiveData<Resource<TransactionSequence>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.getTransactionSequence())
    }

    /**
     * Offset, limit, type and branchID are always put in the map; each nullable argument adds its
     * key only when non-null, since the map's values cannot be null. With offset 0, limit 20,
     * branchID 7 and only zipcode non-null, the map holds five keys.
     */
    fun findDeliveryZones(
        offset: Int,
        limit: Int,
        type: String,
        branchID: Int,
        latitude: String?,
        longitude: String?,
        zipcode: String?,
        city: String?,
        cityName1: String?,
        cityName2: String?,
        cityName3: String?,
        area: String?,
        areaName1: String?,
        areaName2: String?,
        areaName3: String?,
        zipcode2: String?
    ): LiveData<Resource<List<DeliveryZone>>> = liveData {
        // The map is built inside the builder block, so it is filled when the LiveData becomes
        // active rather than when the method is called.
        val qsMap = HashMap<String, String>()
        qsMap["offset"] = offset.toString()
        qsMap["limit"] = limit.toString()
        qsMap["type"] = type
        qsMap["branchID"] = branchID.toString()
        // An empty string is not null, so it is still added under its key.
        latitude?.let { qsMap["latitude"] = it }
        longitude?.let { qsMap["longitude"] = it }
        zipcode?.let { qsMap["zipcode"] = it }
        city?.let { qsMap["city"] = it }
        cityName1?.let { qsMap["cityName1"] = it }
        cityName2?.let { qsMap["cityName2"] = it }
        cityName3?.let { qsMap["cityName3"] = it }
        area?.let { qsMap["area"] = it }
        areaName1?.let { qsMap["areaName1"] = it }
        areaName2?.let { qsMap["areaName2"] = it }
        areaName3?.let { qsMap["areaName3"] = it }
        zipcode2?.let { qsMap["zipcode2"] = it }
        emit(Resource.loading(null))
        emit(remoteDataSource.findDeliveryZones(qsMap))
    }
}
