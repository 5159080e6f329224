// Stand-in for Play services' PlacesOptions: the option type of Places.GEO_DATA_API.
package com.google.android.gms.location.places;

public final class PlacesOptions {
    private PlacesOptions() {
    }
}
