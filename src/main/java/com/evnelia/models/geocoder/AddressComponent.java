/*
 * One geocoder address component: its long name and the address types it carries.
 */
package com.evnelia.models.geocoder;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class AddressComponent {
    /**
     * Starts as an empty list, so a component whose types are never set has an empty list rather
     * than null.
     */
    private List<AddressComponentType> types = new ArrayList<>();
    @Json(name = "long_name")
    private String longName;

    public List<AddressComponentType> getTypes() {
        return types;
    }

    public void setTypes(List<AddressComponentType> types) {
        this.types = types;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }
}
