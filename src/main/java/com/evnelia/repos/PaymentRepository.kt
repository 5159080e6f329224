/*
 * Wraps each remote payment call in a LiveData that first emits a loading Resource with no data
 * and then the Resource returned by the matching RemoteDataSource call. Each method builds a fresh
 * LiveData with the liveData builder, so the request starts only when that LiveData gains an
 * active observer. Calling a method twice means two separate requests, so keep the returned
 * instance to observe one result. The methods share nothing but the data source and need no call
 * order.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import okhttp3.ResponseBody

class PaymentRepository(remoteDataSource: RemoteDataSource, private val prefs: AppPrefs) {

    // read by the Paysafe*Block.kt extensions
    val dataSource = remoteDataSource

    // Stripe
    fun findStripeUserByCustomerID(customerId: Int): LiveData<Resource<StripeUser>> = liveData {
        // The loading value goes out before the suspend call, so an observer can show progress
        // while the call runs; the next emit replaces it with the call's outcome.
        emit(Resource.loading(null))
        // If every observer leaves for longer than the builder's timeout before this returns, the
        // block is cancelled, and it runs again from the loading emit once observed again.
        emit(dataSource.findStripeUserByCustomerID(customerId))
    }

    fun createStripeUser(stripeUser: StripeUser): LiveData<Resource<StripeUser>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createStripeUser(stripeUser))
    }

    fun findStripeCustomer(stripeCustomerId: String, paymentMethodId: Int): LiveData<Resource<StripeCustomer>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findStripeCustomer(stripeCustomerId, paymentMethodId))
    }

    fun createStripeCustomer(stripeCustomer: StripeCustomer): LiveData<Resource<StripeCustomer>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createStripeCustomer(stripeCustomer))
    }

    /**
     * paymentMethodId may be null here and is passed on unchanged; what a null selects is left to
     * the data source.
     */
    fun findStripePaymentMethods(stripeCustomerId: String, paymentMethodId: Int?): LiveData<Resource<List<StripePaymentMethod>>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findStripePaymentMethods(stripeCustomerId, paymentMethodId))
    }

    fun findStripePaymentMethod(stripePaymentMethodId: String, paymentMethodId: Int): LiveData<Resource<StripePaymentMethod>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findStripePaymentMethod(stripePaymentMethodId, paymentMethodId))
    }

    fun createStripePaymentMethod(stripeCustomerId: String, stripePaymentMethod: StripePaymentMethod): LiveData<Resource<StripePaymentMethod>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createStripePaymentMethod(stripeCustomerId, stripePaymentMethod))
    }

    /**
     * Yields the raw response body rather than a parsed model.
     */
    fun deleteStripePaymentMethod(stripePaymentMethodId: String, paymentMethodId: Int?): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.deleteStripePaymentMethod(stripePaymentMethodId, paymentMethodId))
    }

    fun createPaymentIntent(paymentIntent: PaymentIntent): LiveData<Resource<PaymentIntent>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createPaymentIntent(paymentIntent))
    }

    /**
     * Takes only the payment method id and yields a PaymentIntent-typed Resource.
     */
    fun createSetupIntent(paymentMethodId: Int): LiveData<Resource<PaymentIntent>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.createSetupIntent(paymentMethodId))
    }

    // Checkout.com
    fun findCheckOutInstruments(customerId: Int, paymentMethodId: Int): LiveData<Resource<List<CheckOutInstrument>>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findCheckOutInstruments(customerId, paymentMethodId))
    }

    /**
     * customerId is optional here, although findCheckOutInstruments requires one.
     */
    fun deleteCheckOutInstrumentById(id: Int, customerId: Int?): LiveData<Resource<ResponseBody>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.deleteCheckOutInstrumentById(id, customerId))
    }

    fun requestPayment(payment: Payment): LiveData<Resource<Payment>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.requestPayment(payment))
    }

    fun findPaymentByPaymentId(paymentId: String, paymentMethodId: Int): LiveData<Resource<Payment>> = liveData {
        emit(Resource.loading(null))
        emit(dataSource.findPaymentByPaymentId(paymentId, paymentMethodId))
    }
}
