/*
 * Declares the app's REST endpoints for Retrofit. Each suspend function returns a Retrofit
 * Response, which suspendApiCall turns into an ApiResponse. Search endpoints take a @QueryMap of
 * criteria, so the filters are whatever string pairs the caller puts in the map. The Paysafe calls
 * take a full @Url and their own Authorization header instead of a path under the base URL.
 */
package com.evnelia.data.remote

import com.evnelia.models.Address
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.DeliveryZone
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.Menu
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.Option
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Product
import com.evnelia.models.Review
import com.evnelia.models.Success
import com.evnelia.models.TransactionSequence
import com.evnelia.models.dto.CustomerDTO
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.models.dto.SendRegisterDetailsDTO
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.Date

/**
 * The app's API, relative to ApiSettings.baseUrl (JSON bodies). guestLogin, authenticate and
 * createCustomer answer with the session token in the "U-Token" response header; every request
 * sends it back as "U-Token". A null @Query value is left out of the URL.
 */
interface ApiService {

    // customers: session, account and password
    @FormUrlEncoded
    @POST("customers/guest")
    suspend fun guestLogin(@Field("ipAddress") ipAddress: String): Response<ResponseBody>

    /**
     * Form-encoded rather than JSON: username and password go as form fields, and the answer body
     * is the Customer.
     */
    @FormUrlEncoded
    @POST("customers/authenticate")
    suspend fun authenticate(@Field("username") username: String, @Field("password") password: String): Response<Customer>

    /**
     * createCustomer and updateCustomer both send a CustomerDTO and get back the Customer the
     * server stored.
     */
    @POST("customers")
    suspend fun createCustomer(@Body customer: CustomerDTO): Response<Customer>

    @PUT("customers")
    suspend fun updateCustomer(@Body customer: CustomerDTO): Response<Customer>

    @HTTP(method = "DELETE", path = "customers", hasBody = true)
    suspend fun deleteCustomer(@Body deleteCustomer: DeleteCustomerDTO): Response<ResponseBody>

    /**
     * Each map entry becomes one query parameter. For example, mapOf("companyID" to "5") requests
     * customers?companyID=5.
     */
    @GET("customers")
    suspend fun findCustomers(@QueryMap criteria: Map<String, String>): Response<List<Customer>>

    @GET("customers/{id}")
    suspend fun findCustomerById(@Path("id") customerId: Int): Response<Customer>

    // answers the text "true" or "false" (is the current password right)
    @PUT("customers/password")
    suspend fun updatePassword(@Body passwordChange: PasswordChangeDTO): Response<ResponseBody>

    /**
     * The ResponseBody comes back unparsed, so the caller reads whatever text the server sends.
     */
    @POST("customers/registerdetails")
    suspend fun sendRegisterDetailsToCustomer(@Body registerDetails: SendRegisterDetailsDTO): Response<ResponseBody>

    /**
     * Posts the reset request and gets back the created reset token object.
     */
    @POST("customerpasswordresettokens")
    suspend fun resetPassword(@Body passwordReset: PasswordResetDTO): Response<CustomerPasswordResetToken>

    @POST("onesignalcredentials")
    suspend fun createOneSignalCredentials(@Body credentials: OneSignalCredentials): Response<OneSignalCredentials>

    // company, app versions, business categories
    @GET("companies/{id}")
    suspend fun findCompanyById(@Path("id") companyId: Int): Response<Company>

    /**
     * Same criteria-map form as the other searches; the answer is a list even when one version
     * matches.
     */
    @GET("applicationversions")
    suspend fun findApplicationVersions(@QueryMap criteria: Map<String, String>): Response<List<ApplicationVersion>>

    @GET("businesscategories")
    suspend fun findBusinessCategories(@QueryMap criteria: Map<String, String>): Response<List<BusinessCategory>>

    @GET("businesssubcategories")
    suspend fun findBusinessSubCategories(@QueryMap criteria: Map<String, String>): Response<List<BusinessSubCategory>>

    // branches and what hangs off them
    @GET("branches")
    suspend fun findBranches(@QueryMap criteria: Map<String, String>): Response<List<Branch>>

    /**
     * The answer body is a bare JSON number, parsed as Int.
     */
    @GET("branches/count")
    suspend fun countBranches(@QueryMap criteria: Map<String, String>): Response<Int>

    /**
     * Takes a single companyID instead of findBranches' criteria map.
     */
    @GET("branches/first")
    suspend fun findFirstBranch(@Query("companyID") companyId: Int): Response<Branch>

