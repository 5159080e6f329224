package com.syvinor.shake.internal

/**
 * Records which Shake screens and actions are used, in Shake's console log.
 */
internal class AnalyticsTracker {
    fun track(event: String) {
        InternalLogger.debug("Event: $event")
    }
}
