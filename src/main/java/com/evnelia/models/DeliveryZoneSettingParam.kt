/*
 * Immutable key/value pair mapped by Moshi, linked by id to a delivery zone setting; all three
 * properties can be null.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryZoneSettingParam(
    val key: String?,
    val value: String?,
    val deliveryZoneSettingId: Int?
)
