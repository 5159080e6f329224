/*
 * Holds no state of its own. Each method forwards to one of three repositories and returns that
 * repository's LiveData unchanged, so loading and error states come from the Resource the
 * repository emits. The fragment observes those results and can turn a failure into a message with
 * getErrorResId. Instances come from the nested Factory, which carries the repositories in.
 */
package com.evnelia.ui.payment_methods.stripe

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import okhttp3.ResponseBody
import java.io.IOException

class StripeViewModel(
    private val paymentRepo: PaymentRepository,
    private val branchRepo: BranchRepository,
    private val ordersRepo: OrdersRepository
) : BaseViewModel() {

    /**
     * Only branchId reaches the repository call.
     */
    fun getBranch(branchId: Int, isLoadDelivery: Boolean = false, isLoadMenu: Boolean = false): LiveData<Resource<Branch>> =
        branchRepo.getBranch(branchId)

    fun confirmPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> =
        ordersRepo.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun createPaymentIntent(paymentIntent: PaymentIntent): LiveData<Resource<PaymentIntent>> =
        paymentRepo.createPaymentIntent(paymentIntent)

    /**
     * Takes only the payment method id. The result is typed as a PaymentIntent, like
     * createPaymentIntent.
     */
    fun createSetupIntent(paymentMethodId: Int): LiveData<Resource<PaymentIntent>> =
        paymentRepo.createSetupIntent(paymentMethodId)

    fun findStripeUserByCustomerID(customerId: Int): LiveData<Resource<StripeUser>> =
        paymentRepo.findStripeUserByCustomerID(customerId)

    fun createStripeUser(stripeUser: StripeUser): LiveData<Resource<StripeUser>> =
        paymentRepo.createStripeUser(stripeUser)

    fun createCustomer(stripeCustomer: StripeCustomer): LiveData<Resource<StripeCustomer>> =
        paymentRepo.createStripeCustomer(stripeCustomer)

    /**
     * paymentMethodId may be null and is passed through as is.
     */
    fun findPaymentMethods(stripeCustomerId: String, paymentMethodId: Int?): LiveData<Resource<List<StripePaymentMethod>>> =
        paymentRepo.findStripePaymentMethods(stripeCustomerId, paymentMethodId)

    fun findPaymentMethod(stripePaymentMethodId: String, paymentMethodId: Int): LiveData<Resource<StripePaymentMethod>> =
        paymentRepo.findStripePaymentMethod(stripePaymentMethodId, paymentMethodId)

    /**
     * Adds the method under the given Stripe customer id string.
     */
    fun createPaymentMethod(stripeCustomerId: String, stripePaymentMethod: StripePaymentMethod): LiveData<Resource<StripePaymentMethod>> =
        paymentRepo.createStripePaymentMethod(stripeCustomerId, stripePaymentMethod)

    /**
     * The result is the raw ResponseBody, not a parsed model.
     */
    fun deletePaymentMethod(id: String, paymentMethodID: Int?): LiveData<Resource<ResponseBody>> =
        paymentRepo.deleteStripePaymentMethod(id, paymentMethodID)

    // the message shown when a Stripe call fails: no connection, or the payment error
    @StringRes
    fun getErrorResId(e: Exception): Int = when (e) {
        is IOException -> R.string.no_internet
        else -> R.string.stripe_payment_error
    }

    /**
     * Built with the three repositories the view model needs.
     */
    class Factory(
        private val paymentRepo: PaymentRepository,
        private val branchRepo: BranchRepository,
        private val ordersRepo: OrdersRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds a
         * StripeViewModel. It should only be asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StripeViewModel(paymentRepo, branchRepo, ordersRepo) as T
        }
    }
}
