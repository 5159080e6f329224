/*
 * A point in time kept as separate strings for date, day, month, year, hours and minutes, plus a
 * time zone ID; of its own properties only dayNumerical and parentId are numbers.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TigerTime : Persistable() {
    var date: String? = null
    var dateTime: String? = null
    var day: String? = null
    var dayNumerical: Int? = null
    var hours: String? = null
    var minutes: String? = null
    var month: String? = null
    var parentId: Int? = null
    var parentType: String? = null
    var time: String? = null
    var timeZoneID: String? = null
    var week: String? = null
    var year: String? = null
}
