/*
 * Converts each startup request into a trigger LiveData. A call to one of the public methods posts
 * a value, and the matching switchMap starts the repository call the activity observes. Results go
 * into AppPrefs, which later requests read. For that reason saveCompany must run before
 * countBranches and before the branch trigger fires.
 */
package com.evnelia.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.Util

class SplashViewModel(private val userRepo: UserRepository, private val branchRepo: BranchRepository, private val companyRepo: CompanyRepository, val prefs: AppPrefs) : BaseViewModel() {
    private val _login = MutableLiveData<Boolean>()
    private val _guestLogin = MutableLiveData<Boolean>()
    private val _company = MutableLiveData<Int>()
    private val _branch = MediatorLiveData<Boolean>()

    fun login() {
        // Clears the stored customer first. With no remembered user name it goes straight to guest
        // login.
        prefs.customer = null
        if (prefs.userNameRemember != null)
            _login.postValue(true)
        else
            guestLogin()
    }

    fun guestLogin() {
        _guestLogin.postValue(true)
    }

    fun getCompany(companyID: Int) {
        _company.postValue(companyID)
    }

    fun getBranch() {
        _branch.postValue(true)
    }

    fun countBranches(): LiveData<Resource<Int>> {
        val map = HashMap<String, String>()
        // Throws if no company with an id has been saved yet.
        map["companyID"] = prefs.company!!.id!!.toString()
        map["active"] = "1"
       return branchRepo.countBranches(map)
    }

    val guestLogin = _guestLogin.switchMap {
        // Falls back to a fixed address when no local IP address is found.
        userRepo.onGuestLogin(Util.getLocalIpAddress() ?: "203.0.113.10")
    }
    val login = _login.switchMap {
        // Fires only after login() has seen a remembered user name, and it also requires a
        // remembered password.
        userRepo.authenticate(prefs.userNameRemember!!, prefs.passwordRemember!!)
    }
    val company = _company.switchMap {
        companyRepo.getCompany(it)
    }
    val branch = _branch.switchMap {
        // Uses the customer's own branch only when logged in with a branch id. Otherwise it takes
        // the first branch of the saved company.
        if (prefs.isLogin && prefs.customer?.branchId != null) {
            branchRepo.getBranch(prefs.customer!!.branchId!!)
        } else branchRepo.getFirstBranch(prefs.company?.id ?: 634)
    }

    fun saveCompany(company: Company?) {
        prefs.company = company
        // Throws when the company or its address rules are null, before the optional settings
        // below are copied.
        prefs.addressFieldRules = company?.addressFieldRules ?: throw  NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.evnelia.models.AddressFieldRule>")
        // Null optional fields leave the previously stored values untouched.
        if (company.workFlowSettings!= null)
            prefs.workFlowSettings = company.workFlowSettings!!
        if (company.businessCategories!= null)
            prefs.businessCategories = company.businessCategories!!


    }

    fun saveBranch(branch: Branch?) {
        prefs.branch = branch

    }

    fun saveZendeskJson(zendeskJson: String) {
        prefs.zendeskJson = zendeskJson
    }


}
