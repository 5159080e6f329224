/*
 * Has no properties, so Moshi reads and writes it as an empty object.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ProductDayTime : Serializable
