/*
 * Keeps request ids in LiveData triggers and maps each posted id to a repository LiveData through
 * switchMap. The branch, reviews and customer order results therefore follow the latest request
 * while they are observed.
 */
package com.evnelia.ui.branch_list.branch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Review
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import kotlin.properties.Delegates

class BranchInfoViewModel(
    private val branchRepo: BranchRepository,
    private val ordersRepo: OrdersRepository
) : BaseViewModel() {

    private val _branch = MutableLiveData<Int>()
    private val _customerOrder = MutableLiveData<Int>()
    private val _review = MutableLiveData<Int>()
    /**
     * This has no value until findReviews(companyId, branchId) runs, and reading it earlier throws
     * IllegalStateException.
     */
    private var companyId by Delegates.notNull<Int>()

    val branch: LiveData<Resource<Branch>> =
        _branch.switchMap { branchId -> branchRepo.getBranch(branchId) }

    fun getBranch(id: Int) = _branch.postValue(id)


    /**
     * Returns a new repository LiveData on each call instead of going through a trigger.
     */
    fun getCustomerOrder(id: Int, excludeFields: String): LiveData<Resource<CustomerOrder>> {
        return ordersRepo.getCustomerOrder(id, excludeFields)
    }

    val findReviews: LiveData<Resource<List<Review>>> =
        _review.switchMap { branchId -> branchRepo.findReview(companyId, branchId) }

    fun findReviews(companyId: Int, branchId: Int) {
        // The id is set before the branch id is posted, so the switchMap lambda, which runs only
        // once _review has a value, can read it.
        this.companyId = companyId
        _review.postValue(branchId)
    }

    val customerOrder: LiveData<Resource<CustomerOrder>> =
        _customerOrder.switchMap { id -> ordersRepo.getCustomerOrder(id, "all") }
}
