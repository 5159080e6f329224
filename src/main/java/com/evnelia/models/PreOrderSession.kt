/*
 * Pre-order session of a branch and order type on one date, with its time slots and start and end
 * TigerTimes; id comes from Persistable.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreOrderSession : Persistable() {
    var branchId: Int? = null
    var date: String? = null
    var day: String? = null
    var orderType: String? = null
    var preOrderTimeSlots: List<PreOrderTimeSlot>? = null
    var sessionEnd: TigerTime? = null
    var sessionStart: TigerTime? = null
}
