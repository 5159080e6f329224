/*
 * Holds an authorization's amount as a nullable BigDecimal plus billing, customer, order and
 * security code values; the two card flags are non-null Booleans defaulting to false, every other
 * property nullable.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Authorization {
    var amount: BigDecimal? = null
    var billingCountry: String? = null
    var billingPostcode: String? = null
    var customerID: Int? = null
    var customerIp: String? = null
    var customerOrderID: Int? = null
    var isReuseCard: Boolean = false
    var isSaveCard: Boolean = false
    var paymentMethodID: Int? = null
    var securityCode: String? = null
    var status: String? = null
    var transID: String? = null
}
