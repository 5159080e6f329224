/*
 * Wraps the Location of one geocoding match, reached through GeocodingResult.getGeometry().
 */
package com.evnelia.models.geocoder;

public class Geometry {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
