/*
 * Holds a discount rule's settings: flags and ints default to false and 0, dates are strings, and
 * discount and subtotal are nullable BigDecimal values.
 */
package com.evnelia.models.rule

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class OrderDiscountRule : Serializable {
    var active: Boolean = false
    var archive: Boolean = false
    var branchId: Int = 0
    var chargeMode: Int = 0
    var createdDate: String? = null
    var discount: BigDecimal? = null
    var expiryDate: String? = null
    var isUseOnceOnly: Boolean = false
    var orderType: String? = null
    var paymentType: String? = null
    var subTotal: BigDecimal? = null
}
