package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Service : Serializable {
    var branchId: Int? = null
    var hasPreOrderSettings: Boolean = false
    var hasPreOrdering: Boolean = false
    var minsBeforeClose: Int = 0
    var orderForNow: Boolean = false
    var orderTime: Int = 0
    var orderType: String? = null
    var servingNow: Boolean = false

    /**
     * A service takes orders when it serves now-orders or pre-orders. Computed, so it is not part
     * of the JSON.
     */
    val active: Boolean
        get() = orderForNow || hasPreOrdering
}
