/*
 * Shows the enabled reviews of one branch inside a parent BranchInfoFragment and drives that
 * parent's progress indicator. The branch travels in the fragment arguments, and initView uses it
 * to fill the overall score header. Once the shared company arrives, reviews for that company and
 * branch are requested. A successful result is filtered, sorted and handed to a new ReviewAdapter.
 * getCustomerOrder loads one order and passes it to the adapter so the matching row gains a name
 * and date.
 */
package com.evnelia.ui.branch_list.branch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentReviewStoreBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Review
import com.evnelia.utils.Log
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewFragment() : BaseNavFragment<BranchInfoViewModel, FragmentReviewStoreBinding>() {
    /**
     * The branch is kept in arguments because the framework restores arguments when it recreates
     * the fragment through the empty constructor.
     */
    constructor(branch: Branch) : this() { arguments = Bundle().apply { putSerializable("branch", branch) } }
    /**
     * This cast requires the fragment to be attached under a BranchInfoFragment.
     */
    private val branchInfoFragment get() = parentFragment as BranchInfoFragment
    private val branch get() = arguments?.getSerializable("branch") as Branch?
    private var adapter: ReviewAdapter? = null

    /**
     * Counts customer order requests still loading; progress stays visible while the count is
     * above zero.
     */
    private var customerOrderLoadCount = 0
    private var companyId = 0

    override val viewModel: BranchInfoViewModel by viewModel()

    override fun initView() {
        super.initView()
        val reviewCount = branch?.reviewCount ?: 0
        val reviewScore = branch?.reviewScore ?: 0f
        // The header is hidden if either the count or the score is zero. A score of 4.5 from 12
        // reviews shows "4.50" and "(12 " followed by the reviews string and ")".
        if (reviewCount != 0 && reviewScore != 0f) {
            viewBinding.rateNumStar.rating = reviewScore
            viewBinding.tvCountReviews.text = String.format("($reviewCount ${getString(R.string.reviews)})")
            viewBinding.tvNumStar.text = String.format("%.2f", reviewScore.toDouble())
        } else viewBinding.lnRateTotal.setVisible(false)
    }

    override fun initViewModel() {
        super.initViewModel()

        // Each company emission starts a review request. Nothing is requested while branch is
        // null.
        mainViewModel.getCompany.observe(owner) { company ->
            companyId = company.id
            branch?.let {
                val branchId = it.id
                viewModel.findReviews(company.id, branchId)
            }
        }

        viewModel.findReviews.observe(owner) { findReviews ->
            branchInfoFragment.setProgress(findReviews.isLoading)
            if (findReviews.isError) {
                showToast(findReviews.message)
                Log.d(findReviews.error?.message.toString())
            }
            // Reviews whose status is not ENABLED are dropped. An empty result leaves any earlier
            // adapter in place.
            if (findReviews.isSuccess) {
                val listAllComment =
                    findReviews.data?.filter { item -> item.status == "ENABLED" } as ArrayList<Review>

                if (listAllComment.isNotEmpty()) {
                    listAllComment.let {
                        setUpRecyclerView(it)
                    }
                }
            }
        }
    }

    private fun getCustomerOrder(customerOrderId: Int) {
        viewModel.getCustomerOrder(customerOrderId, "all")
            .observe(owner) { customerOrderResource ->
                if (customerOrderResource.isLoading)
                    // Each loading emission adds one and each error or success subtracts one, so
                    // two orders in flight keep progress shown until both finish.
                    customerOrderLoadCount++
                else if (customerOrderResource.isError || customerOrderResource.isSuccess) {
                    customerOrderLoadCount--
                    customerOrderResource.data?.let { customerOrder ->
                        adapter?.setCustomerOderData(customerOrder)
                    } ?: run {
                        Log.d(customerOrderResource.error?.message.toString())
                    }
                }
                branchInfoFragment.setProgress(customerOrderLoadCount > 0)
            }
    }

    private fun setUpRecyclerView(reviews: ArrayList<Review>) {
        reviews.apply {
            // The sort runs in place on the list the adapter will hold, putting the latest
            // createdAt first.
            if (size > 1)
                sortByDescending { it.createdAt }
        }
        adapter = ReviewAdapter(reviews)
        viewBinding.rvComments.adapter = adapter
        viewBinding.rvComments.layoutManager = LinearLayoutManager(context)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentReviewStoreBinding {
        return FragmentReviewStoreBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentReviewStoreBinding {
        return FragmentReviewStoreBinding.bind(view)
    }
}
