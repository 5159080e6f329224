/*
 * Moshi-mapped, Serializable name and value parameter for a branch; every property is nullable and
 * starts null.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class LocationMetaData : Serializable {
    var branchId: Int? = null
    var paramName: String? = null
    var paramValue: String? = null
}
