/*
 * Reads the saved company and customer from AppPrefs and fills request DTOs from them. Each
 * request is posted to a private trigger. The matching public LiveData maps the latest trigger
 * value to a repository call, so nothing runs until the screen observes it.
 */
package com.evnelia.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.repos.UserRepository
import okhttp3.ResponseBody

/**
 * Account screens: profile and marketing preferences, password change and reset, account deletion.
 * Each trigger LiveData feeds a switchMap, so observers get the result of the latest request.
 */
class UserViewModel(
    private val userRepo: UserRepository,
    private val prefs: AppPrefs
) : BaseViewModel() {

    /**
     * A getter, not a stored value, so each access reads the current prefs.
     */
    val company: Company? get() = prefs.company
    val customer: Customer? get() = prefs.customer

    private val _updateCustomer = MutableLiveData<Customer>()
    /**
     * When a new customer is posted, switchMap drops the previous repository LiveData. The
     * observer then follows only the newest request.
     */
    val onUpdateCustomer: LiveData<Resource<Customer>> = _updateCustomer.switchMap {
        userRepo.updateCustomer(it)
    }

    fun updateCustomer(customer: Customer) {
        // postValue sets the value later on the main thread, so this can be called from any
        // thread. Two posts before that happens keep only the second.
        _updateCustomer.postValue(customer)
    }

    private val _updatePassword = MutableLiveData<PasswordChangeDTO>()
    val onUpdatePassword: LiveData<Resource<ResponseBody>> = _updatePassword.switchMap {
        userRepo.updatePassword(it)
    }

    fun updatePassword(currentPassword: String, newPassword: String) {
        val passwordChangeDTO = PasswordChangeDTO()
        // The id is null when no customer is saved, and it is sent as null.
        passwordChangeDTO.customerId = prefs.customer?.id
        passwordChangeDTO.currentPassword = currentPassword
        passwordChangeDTO.newPassword = newPassword
        _updatePassword.postValue(passwordChangeDTO)
    }

    private val _deleteAccount = MutableLiveData<DeleteCustomerDTO>()
    val deleteAccount: LiveData<Resource<ResponseBody>> = _deleteAccount.switchMap {
        userRepo.deleteCustomer(it)
    }

    fun deleteAccount(password: String) {
        val deleteCustomerDTO = DeleteCustomerDTO()
        // The id and email both come from the saved customer. Only the password comes from the
        // caller.
        deleteCustomerDTO.customerId = prefs.customer?.id
        deleteCustomerDTO.email = prefs.customer?.email
        deleteCustomerDTO.password = password
        _deleteAccount.postValue(deleteCustomerDTO)
    }

    private val _passwordResetToken = MutableLiveData<PasswordResetDTO>()
    val passwordResetToken: LiveData<Resource<CustomerPasswordResetToken>> = _passwordResetToken.switchMap {
        userRepo.resetPassword(it)
    }

    fun createPasswordResetToken(email: String) {
        val passwordResetDTO = PasswordResetDTO()
        // The company id is this fixed number; it is not read from prefs.company.
        passwordResetDTO.companyId = 634
        passwordResetDTO.email = email
        _passwordResetToken.postValue(passwordResetDTO)
    }
}
