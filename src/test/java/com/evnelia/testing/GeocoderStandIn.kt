// Stand-in for the device's geocoding service under Robolectric: a reverse look-up answers the nearest of a few London places.
package com.evnelia.testing

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Use with `@Config(shadows = [GeocoderStandIn::class])`. */
@Implements(Geocoder::class)
class GeocoderStandIn {

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // Picks the place with the smallest squared difference in degrees, with longitude not
        // scaled by latitude; for example (51.5, -0.12) is nearest Downing Street. PLACES is a
        // fixed non-empty list, so the !! cannot fail.
        val place = PLACES.minByOrNull { (it.lat - latitude) * (it.lat - latitude) + (it.lng - longitude) * (it.lng - longitude) }!!
        // Always builds a single UK address; take(maxResults) turns it into an empty list when
        // maxResults is 0.
        return listOf(Address(Locale.UK).apply {
            setAddressLine(0, "${place.street}, London ${place.postCode}, UK")
            thoroughfare = place.street
            locality = "London"
            postalCode = place.postCode
            countryCode = "GB"
            this.latitude = place.lat
            this.longitude = place.lng
        }).take(maxResults)
    }

    private class Place(val street: String, val postCode: String, val lat: Double, val lng: Double)

    companion object {
        private val PLACES = listOf(
            Place("Dean Street", "W1D 3QF", 51.5136, -0.1319),
            Place("Downing Street", "SW1A 2AA", 51.503396, -0.127784),
            Place("Oxford Street", "W1A 1AB", 51.514501, -0.152791),
            Place("Chalk Farm Road", "NW1 8NH", 51.5415, -0.1466),
            Place("Blackheath Avenue", "SE10 8XJ", 51.476853, -0.000500),
        )
    }
}
