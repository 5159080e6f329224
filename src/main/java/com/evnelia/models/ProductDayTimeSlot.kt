/*
 * Start and closing times as separate hour and minute ints, each 0 when unset.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductDayTimeSlot : Persistable() {
    var productDayTimeId: Int? = null
    var closingHour: Int = 0
    var closingMinute: Int = 0
    var startHour: Int = 0
    var startMinute: Int = 0
}
