/*
 * Handles customer orders, discount and surcharge calculation, pre-order time slots, last order
 * dates and idempotency keys, each as a LiveData that emits a loading Resource and then the remote
 * result. The remote source is held in a public property, dataSource, and getCustomerOrders does
 * no emitting itself: it passes its builder scope and all sixteen filters to customerOrdersBlock,
 * which decides what is emitted.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.CustomerOrder
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import java.util.Date

class OrdersRepository(remoteDataSource: RemoteDataSource, private val prefs: AppPrefs) {

    // read by the *Block.kt extensions
    val dataSource = remoteDataSource

    fun getCustomerOrder(id: Int, excludeFields: String): LiveData<Resource<CustomerOrder>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findCustomerOrderById(id, excludeFields))
    }

    /**
     * Every filter defaults to null so callers name only the ones they need.
     */
    fun getCustomerOrders(
        offset: Int? = null,
        limit: Int? = null,
        companyID: Int? = null,
        branchID: Int? = null,
        customerID: Int? = null,
        transID: String? = null,
        orderByColumn: String? = null,
        order: String? = null,
        orderStatus: String? = null,
        orderConfirmationStatus: String? = null,
        orderType: String? = null,
        paymentType: String? = null,
        source: String? = null,
        toDate: String? = null,
        fromDate: String? = null,
        excludeFields: String? = null
    ): LiveData<Resource<List<CustomerOrder>>> = liveData {
        // this is the LiveDataScope, so the block emits into the returned LiveData; the arguments
        // are positional, so their order must match customerOrdersBlock's parameters, and toDate
        // comes before fromDate.
        customerOrdersBlock(this, offset, limit, companyID, branchID, customerID, transID, orderByColumn, order,
            orderStatus, orderConfirmationStatus, orderType, paymentType, source, toDate, fromDate, excludeFields)
    }

    fun createCustomerOrder(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createCustomerOrder(customerOrder))
    }

    /**
     * Only the payment method's id reaches the remote call, not the whole object.
     */
    fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethod: PaymentMethod): LiveData<Resource<CustomerOrder>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.chargeSurcharge(customerOrder, paymentMethod.id))
    }

    /**
     * Order discounts and promo code discounts are separate remote calls with the same input and
     * result types.
     */
    fun calculateDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.calculateDiscounts(customerOrder))
    }

    fun calculatePromoCodeDiscounts(customerOrder: CustomerOrder): LiveData<Resource<CustomerOrder>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.calculatePromoCodeDiscounts(customerOrder))
    }

    fun getPreOrderingTimes(branchId: Int, orderType: String): LiveData<Resource<List<PreOrderSession>>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findPreOrderSessions(branchId, orderType))
    }

    /**
     * Booking and confirming take the same arguments and both yield a Boolean Resource; nothing
     * here requires booking before confirming.
     */
    fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.bookPreOrderTimeSlot(customerId, preOrderTimeSlot))
    }

    fun confirmPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot))
    }

    fun getLastOrderDate(customerId: Int, branchId: Int): LiveData<Resource<List<Date>>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findLastOrderDate(customerId, branchId))
    }

    fun findIdempotencyKeys(customerId: Int): LiveData<Resource<List<IdempotencyKey>>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findIdempotencyKeys(customerId))
    }
}
