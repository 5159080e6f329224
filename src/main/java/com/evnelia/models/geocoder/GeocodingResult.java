/*
 * Describes one geocoding match: a partial-match flag, a Geometry that leads to the coordinates,
 * and the address components, with Moshi's @Json mapping the snake_case keys onto these camelCase
 * fields.
 */
package com.evnelia.models.geocoder;

import com.squareup.moshi.Json;

import java.util.List;

public class GeocodingResult {
    /**
     * Boxed Boolean, so it stays null when never set rather than defaulting to false.
     */
    @Json(name = "partial_match")
    private Boolean partialMatch;
    private Geometry geometry;
    @Json(name = "address_components")
    private List<AddressComponent> addressComponents;

    public Boolean getPartialMatch() {
        return partialMatch;
    }

    public void setPartialMatch(Boolean partialMatch) {
        this.partialMatch = partialMatch;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public void setAddressComponents(List<AddressComponent> addressComponents) {
        this.addressComponents = addressComponents;
    }
}
