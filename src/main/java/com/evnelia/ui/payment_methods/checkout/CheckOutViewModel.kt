/*
 * Gives the checkout screen a single access point to payment, branch and order data. Each method
 * forwards its arguments to exactly one of PaymentRepository, BranchRepository or OrdersRepository
 * and returns that repository's LiveData of Resource as it is. Loading, success and error states
 * therefore come from the repository, not from here. The class declares no fields beyond the three
 * repositories.
 */
package com.evnelia.ui.payment_methods.checkout

import androidx.lifecycle.LiveData
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Branch
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import okhttp3.ResponseBody

class CheckOutViewModel(
    private val paymentRepo: PaymentRepository,
    private val branchRepo: BranchRepository,
    private val ordersRepo: OrdersRepository
) : BaseViewModel() {

    fun findCheckOutInstruments(customerId: Int, paymentMethodId: Int): LiveData<Resource<List<CheckOutInstrument>>> =
        paymentRepo.findCheckOutInstruments(customerId, paymentMethodId)

    /**
     * customerId may be null and is passed on unchanged. The reply stays a raw ResponseBody, so
     * any parsing is left to whoever observes it.
     */
    fun deleteCheckOutInstrumentById(id: Int, customerId: Int?): LiveData<Resource<ResponseBody>> =
        paymentRepo.deleteCheckOutInstrumentById(id, customerId)

    fun getBranch(branchId: Int, isLoadDelivery: Boolean = false, isLoadMenu: Boolean = false): LiveData<Resource<Branch>> =
        branchRepo.getBranch(branchId)

    fun confirmPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> =
        ordersRepo.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot)

    fun findPaymentByPaymentId(paymentId: String, paymentMethodId: Int): LiveData<Resource<Payment>> =
        paymentRepo.findPaymentByPaymentId(paymentId, paymentMethodId)

    /**
     * Takes a whole Payment and yields a Resource of Payment, the same result type that
     * findPaymentByPaymentId returns.
     */
    fun requestPayment(payment: Payment): LiveData<Resource<Payment>> = paymentRepo.requestPayment(payment)
}
