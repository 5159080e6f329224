/*
 * Turns accelerometer readings into shake gestures. Between start and stop the detector is
 * registered at UI rate, converts each reading to total acceleration in g, and calls onShake when
 * a second strong reading follows the first within the window.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.math.sqrt

/**
 * Calls [onShake] when the device is shaken: two accelerometer readings of more than
 * [THRESHOLD_G] g within [WINDOW_MS] (a single bump does not count). Listens only between
 * [start] and [stop].
 */
internal class ShakeDetector(context: Context, private val onShake: () -> Unit) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var listening = false
    private var lastStrongReading: Long? = null

    fun start() {
        if (listening) return
        // Without a sensor manager or accelerometer it never listens; listening records whether
        // registration succeeded, so stop only unregisters a listener that was actually
        // registered.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        if (!listening) return
        sensorManager?.unregisterListener(this)
        listening = false
        // Dropping the pending strong reading keeps a bump just before stop from pairing with one
        // after the next start.
        lastStrongReading = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values.size < 3) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // Magnitude of the acceleration vector over Earth gravity: x=20, y=15, z=0 gives 25 / 9.81
        // ≈ 2.55 g, which counts as strong.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < THRESHOLD_G) return

        val now = SystemClock.elapsedRealtime()
        val last = lastStrongReading
        if (last != null && now - last <= WINDOW_MS) {
            // Clearing after firing means a third strong reading starts a new pair instead of
            // firing again.
            lastStrongReading = null
            onShake()
        } else {
            lastStrongReading = now
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val THRESHOLD_G = 2.5f
        const val WINDOW_MS = 1000L
    }
}
