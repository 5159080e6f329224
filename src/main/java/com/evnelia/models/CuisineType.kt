/*
 * Cuisine entry mapped by Moshi, with a nullable name and selected flag and a number that defaults
 * to 0.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CuisineType : Serializable {
    var name: String? = null
    var number: Int = 0
    var selected: Boolean? = null
}
