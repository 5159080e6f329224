package com.evnelia.utils

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

object GoogleApiUtils {
    /** The first address line at [latLng], or null when the geocoder finds none or fails. */
    fun latLngToAddress(context: Context, latLng: LatLng): String? {
        return try {
            Geocoder(context, Locale.getDefault())
                .getFromLocation(latLng.latitude, latLng.longitude, 1)
                ?.firstOrNull()
                ?.getAddressLine(0)
        } catch (e: IOException) {
            null
        }
    }
}
