/*
 * Passes each call straight to one of three repositories and returns the repository's LiveData of
 * Resource unchanged, keeping no state beyond those repositories. Order lookups, pre-order slot
 * confirmation, order creation, last order dates and idempotency keys go to OrdersRepository; the
 * branch lookup goes to BranchRepository; checkout instruments and the Stripe user, customer and
 * payment method lookups go to PaymentRepository. The nested Factory is how a ViewModelProvider
 * gets an instance built with those same three repositories.
 */
package com.evnelia.ui.order_summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import java.util.Date

class OrderSummaryViewModel(
    private val ordersRepo: OrdersRepository,
    private val branchRepo: BranchRepository,
    private val paymentRepo: PaymentRepository
) : BaseViewModel() {

    /**
     * transId defaults to null and is handed on as given, so callers that omit it leave the
     * transaction filter to the repository.
     */
    fun getCustomerOrders(customerId: Int, transId: String? = null): LiveData<Resource<List<CustomerOrder>>> =
        ordersRepo.getCustomerOrders(customerID = customerId, transID = transId)

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> = branchRepo.getBranch(branchId)

    fun confirmPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> =
        ordersRepo.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun createCustomerOrder(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> =
        ordersRepo.createCustomerOrder(customerOrder)

    /**
     * Results come back as a list of dates, not a single date, exactly as the repository returns
     * them.
     */
    fun getLastOrderDate(customerId: Int, branchId: Int): LiveData<Resource<List<Date>>> =
        ordersRepo.getLastOrderDate(customerId, branchId)

    fun findIdempotencyKeys(customerId: Int): LiveData<Resource<List<IdempotencyKey>>> =
        ordersRepo.findIdempotencyKeys(customerId)

    fun findCheckOutInstruments(customerId: Int, paymentMethodId: Int): LiveData<Resource<List<CheckOutInstrument>>> =
        paymentRepo.findCheckOutInstruments(customerId, paymentMethodId)

    fun findStripeUserByCustomerID(customerId: Int): LiveData<Resource<StripeUser>> =
        paymentRepo.findStripeUserByCustomerID(customerId)

    fun findStripeCustomer(stripeCustomerId: String, paymentMethodId: Int): LiveData<Resource<StripeCustomer>> =
        paymentRepo.findStripeCustomer(stripeCustomerId, paymentMethodId)

    /**
     * Unlike findStripeCustomer, paymentMethodId may be null here, and it is passed on without
     * change.
     */
    fun findStripePaymentMethods(stripeCustomerId: String, paymentMethodId: Int?): LiveData<Resource<List<StripePaymentMethod>>> =
        paymentRepo.findStripePaymentMethods(stripeCustomerId, paymentMethodId)

    /**
     * Holds the repositories until the provider asks for an instance, so the view model can take
     * constructor arguments.
     */
    class Factory(
        private val ordersRepo: OrdersRepository,
        private val branchRepo: BranchRepository,
        private val paymentRepo: PaymentRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never consulted: the result is always an OrderSummaryViewModel cast to
            // T, so this factory only serves requests for that class.
            return OrderSummaryViewModel(ordersRepo, branchRepo, paymentRepo) as T
        }
    }
}
