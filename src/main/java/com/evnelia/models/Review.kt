package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Review : Serializable {
    var branchId: Int? = null
    var comment: String? = null
    var companyId: Int? = null
    var customerFirstName: String? = null
    var customerId: Int? = null
    var customerOrderId: Int? = null
    var deliveryService: BigDecimal? = null
    var foodQuality: BigDecimal? = null
    var orderDate: String? = null
    var status: String? = null
    var valueForMoney: BigDecimal? = null

    /**
     * Not part of the JSON (ReviewJsonAdapter has no such key), so it stays null on reviews read
     * from the server.
     */
    @Transient
    var createdAt: String? = null
}
