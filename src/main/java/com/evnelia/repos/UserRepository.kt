/*
 * Wraps customer account API calls in LiveData streams that emit a loading state and then one
 * success or error Resource built from the suspendApiCall response. Session-starting calls (guest
 * login, authenticate, createCustomer) store the "U-Token" response header through setToken. The
 * account calls keep AppPrefs in step with the server: remembered credentials, the cached customer
 * and the login flag. Each request runs only once its returned LiveData gains an active observer,
 * and sendRegisterDetailsToCustomer needs a customer already cached in prefs.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.suspendApiCall
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiService
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.extentions.isNotBlank
import com.evnelia.models.Customer
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.dto.CustomerDTO
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.models.dto.SendRegisterDetailsDTO
import com.evnelia.utils.Util
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

/**
 * Holds no state of its own; every piece of session data lives in prefs, which the methods read
 * and write.
 */
class UserRepository(private val apiService: ApiService, private val dataSource: RemoteDataSource, private val prefs: AppPrefs) {

    /**
     * On success only the token is kept, and the success Resource carries null, so observers get
     * no body.
     */
    fun onGuestLogin(ipAddress: String): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.guestLogin(ipAddress) })
        if(response.isSuccessful){
            // the session token comes back in the "U-Token" response header
            setToken(response.headers?.get("U-Token"))
            Timber.d("JWT guestLogin")
            emit(Resource.success(null))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * On success this saves the token, the given username and password as remembered credentials,
     * and the returned customer, and sets the login flag; on failure prefs are left untouched.
     */
    fun authenticate(username: String, password: String): LiveData<Resource<Customer>> = liveData {
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.authenticate(username, password)})
        if(response.isSuccessful){
            setToken(response.headers?.get("U-Token"))
            prefs.userNameRemember = username
            prefs.passwordRemember = password
            prefs.customer = response.body
            prefs.login = true
            emit(Resource.success(response.body))
        }
        else{
            emit(Resource.error(response))
        }
    }

    fun createCustomer(customer: Customer): LiveData<Resource<Customer>> = liveData {
        // The branch id is written into the caller's Customer object before the DTO is built,
        // falling back to 0 when no branch is stored.
        customer.branchId = prefs.branch?.id ?: 0
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.createCustomer(CustomerDTO(customer))})
        if(response.isSuccessful){
            setToken(response.headers?.get("U-Token"))
            prefs.userNameRemember = customer.email
            prefs.passwordRemember = customer.password
            prefs.customer = response.body
            prefs.login = true
            emit(Resource.success(response.body))
        }
        else{
            // The parsed error's message is copied onto the response so the error Resource carries
            // it; when error is null the message becomes null.
            response.message = response.error?.message
            emit(Resource.error(response))
        }
    }

    /**
     * Success clears the remembered credentials, the cached customer and the login flag; the
     * stored token is not touched here.
     */
    fun deleteCustomer(deleteDTO: DeleteCustomerDTO): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.deleteCustomer(deleteDTO) })
        if(response.isSuccessful){
            prefs.userNameRemember = null
            prefs.passwordRemember = null
            prefs.customer = null
            prefs.login = false
            emit(Resource.success(response.body))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * Mirrors createCustomer by remembering the email as the username; the remembered password is
     * kept as it was.
     */
    fun updateCustomer(customer: Customer): LiveData<Resource<Customer>> = liveData {
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.updateCustomer(CustomerDTO(customer))} )
        if(response.isSuccessful){
            prefs.userNameRemember = customer.email
            prefs.customer = response.body
            emit(Resource.success(response.body))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * The new password is remembered only after the server accepts it, so stored credentials match
     * the account; the status code is passed along.
     */
    fun updatePassword(passwordChangeDTO: PasswordChangeDTO): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        val response = suspendApiCall({ apiService.updatePassword(passwordChangeDTO) })
        if(response.isSuccessful){
            prefs.passwordRemember = passwordChangeDTO.newPassword
            emit(Resource.success(response.body, response.code))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * Changes nothing in prefs; observers receive the reset token object from the response body.
     */
    fun resetPassword(passwordResetDTO: PasswordResetDTO): LiveData<Resource<CustomerPasswordResetToken>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall({ apiService.resetPassword(passwordResetDTO) })
            if (response.isSuccessful) {
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * The data source already returns a Resource, which is emitted unchanged after the loading
     * state.
     */
    fun getCustomer(customerId: Int): LiveData<Resource<Customer>>  = liveData{
        emit(Resource.loading(null))
        val resource = dataSource.findCustomerById(customerId)
        emit(resource)
    }

    /**
     * noCache, offset and limit are always sent as query parameters, while companyID and branchID
     * are added only when non-null. For example, noCache false, offset 20, limit 10, companyID 3
     * and branchID null send noCache=false, offset=20, limit=10 and companyID=3, with no branchID
     * key.
     */
    fun getCustomers(noCache: Boolean, offset: Int, limit: Int, email: String?, customerType: String?, companyID: Int?, branchID: Int?): LiveData<Resource<List<Customer>>> = liveData{
        val qsMap = HashMap<String, String>()
        qsMap["noCache"]    = noCache.toString()
        qsMap["offset"]    = offset.toString()
        qsMap["limit"]    = limit.toString()
        if(String.isNotBlank(email)){
            qsMap["email"]    = email!!
        }
        if(String.isNotBlank(customerType)){
            qsMap["customerType"]    = customerType!!
        }
        companyID?.let {
            qsMap["companyID"]    = it.toString()
        }
        branchID?.let {
            qsMap["branchID"]    = it.toString()
        }
        emit(Resource.loading(null))
        val response = suspendApiCall{ apiService.findCustomers(qsMap)}
        if(response.isSuccessful){
            emit(Resource.success(response.body))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * The header value is stored as it is, so a response without the header overwrites any earlier
     * token with null.
     */
    private fun setToken(jwt: String?){
        prefs.jwtToken = jwt
    }

    fun sendRegisterDetailsToCustomer(): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        val company = prefs.company
        // The !! throws inside the builder when no customer is cached, so this must follow a
        // successful authenticate or createCustomer.
        val customer = prefs.customer!!
        // fall back to the company locale when the customer has no country or language
        val locale = if(!customer.country.isNullOrBlank() && !customer.language.isNullOrBlank()){
                        Locale(customer.language!!, customer.country!!)
                     }
                     else{
                        Util.getCompanyLocale(company)
                     }
        val sendRegisterDetailsDTO = SendRegisterDetailsDTO()
        sendRegisterDetailsDTO.company = company
        sendRegisterDetailsDTO.branch = prefs.branch
        sendRegisterDetailsDTO.customer = customer
        // Sent as the Locale string; for example, language "de" and country "AT" give "de_AT".
        sendRegisterDetailsDTO.locale = locale.toString()

        val response = suspendApiCall({ apiService.sendRegisterDetailsToCustomer(sendRegisterDetailsDTO) })
        if(response.isSuccessful){
            emit(Resource.success(response.body))
        }
        else{
            emit(Resource.error(response))
        }
    }

    /**
     * Unlike the other calls, no loading state is emitted here, so observers see only the final
     * result.
     */
    fun createOneSignalCredentials(oneSignalCredentials: OneSignalCredentials): LiveData<Resource<OneSignalCredentials>> = liveData {
        val response = suspendApiCall({ apiService.createOneSignalCredentials(oneSignalCredentials) })
        if(response.isSuccessful){
            emit(Resource.success(response.body, response.code))
        }
        else{
            emit(Resource.error(response))
        }
    }
}
