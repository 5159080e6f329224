/*
 * Wraps every ApiService endpoint in a suspend function that returns a Resource, so customers,
 * branches, menus, addresses, orders, pre-order slots and the Stripe, Checkout.com and Paysafe
 * payment calls all reach callers in one result type. Each public method only builds a lambda
 * around its ApiService call and passes it to the private resource helper, which sends it through
 * suspendApiCall and branches on the response's success flag. The class holds no state beyond the
 * ApiService it is given, so its methods can be called in any order and from any coroutine.
 * Arguments reach ApiService exactly as received, with no checks or defaults added here.
 */
package com.evnelia.data.remote

import com.evnelia.core.network.result.Resource
import com.evnelia.core.network.suspendApiCall
import com.evnelia.models.Address
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.Menu
import com.evnelia.models.Option
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Product
import com.evnelia.models.Review
import com.evnelia.models.Success
import com.evnelia.models.TransactionSequence
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.models.payment.paysafe.AuthenticationIdResponse
import com.evnelia.models.payment.paysafe.AuthenticationResponse
import com.evnelia.models.payment.paysafe.request.AuthenticationRequest
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Date

/**
 * Runs one ApiService call and hands back its outcome as a Resource: success with the body, or
 * error with the server's message and code.
 */
class RemoteDataSource(private val apiService: ApiService) {

    /**
     * The call is passed to suspendApiCall without being run here, so that helper decides how it
     * runs and what response comes back. Resource.error receives the whole response rather than
     * selected fields.
     */
    private suspend fun <T> resource(call: suspend () -> Response<T>): Resource<T> {
        val response = suspendApiCall(call)
        // The isSuccessful flag alone picks the branch: a response with isSuccessful true and code
        // 200 becomes success(body, 200), and any other response goes to Resource.error.
        return if (response.isSuccessful) Resource.success(response.body, response.code)
        else Resource.error(response)
    }

    /**
     * Looks up one customer by id. Like every method below, it only forwards its arguments to the
     * matching ApiService call through resource.
     */
    suspend fun findCustomerById(customerId: Int): Resource<Customer> =
        resource { apiService.findCustomerById(customerId) }

    // company
    suspend fun findCompanyById(companyId: Int): Resource<Company> =
        resource { apiService.findCompanyById(companyId) }

    /**
     * The criteria map goes to ApiService unchanged and unvalidated. The same holds for every
     * criteria or params map in this class.
     */
    suspend fun findApplicationVersions(criteria: HashMap<String, String>): Resource<List<ApplicationVersion>> =
        resource { apiService.findApplicationVersions(criteria) }

    suspend fun findBusinessCategories(criteria: HashMap<String, String>): Resource<List<BusinessCategory>> =
        resource { apiService.findBusinessCategories(criteria) }

    suspend fun findBusinessSubCategories(criteria: HashMap<String, String>): Resource<List<BusinessSubCategory>> =
        resource { apiService.findBusinessSubCategories(criteria) }

    // branches
    suspend fun findBranches(criteria: HashMap<String, String>): Resource<List<Branch>> =
        resource { apiService.findBranches(criteria) }

    /**
     * Uses the same criteria form as findBranches, but the Resource carries only an Int count.
     */
    suspend fun countBranches(criteria: HashMap<String, String>): Resource<Int> =
        resource { apiService.countBranches(criteria) }

    suspend fun findFirstBranch(companyId: Int): Resource<Branch> =
        resource { apiService.findFirstBranch(companyId) }

    /**
     * noCache is forwarded untouched. This method neither reads it nor acts on it.
     */
    suspend fun findBranchById(branchId: Int, noCache: Boolean): Resource<Branch> =
        resource { apiService.findBranchById(branchId, noCache) }

    suspend fun findReviews(companyId: Int, branchId: Int): Resource<List<Review>> =
        resource { apiService.findReviews(companyId, branchId) }

    suspend fun createReview(review: Review): Resource<Review> =
        resource { apiService.createReview(review) }

    suspend fun findPaymentMethods(criteria: HashMap<String, String>): Resource<List<PaymentMethod>> =
        resource { apiService.findPaymentMethods(criteria) }

    suspend fun findDeliveryZones(criteria: HashMap<String, String>): Resource<List<DeliveryZone>> =
        resource { apiService.findDeliveryZones(criteria) }

    suspend fun getTransactionSequence(): Resource<TransactionSequence> =
        resource { apiService.getTransactionSequence() }

