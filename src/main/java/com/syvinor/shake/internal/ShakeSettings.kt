package com.syvinor.shake.internal

/**
 * Flags shared by the screens and the layer that watches the app: whether the Shake screens are
 * open, and whether a screenshot or a screen recording was asked for when they were left.
 */
internal object ShakeSettings {
    @Volatile
    private var shakeActive = false
    @Volatile
    private var recordVideo = false
    @Volatile
    private var grabScreenshot = false

    fun isShakeActive(): Boolean = shakeActive

    fun setShakeActive(active: Boolean) {
        shakeActive = active
    }

    fun isRecordVideo(): Boolean = recordVideo

    fun setRecordVideo(record: Boolean) {
        recordVideo = record
    }

    fun isGrabScreenshot(): Boolean = grabScreenshot

    fun setGrabScreenshot(grab: Boolean) {
        grabScreenshot = grab
    }

    fun reset() {
        shakeActive = false
        recordVideo = false
        grabScreenshot = false
    }
}
