/*
 * Holds string constants used as workflow parameter keys; each constant's value is identical to
 * its own name, so lookups match by that text.
 */
package com.evnelia.utils

object WorkFlowParamKey {
    const val add_address_map_service = "add_address_map_service"
    const val add_address_pin_my_location = "add_address_pin_my_location"
    const val store_search_pin_my_location = "store_search_pin_my_location"
    const val store_search_map_service = "store_search_map_service"
    const val default_view = "default_view"
    const val list_businesscategories_layout = "list_businesscategories_layout"
}