    // menus
    suspend fun findMenus(criteria: HashMap<String, String>): Resource<List<Menu>> =
        resource { apiService.findMenus(criteria) }

    suspend fun findMenuById(menuId: Int, criteria: HashMap<String, String>): Resource<Menu> =
        resource { apiService.findMenuById(menuId, criteria) }

    suspend fun findProductById(productId: Int): Resource<Product> =
        resource { apiService.findProductById(productId) }

    suspend fun findOptionById(optionId: Int): Resource<Option> =
        resource { apiService.findOptionById(optionId) }

    // addresses
    suspend fun findAddresses(customerId: Int): Resource<List<Address>> =
        resource { apiService.findAddresses(customerId) }

    suspend fun createAddress(address: Address): Resource<Address> =
        resource { apiService.createAddress(address) }

    suspend fun updateAddress(address: Address): Resource<Address> =
        resource { apiService.updateAddress(address) }

    suspend fun deleteAddress(addressId: Int): Resource<Address> =
        resource { apiService.deleteAddress(addressId) }

    /**
     * The answer comes back as a Success model rather than a Boolean, so callers read the outcome
     * from that object.
     */
    suspend fun isFullPostCode(postCode: String, countryCode: String): Resource<Success> =
        resource { apiService.isFullPostCode(postCode, countryCode) }

    /**
     * The whole address is sent as one free-text String.
     */
    suspend fun geocode(address: String): Resource<GeocodingResponse> =
        resource { apiService.geocode(address) }

    // customer orders
    suspend fun getCustomerOrders(params: HashMap<String, String>): Resource<List<CustomerOrder>> =
        resource { apiService.findCustomerOrders(params) }

    /**
     * excludeFields is a single String, passed on as it is.
     */
    suspend fun findCustomerOrderById(customerOrderId: Int, excludeFields: String): Resource<CustomerOrder> =
        resource { apiService.findCustomerOrderById(customerOrderId, excludeFields) }

    suspend fun createCustomerOrder(customerOrder: CustomerOrder): Resource<CustomerOrder> =
        resource { apiService.createCustomerOrder(customerOrder) }

    /**
     * The argument order flips here. This method takes the order first, but
     * ApiService.chargeSurcharge takes paymentMethodId first, so a change to either signature must
     * keep the two in step.
     */
    suspend fun chargeSurcharge(customerOrder: CustomerOrder, paymentMethodId: Int): Resource<CustomerOrder> =
        resource { apiService.chargeSurcharge(paymentMethodId, customerOrder) }

    /**
     * The order is sent whole and a new CustomerOrder comes back. The argument is not changed
     * here, so callers must use the returned order to see the discounts;
     * calculatePromoCodeDiscounts below works the same way.
     */
    suspend fun calculateDiscounts(customerOrder: CustomerOrder): Resource<CustomerOrder> =
        resource { apiService.calculateDiscounts(customerOrder) }

    suspend fun calculatePromoCodeDiscounts(customerOrder: CustomerOrder): Resource<CustomerOrder> =
        resource { apiService.calculatePromoCodeDiscounts(customerOrder) }

    /**
     * Yields a list of dates, not a single one, despite the singular name.
     */
    suspend fun findLastOrderDate(customerId: Int, branchId: Int): Resource<List<Date>> =
        resource { apiService.findLastOrderDate(customerId, branchId) }

    suspend fun findIdempotencyKeys(customerId: Int): Resource<List<IdempotencyKey>> =
        resource { apiService.findIdempotencyKeys(customerId) }

    suspend fun findPreOrderSessions(branchId: Int, orderType: String): Resource<List<PreOrderSession>> =
        resource { apiService.findPreOrderSessions(branchId, orderType) }