    /**
     * noCache is a non-null Boolean, so it is always sent, as true or false.
     */
    @GET("branches/{id}")
    suspend fun findBranchById(@Path("id") branchId: Int, @Query("noCache") noCache: Boolean): Response<Branch>

    /**
     * Both ids are required and are always sent.
     */
    @GET("reviews")
    suspend fun findReviews(@Query("companyID") companyId: Int, @Query("branchID") branchId: Int): Response<List<Review>>

    @POST("reviews")
    suspend fun createReview(@Body review: Review): Response<Review>

    /**
     * Criteria-map search like findBranches.
     */
    @GET("paymentmethods")
    suspend fun findPaymentMethods(@QueryMap criteria: Map<String, String>): Response<List<PaymentMethod>>

    @GET("deliveryzones")
    suspend fun findDeliveryZones(@QueryMap criteria: Map<String, String>): Response<List<DeliveryZone>>

    /**
     * No parameters: the server picks the next number.
     */
    @GET("transactionsequences/next")
    suspend fun getTransactionSequence(): Response<TransactionSequence>

    // menus, products, options
    @GET("menus")
    suspend fun findMenus(@QueryMap criteria: Map<String, String>): Response<List<Menu>>

    /**
     * The path id and the criteria map combine. For example, id 12 and mapOf("a" to "b") give
     * menus/12?a=b.
     */
    @GET("menus/{id}")
    suspend fun findMenuById(@Path("id") menuId: Int, @QueryMap criteria: Map<String, String>): Response<Menu>

    /**
     * Fetches one product by its id in the path.
     */
    @GET("products/{id}")
    suspend fun findProductById(@Path("id") productId: Int): Response<Product>

    @GET("options/{id}")
    suspend fun findOptionById(@Path("id") optionId: Int): Response<Option>

    // addresses, post codes, geocoding (the server answers in Google's geocoding JSON)
    @GET("addresses")
    suspend fun findAddresses(@Query("customerID") customerId: Int): Response<List<Address>>

    /**
     * createAddress and updateAddress both send the whole Address and get the stored one back.
     */
    @POST("addresses")
    suspend fun createAddress(@Body address: Address): Response<Address>

    @PUT("addresses")
    suspend fun updateAddress(@Body address: Address): Response<Address>

    /**
     * The deleted Address comes back as the body.
     */
    @DELETE("addresses/{id}")
    suspend fun deleteAddress(@Path("id") addressId: Int): Response<Address>

    /**
     * Both query values are required, and the answer is a Success object.
     */
    @GET("postcodes/isfull")
    suspend fun isFullPostCode(@Query("postCode") postCode: String, @Query("countryCode") countryCode: String): Response<Success>

    /**
     * Retrofit URL-encodes the address, spaces and commas included.
     */
    @GET("geocode")
    suspend fun geocode(@Query("address") address: String): Response<GeocodingResponse>

    // customer orders
    @GET("customerorders")
    suspend fun findCustomerOrders(@QueryMap criteria: Map<String, String>): Response<List<CustomerOrder>>

    /**
     * excludeFields is a non-null String, so it is always sent as given.
     */
    @GET("customerorders/{id}")
    suspend fun findCustomerOrderById(@Path("id") customerOrderId: Int, @Query("excludeFields") excludeFields: String): Response<CustomerOrder>

