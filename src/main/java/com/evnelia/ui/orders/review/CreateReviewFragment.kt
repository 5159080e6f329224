/*
 * Collects three star ratings and a comment, builds a Review from the navigation arguments and
 * those ratings, and sends it through OrdersViewModel.createReview. Pressing submit runs
 * sendReview, which checks the ratings first, then hides the keyboard, builds the review and
 * observes the result. While loading, setLoading disables submit and shows the progress bar;
 * success marks isReview on the main view model and goes back, and an error shows a toast and
 * stays on the screen.
 */
package com.evnelia.ui.orders.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentReviewBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.models.Review
import com.evnelia.ui.orders.OrdersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Review of one order: three ratings and an optional comment. Each review carries all three
 * scores (the store's review list averages them), so one left unrated stops the sending.
 */
class CreateReviewFragment : BaseNavFragment<OrdersViewModel, FragmentReviewBinding>() {

    override val viewModel: OrdersViewModel by viewModel()
    /**
     * branch, customer and customerOrder are read without null checks, so the navigation that
     * opens this screen must supply all three.
     */
    private val args: CreateReviewFragmentArgs by navArgs()

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.cvSubmit.setOnClickListener { sendReview() }
    }

    private fun sendReview() {
        // The first unrated aspect is named, as the item screen names an unmet option group.
        val unrated = listOf(
            viewBinding.rateFoodQuality to R.string.rate_food_quality_label,
            viewBinding.rateDeliveryService to R.string.rate_delivery_service_label,
            viewBinding.rateValueForMoney to R.string.rate_value_for_money_label
        ).firstOrNull { it.first.rating <= 0f }
        if (unrated != null) {
            // Joins the "please choose" text with the label of the first unrated aspect, and
            // nothing is sent.
            shortToast(getString(R.string.please_choose) + " " + getString(unrated.second))
            return
        }
        hideKeyboard()
        val review = Review().apply {
            branchId = args.branch.id
            companyId = args.branch.companyId
            customerId = args.customer.id
            customerFirstName = args.customer.firstName
            customerOrderId = args.customerOrder.id
            orderDate = args.customerOrder.orderDate
            // toInt truncates, so a rating of 4.5 is sent as 4.
            foodQuality = BigDecimal(viewBinding.rateFoodQuality.rating.toInt())
            deliveryService = BigDecimal(viewBinding.rateDeliveryService.rating.toInt())
            valueForMoney = BigDecimal(viewBinding.rateValueForMoney.rating.toInt())
            // A blank comment is trimmed to an empty string; it is null only when the field's text
            // is null.
            comment = viewBinding.etComment.text?.toString()?.trim()
        }
        // The observer runs on each emitted Resource, so it sees the loading state before success
        // or error.
        viewModel.createReview(review).observe(owner) {
            // Called on every emission, so the button comes back as soon as a result is no longer
            // loading.
            setLoading(it.isLoading)
            when {
                it.isSuccess -> {
                    // Hides the confirmation's review button.
                    mainViewModel.isReview().value = true
                    // Leaves the screen only after the review is stored, so a failed send keeps
                    // the entered ratings.
                    navigateUp()
                }
                // The user stays here with the ratings intact and can press submit again.
                it.isError -> showToast(R.string.response_error)
            }
        }
    }

    /**
     * Submit cannot be pressed again while the review is being sent.
     */
    private fun setLoading(loading: Boolean) {
        viewBinding.cvSubmit.isEnabled = !loading
        viewBinding.progress.setVisible(loading)
        viewBinding.tvTitleBtn.setInvisible(loading)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentReviewBinding = FragmentReviewBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentReviewBinding = FragmentReviewBinding.bind(view)
}