    /**
     * Booking and confirming take the same customer id and slot and both answer with a Boolean.
     * Nothing in this class makes confirmPreOrderTimeSlot wait for a prior booking.
     */
    suspend fun bookPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): Resource<Boolean> =
        resource { apiService.bookPreOrderTimeSlot(customerId, preOrderTimeSlot) }

    suspend fun confirmPreOrderTimeSlot(customerId: Int, preOrderTimeSlot: PreOrderTimeSlot): Resource<Boolean> =
        resource { apiService.confirmPreOrderTimeSlot(customerId, preOrderTimeSlot) }

    // Stripe
    suspend fun findStripeUserByCustomerID(customerId: Int): Resource<StripeUser> =
        resource { apiService.findStripeUserByCustomerID(customerId) }

    suspend fun createStripeUser(stripeUser: StripeUser): Resource<StripeUser> =
        resource { apiService.createStripeUser(stripeUser) }

    suspend fun findStripeCustomer(stripeCustomerId: String, paymentMethodId: Int): Resource<StripeCustomer> =
        resource { apiService.findStripeCustomer(stripeCustomerId, paymentMethodId) }

    suspend fun createStripeCustomer(stripeCustomer: StripeCustomer): Resource<StripeCustomer> =
        resource { apiService.createStripeCustomer(stripeCustomer) }

    /**
     * paymentMethodId is nullable and is forwarded even when null.
     */
    suspend fun findStripePaymentMethods(stripeCustomerId: String, paymentMethodId: Int?): Resource<List<StripePaymentMethod>> =
        resource { apiService.findStripePaymentMethods(stripeCustomerId, paymentMethodId) }

    suspend fun findStripePaymentMethod(stripePaymentMethodId: String, paymentMethodId: Int): Resource<StripePaymentMethod> =
        resource { apiService.findStripePaymentMethod(stripePaymentMethodId, paymentMethodId) }

    suspend fun createStripePaymentMethod(stripeCustomerId: String, stripePaymentMethod: StripePaymentMethod): Resource<StripePaymentMethod> =
        resource { apiService.createStripePaymentMethod(stripeCustomerId, stripePaymentMethod) }

    /**
     * Returns the raw ResponseBody, so no model is parsed from the reply. A null paymentMethodId
     * is forwarded as it is.
     */
    suspend fun deleteStripePaymentMethod(stripePaymentMethodId: String, paymentMethodId: Int?): Resource<ResponseBody> =
        resource { apiService.deleteStripePaymentMethod(stripePaymentMethodId, paymentMethodId) }

    suspend fun createPaymentIntent(paymentIntent: PaymentIntent): Resource<PaymentIntent> =
        resource { apiService.createPaymentIntent(paymentIntent) }

    /**
     * Needs only the payment method id, and answers with the PaymentIntent model.
     */
    suspend fun createSetupIntent(paymentMethodId: Int): Resource<PaymentIntent> =
        resource { apiService.createSetupIntent(paymentMethodId) }

    // Checkout.com
    suspend fun findCheckOutInstruments(customerId: Int, paymentMethodId: Int): Resource<List<CheckOutInstrument>> =
        resource { apiService.findCheckOutInstruments(customerId, paymentMethodId) }

    /**
     * Returns the raw ResponseBody like the Stripe delete. A null customerId is forwarded
     * unchanged.
     */
    suspend fun deleteCheckOutInstrumentById(checkOutInstrumentId: Int, customerId: Int?): Resource<ResponseBody> =
        resource { apiService.deleteCheckOutInstrumentById(checkOutInstrumentId, customerId) }

    suspend fun requestPayment(payment: Payment): Resource<Payment> =
        resource { apiService.requestPayment(payment) }

    /**
     * Unlike the Int ids elsewhere in this class, paymentId is a String.
     */
    suspend fun findPaymentByPaymentId(paymentId: String, paymentMethodId: Int): Resource<Payment> =
        resource { apiService.findPaymentByPaymentId(paymentId, paymentMethodId) }

    // Paysafe 3-D Secure (full URLs)
    suspend fun paysafeAuthenticationsLookup(url: String, basicAuth: String): Resource<AuthenticationIdResponse> =
        resource { apiService.paysafeAuthenticationsLookup(url, basicAuth) }

    /**
     * Takes a complete url and a basicAuth value from the caller and builds neither itself.
     */
    suspend fun paysafeGetChallengePayload(url: String, basicAuth: String, authenticationRequest: AuthenticationRequest): Resource<AuthenticationResponse> =
        resource { apiService.paysafeCreateAuthentication(url, basicAuth, authenticationRequest) }

    /**
     * Forwards the same three arguments to the same ApiService call as paysafeGetChallengePayload,
     * so the two differ only in the url and request the caller passes.
     */
    suspend fun paysafeGetChallengePayloadByPaymentToken(url: String, basicAuth: String, authenticationRequest: AuthenticationRequest): Resource<AuthenticationResponse> =
        resource { apiService.paysafeCreateAuthentication(url, basicAuth, authenticationRequest) }
}
