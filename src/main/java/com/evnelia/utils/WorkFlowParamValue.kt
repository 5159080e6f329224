/*
 * String constants for workflow parameter values; each value equals its constant's name.
 */
package com.evnelia.utils

object WorkFlowParamValue {
    const val geo = "geo"
    const val geo_no_map = "geo_no_map"
    const val autocomplete_only = "autocomplete_only"
    const val zipcode2_no_geo = "zipcode2_no_geo"
    const val store_listing = "store_listing"
}
