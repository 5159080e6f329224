/*
 * Takes a one-off device position at construction from the providers' cached fixes, trying GPS
 * first and falling back to network. Nothing updates it afterwards, so a newer reading needs a new
 * instance. Callers check canGetLocation before reading the coordinates. When it is false, they
 * can call showSettingsAlert to send the user to the system location settings.
 */
package com.evnelia.fcm

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings

/**
 * The device's last known position (GPS, else network), read once when created. Callers hold the
 * location permission.
 */
class GPSTracker(private val context: Context) {

    /**
     * Both stay 0.0 without a fix. Since 0.0, 0.0 is a real point, only canGetLocation tells the
     * two cases apart.
     */
    var mLatitude: Double = 0.0
    var mLongitude: Double = 0.0
    private var location: Location? = null

    init {
        readLocation()
    }

    @SuppressLint("MissingPermission")
    private fun readLocation() {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Disabled providers are skipped, and firstNotNullOfOrNull stops at the first provider
        // with a cached fix, so network is asked only when GPS gives none.
        location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
            .firstNotNullOfOrNull {
                try {
                    locationManager.getLastKnownLocation(it)
                } catch (e: SecurityException) {
                    null
                }
            }
        location?.let {
            mLatitude = it.latitude
            mLongitude = it.longitude
        }
    }

    fun canGetLocation(): Boolean = location != null

    /** Offers the system location settings when no position is available. */
    fun showSettingsAlert() {
        // The dialog needs an Activity context in order to show.
        AlertDialog.Builder(context)
            .setTitle("GPS settings")
            .setMessage("Location is not enabled. Do you want to go to the settings menu?")
            .setPositiveButton("Settings") { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
