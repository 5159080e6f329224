/*
 * Supplies a checkout screen with server data by forwarding requests to branch, user, address and
 * order repositories and handing back their LiveData of Resource results. Payment methods,
 * addresses and a branch each have a private MutableLiveData trigger turned into a public LiveData
 * with switchMap. Setting a new trigger value replaces the previous repository source, and
 * observers of the public property then receive the new request's results. The other methods call
 * a repository directly and return a fresh LiveData on each call, which the caller must observe
 * itself. Instances are built through the nested Factory.
 */
package com.evnelia.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.TransactionSequence
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.UserRepository

class CheckoutFragmentViewModel constructor(
    private val branchRepository: BranchRepository,
    private val userRepository: UserRepository,
    private val addressRepository: AddressRepository,
    private val ordersRepository: OrdersRepository,
    private val appPrefs: AppPrefs
) : BaseViewModel() {

    /**
     * Holds the query criteria; each new map posted makes paymentMethodList call
     * findPaymentMethods with it and stop following the previous result source.
     */
    private val _paymentMethodList = MutableLiveData<HashMap<String, String>>()
    val paymentMethodList: LiveData<Resource<List<PaymentMethod>>> =
        Transformations.switchMap(_paymentMethodList) {
            branchRepository.findPaymentMethods(it)
        }

    /**
     * Customer id trigger for addresses; nothing is fetched until a value is set here and
     * addresses has an active observer.
     */
    private val _addresses = MutableLiveData<Int>()
    val addresses: LiveData<Resource<List<Address>>> =
        Transformations.switchMap(_addresses) {
            addressRepository.getAddresses(it)
        }

    /**
     * Branch id trigger for branch, working the same way as the address trigger.
     */
    private val _branch = MutableLiveData<Int>()
    val branch: LiveData<Resource<Branch>> =
        Transformations.switchMap(_branch) {
            branchRepository.getBranch(it)
        }

    /**
     * Builds the criteria map and posts it to the payment-method trigger, so results arrive
     * through paymentMethodList rather than as a return value. companyID is always the fixed
     * string, branchID is the id as text, and channel and paymentType are added only when
     * non-null; for example getPaymentMethods(12, "x", channel = "app") yields the keys companyID,
     * branchID = "12" and channel = "app", with no paymentType key.
     */
    fun getPaymentMethods(branchId: Int, orderType: String, channel: String? = null, paymentType: String? = null) {
        val criteria = HashMap<String, String>()
        criteria["companyID"] = "634"
        criteria["branchID"] = branchId.toString()

        channel?.let {
            criteria["channel"] = it
        }
        paymentType?.let {
            criteria["paymentType"] = it
        }
        // postValue may be called from any thread; the value is applied later on the main thread,
        // and if several posts happen before then, only the last map is delivered.
        _paymentMethodList.postValue(criteria)
    }

    /**
     * Goes to the repository on every call instead of through the addresses trigger, so each call
     * gives a separate LiveData.
     */
    fun getAddresses(customerId: Int): LiveData<Resource<List<Address>>> {
        return addressRepository.getAddresses(
            customerId
        )
    }

    fun getBranch(id: Int): LiveData<Resource<Branch>> {
        return branchRepository.getBranch(
            id
        )
    }

    /**
     * A custom getter, so every read of this property calls getTransactionSequence again and
     * returns a new LiveData.
     */
    val transactionSequence: LiveData<Resource<TransactionSequence>>
        get() = branchRepository.getTransactionSequence()

    fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethod: PaymentMethod): LiveData<Resource<CustomerOrder>> {
        return ordersRepository.chargeSurcharge(customerOrder, paymentMethod)
    }

    fun calculateDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> {
        return ordersRepository.calculateDiscounts(customerOrder)
    }

    fun calculatePromoCodeDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> {
        return ordersRepository.calculatePromoCodeDiscounts(customerOrder)
    }

    fun getPreOrderingTimes(branchId: Int, orderType: String): LiveData<Resource<List<PreOrderSession>>> {
        return ordersRepository.getPreOrderingTimes(branchId, orderType)
    }

    fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> {
        return ordersRepository.bookPreOrderTimeSlot(customerId, preOrderTimeSlot)
    }

    fun updateCustomer(customer: Customer): LiveData<Resource<Customer>> {
        return userRepository.updateCustomer(customer)
    }

    fun findDeliveryZones(
        offset: Int,
        limit: Int,
        type: String,
        branchID: Int,
        latitude: String?,
        longitude: String?,
        zipcode: String? = null,
        city: String? = null,
        cityName1: String? = null,
        cityName2: String? = null,
        cityName3: String? = null,
        area: String? = null,
        areaName1: String? = null,
        areaName2: String? = null,
        areaName3: String? = null,
        postcode: String? = null
    ): LiveData<Resource<List<DeliveryZone>>> {
        // Arguments are passed positionally in declaration order, so reordering either signature
        // would silently swap the nullable string fields.
        return branchRepository.findDeliveryZones(
            offset,
            limit,
            type,
            branchID,
            latitude,
            longitude,
            zipcode,
            city,
            cityName1,
            cityName2,
            cityName3,
            area,
            areaName1,
            areaName2,
            areaName3,
            postcode
        )
    }

    fun createOneSignalCredentials(oneSignalCredentials: OneSignalCredentials): LiveData<Resource<OneSignalCredentials>> {
        return userRepository.createOneSignalCredentials(oneSignalCredentials)
    }

    class Factory(
        private val branchRepository: BranchRepository,
        private val userRepository: UserRepository,
        private val addressRepository: AddressRepository,
        private val ordersRepository: OrdersRepository,
        private val appPrefs: AppPrefs
    ) : ViewModelProvider.Factory {

        /**
         * Builds this view model whatever modelClass asks for; the cast to T is unchecked, so
         * requesting another class fails only where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CheckoutFragmentViewModel(
                branchRepository,
                userRepository,
                addressRepository,
                ordersRepository,
                appPrefs
            ) as T
        }
    }

}