    /**
     * Posts the whole order and gets back the order the server created.
     */
    @POST("customerorders")
    suspend fun createCustomerOrder(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    /**
     * The payment method goes in the query and the order in the body; the answer is a
     * CustomerOrder.
     */
    @POST("customerorders/surcharge")
    suspend fun chargeSurcharge(@Query("paymentMethodID") paymentMethodId: Int, @Body customerOrder: CustomerOrder): Response<CustomerOrder>

    /**
     * This call and calculatePromoCodeDiscounts post the same order body and differ only in path.
     */
    @POST("customerorders/discounts")
    suspend fun calculateDiscounts(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    @POST("customerorders/promocodediscounts")
    suspend fun calculatePromoCodeDiscounts(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    /**
     * Answers a list of dates, not a single date.
     */
    @GET("customerorders/lastorderdate")
    suspend fun findLastOrderDate(@Query("customerID") customerId: Int, @Query("branchID") branchId: Int): Response<List<Date>>

    /**
     * Looked up by customer only.
     */
    @GET("idempotencykeys")
    suspend fun findIdempotencyKeys(@Query("customerID") customerId: Int): Response<List<IdempotencyKey>>

    // pre-order times: sessions of a branch, then book / confirm one slot (answer true or false)
    @GET("preordersessions")
    suspend fun findPreOrderSessions(@Query("branchID") branchId: Int, @Query("orderType") orderType: String): Response<List<PreOrderSession>>

    /**
     * Booking and confirming send the same customer and slot; the Boolean body tells whether the
     * server accepted.
     */
    @POST("preordertimeslots/book")
    suspend fun bookPreOrderTimeSlot(@Query("customerID") customerId: Int, @Body preOrderTimeSlot: PreOrderTimeSlot): Response<Boolean>

    @POST("preordertimeslots/confirm")
    suspend fun confirmPreOrderTimeSlot(@Query("customerID") customerId: Int, @Body preOrderTimeSlot: PreOrderTimeSlot): Response<Boolean>

    // Stripe, through the API server
    @GET("stripe/users/{customerId}")
    suspend fun findStripeUserByCustomerID(@Path("customerId") customerId: Int): Response<StripeUser>

    /**
     * Creates the link between an app customer and a Stripe user.
     */
    @POST("stripe/users")
    suspend fun createStripeUser(@Body stripeUser: StripeUser): Response<StripeUser>

    /**
     * Stripe ids are strings, unlike the app's Int ids. paymentMethodID is required here.
     */
    @GET("stripe/customers/{id}")
    suspend fun findStripeCustomer(@Path("id") stripeCustomerId: String, @Query("paymentMethodID") paymentMethodId: Int): Response<StripeCustomer>

    @POST("stripe/customers")
    suspend fun createStripeCustomer(@Body stripeCustomer: StripeCustomer): Response<StripeCustomer>

    /**
     * paymentMethodID is nullable here, so null leaves it out of the URL.
     */
    @GET("stripe/paymentmethods")
    suspend fun findStripePaymentMethods(@Query("stripeCustomerID") stripeCustomerId: String, @Query("paymentMethodID") paymentMethodId: Int?): Response<List<StripePaymentMethod>>

    @GET("stripe/paymentmethods/{id}")
    suspend fun findStripePaymentMethod(@Path("id") stripePaymentMethodId: String, @Query("paymentMethodID") paymentMethodId: Int): Response<StripePaymentMethod>

    /**
     * The Stripe customer goes in the query, and the payment method to add goes in the body.
     */
    @POST("stripe/paymentmethods")
    suspend fun createStripePaymentMethod(@Query("stripeCustomerID") stripeCustomerId: String, @Body stripePaymentMethod: StripePaymentMethod): Response<StripePaymentMethod>

    /**
     * As in findStripePaymentMethods, a null paymentMethodID is dropped from the query.
     */
    @DELETE("stripe/paymentmethods/{id}")
    suspend fun deleteStripePaymentMethod(@Path("id") stripePaymentMethodId: String, @Query("paymentMethodID") paymentMethodId: Int?): Response<ResponseBody>

    /**
     * Returns the created PaymentIntent as the server answers it.
     */
    @POST("stripe/paymentintents")
    suspend fun createPaymentIntent(@Body paymentIntent: PaymentIntent): Response<PaymentIntent>

    // a setup intent: the answer carries its clientSecret
    @POST("stripe/setupintents")
    suspend fun createSetupIntent(@Query("paymentMethodID") paymentMethodId: Int): Response<PaymentIntent>

    // Checkout.com, through the API server
    @GET("checkout/instruments")
    suspend fun findCheckOutInstruments(@Query("customerID") customerId: Int, @Query("paymentMethodID") paymentMethodId: Int): Response<List<CheckOutInstrument>>

    /**
     * The instrument id is an Int, and a null customerID is left out of the query.
     */
    @DELETE("checkout/instruments/{id}")
    suspend fun deleteCheckOutInstrumentById(@Path("id") checkOutInstrumentId: Int, @Query("customerID") customerId: Int?): Response<ResponseBody>

    /**
     * Posts a Payment and gets one back, whose string id findPaymentByPaymentId takes.
     */
    @POST("checkout/payments")
    suspend fun requestPayment(@Body payment: Payment): Response<Payment>

    @GET("checkout/payments/{id}")
    suspend fun findPaymentByPaymentId(@Path("id") paymentId: String, @Query("paymentMethodID") paymentMethodId: Int): Response<Payment>

    // Paysafe 3-D Secure: full URL under ApiSettings.paysafeBaseUrl, "Basic ..." Authorization header
    @GET
    suspend fun paysafeAuthenticationsLookup(@Url url: String, @Header("Authorization") basicAuth: String): Response<AuthenticationIdResponse>

    @POST
    suspend fun paysafeCreateAuthentication(@Url url: String, @Header("Authorization") basicAuth: String, @Body authenticationRequest: AuthenticationRequest): Response<AuthenticationResponse>
}
