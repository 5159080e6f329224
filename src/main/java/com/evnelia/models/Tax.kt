/*
 * Tax setting of a branch and order type: rate, label, rule and charge mode, plus the inherited
 * id.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Tax : Persistable() {
    var branchId: Int? = null
    var chargeMode: Int = 0
    var orderType: String? = null
    var rate: BigDecimal? = null
    var taxLabel: String? = null
    var taxRule: String? = null
}
