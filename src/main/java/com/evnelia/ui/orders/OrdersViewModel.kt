/*
 * Serves the order screens: it pages through the customer's order history, loads a branch or a
 * single order, and sends reviews, each time returning the repository's LiveData. Company and
 * customer are copied from AppPrefs once, at construction, into LiveData for observers, while
 * getCustomerOrders reads prefs again on each call. offset and limit describe the page to fetch,
 * and a confirmation status set beforehand goes along with every history request.
 */
package com.evnelia.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Review
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository

class OrdersViewModel(
    private val ordersRepo: OrdersRepository,
    private val branchRepo: BranchRepository,
    val prefs: AppPrefs
) : BaseViewModel() {

    // paging of the order history: the next page starts at offset
    var offset = 0
    /**
     * Page size sent with each history request; offset is never changed in this class, so moving
     * to the next page is up to the caller.
     */
    val limit = 10
    /**
     * Stays null until setOrderConfirmationStatus is called, and is then sent with every later
     * history request.
     */
    private var orderConfirmationStatus: String? = null

    val loading = MutableLiveData<Boolean>()

    private val _getCompany = MutableLiveData<Company>()
    val getCompany: LiveData<Company> = _getCompany

    private val _getCustomer = MutableLiveData<Customer>()
    val getCustomer: LiveData<Customer> = _getCustomer

    /**
     * A snapshot taken at construction: later changes to prefs do not reach these LiveData values.
     */
    init {
        _getCompany.value = prefs.company
        _getCustomer.value = prefs.customer
    }

    fun setOrderConfirmationStatus(orderConfirmationStatus: String) {
        this.orderConfirmationStatus = orderConfirmationStatus
    }

    /**
     * Company and customer IDs are read from prefs at call time and go out as null when prefs hold
     * no company or customer.
     */
    fun getCustomerOrders(isSwipeRefresh: Boolean): LiveData<Resource<List<CustomerOrder>>> =
        ordersRepo.getCustomerOrders(
            offset = offset,
            limit = limit,
            companyID = prefs.company?.id,
            customerID = prefs.customer?.id,
            orderConfirmationStatus = orderConfirmationStatus
        )

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> = branchRepo.getBranch(branchId)

    fun createReview(review: Review): LiveData<Resource<Review>> = branchRepo.createReview(review)

    fun getCustomerOrder(id: Int): LiveData<Resource<CustomerOrder>> = ordersRepo.getCustomerOrder(id, "")
}
