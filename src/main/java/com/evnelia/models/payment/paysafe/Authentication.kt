/*
 * Every property is nullable and starts as null, covering amount, card, customer, order, token and
 * 3-D Secure result values; the Moshi annotation has a JSON adapter generated at build time.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Authentication {
    var amount: String? = null
    var cardID: String? = null
    var currency: String? = null
    var customerID: Int? = null
    var customerOrderID: Int? = null
    var deviceFingerPrintingId: String? = null
    var merchantUrl: String? = null
    var paymentMethodID: Int? = null
    var paymentToken: String? = null
    var signatureStatus: String? = null
    var status: String? = null
    var threeDEnrollment: String? = null
    var threeDResult: String? = null
    var transID: String? = null
}
