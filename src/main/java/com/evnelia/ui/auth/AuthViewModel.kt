/*
 * Holds the state shared by the sign-in and sign-up screens. Each request is a trigger LiveData
 * that the UI posts to. A switchMap turns every new trigger value into a fresh repository call,
 * and the screens observe the LiveData that call returns.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.UserRepository
import okhttp3.ResponseBody

class AuthViewModel(
    private val prefs: AppPrefs,
    private val userRepo: UserRepository,
    private val branchRepo: BranchRepository
) : BaseViewModel() {
    var isCheckout = false

    // For transferring sign-in/up Bundle
    val signUpBundle: MutableLiveData<Bundle> = MutableLiveData(Bundle())
    val signInBundle = MutableLiveData(Bundle())

    // LiveData for loading
    val loading = MutableLiveData(false)


    // For tab navigation
    private val _tabIndex = MutableLiveData<Int>()
    fun setTabIndex(index: Int) {
        _tabIndex.value = index
    }

    val onTabIndex: LiveData<Int> = _tabIndex

    // For transferring customer
    private val _onCustomer = MutableLiveData<Customer>()
    fun setCustomer(customer: Customer?) {
        _onCustomer.value = customer
    }

    private val _createCustomer = MutableLiveData<Customer>()
    fun createCustomer(customer: Customer) {
        _createCustomer.postValue(customer)
    }

    private val _getBranch = MutableLiveData<Int>()
    /**
     * switchMap drops the previous repository LiveData whenever a new id arrives, and the
     * repository is only called while branch has an active observer, which then receives the
     * latest id.
     */
    private val _branch = _getBranch.switchMap {
        branchRepo.getBranch(it)
    }
    fun getBranch(branchID: Int) {
        _getBranch.postValue(branchID)
    }

    private val _toLogin = MutableLiveData<Pair<String, String>>()
    private val _login = _toLogin.switchMap {
        userRepo.authenticate(it.first, it.second)
    }

    fun login(username: String, password: String) {
        // postValue works off the main thread; if two pairs are posted before the main thread
        // runs, only the last pair reaches authenticate.
        _toLogin.postValue(Pair(username, password))
    }


    private val _registerDetails=MutableLiveData<Boolean>()
    private val _sendRegisterDetails=_registerDetails.switchMap {
        userRepo.sendRegisterDetailsToCustomer()
    }

    fun sendRegisterDetailsToCustomer()
    {
        // The Boolean carries no meaning; each dispatched post, even of the same true, emits again
        // and starts a new repository request.
        _registerDetails.postValue(true)
    }



    val branch = _branch
    val login = _login
    val createCustomer = _createCustomer.switchMap {
        userRepo.createCustomer(it)
    }
    val onCustomer: LiveData<Customer> = _onCustomer

    val sendRegisterDetails =_sendRegisterDetails

}
