/*
 * Maps each address type name in geocoder JSON to a constant through @Json, and AddressComponent
 * holds a list of them. Each JSON name is the constant's name in lower case.
 */
package com.evnelia.models.geocoder

import com.squareup.moshi.Json

/**
 * The address types a Geocoding API address component can carry, under the API's names.
 */
enum class AddressComponentType {
    @Json(name = "street_address") STREET_ADDRESS,
    @Json(name = "street_number") STREET_NUMBER,
    @Json(name = "route") ROUTE,
    @Json(name = "intersection") INTERSECTION,
    @Json(name = "political") POLITICAL,
    @Json(name = "country") COUNTRY,
    /**
     * Administrative levels 1 to 7 are separate constants with no level number field; code that
     * needs the level must map each constant itself.
     */
    @Json(name = "administrative_area_level_1") ADMINISTRATIVE_AREA_LEVEL_1,
    @Json(name = "administrative_area_level_2") ADMINISTRATIVE_AREA_LEVEL_2,
    @Json(name = "administrative_area_level_3") ADMINISTRATIVE_AREA_LEVEL_3,
    @Json(name = "administrative_area_level_4") ADMINISTRATIVE_AREA_LEVEL_4,
    @Json(name = "administrative_area_level_5") ADMINISTRATIVE_AREA_LEVEL_5,
    @Json(name = "administrative_area_level_6") ADMINISTRATIVE_AREA_LEVEL_6,
    @Json(name = "administrative_area_level_7") ADMINISTRATIVE_AREA_LEVEL_7,
    @Json(name = "colloquial_area") COLLOQUIAL_AREA,
    @Json(name = "locality") LOCALITY,
    @Json(name = "sublocality") SUBLOCALITY,
    /**
     * Sublocality levels 1 to 5 follow the same pattern, apart from the plain SUBLOCALITY above.
     */
    @Json(name = "sublocality_level_1") SUBLOCALITY_LEVEL_1,
    @Json(name = "sublocality_level_2") SUBLOCALITY_LEVEL_2,
    @Json(name = "sublocality_level_3") SUBLOCALITY_LEVEL_3,
    @Json(name = "sublocality_level_4") SUBLOCALITY_LEVEL_4,
    @Json(name = "sublocality_level_5") SUBLOCALITY_LEVEL_5,
    @Json(name = "neighborhood") NEIGHBORHOOD,
    @Json(name = "premise") PREMISE,
    @Json(name = "subpremise") SUBPREMISE,
    @Json(name = "plus_code") PLUS_CODE,
    @Json(name = "postal_code") POSTAL_CODE,
    @Json(name = "postal_code_prefix") POSTAL_CODE_PREFIX,
    @Json(name = "postal_code_suffix") POSTAL_CODE_SUFFIX,
    @Json(name = "postal_town") POSTAL_TOWN,
    @Json(name = "natural_feature") NATURAL_FEATURE,
    @Json(name = "airport") AIRPORT,
    @Json(name = "park") PARK,
    @Json(name = "point_of_interest") POINT_OF_INTEREST,
    @Json(name = "establishment") ESTABLISHMENT,
    @Json(name = "floor") FLOOR,
    @Json(name = "landmark") LANDMARK,
    @Json(name = "parking") PARKING,
    @Json(name = "post_box") POST_BOX,
    @Json(name = "room") ROOM,
    @Json(name = "bus_station") BUS_STATION,
    @Json(name = "train_station") TRAIN_STATION,
    /**
     * Declaration order sets ordinal(), and enum comparison follows it, so reordering the entries
     * changes both.
     */
    @Json(name = "transit_station") TRANSIT_STATION
}
