package com.syvinor.shake.internal

/**
 * Lets view models open Shake screens: the navigator of the Shake screen in front, if any.
 */
internal class ShakeNavigator(private val activityTracker: ActivityTracker) {
    fun screen(): ShakeScreenNavigator? = activityTracker.currentActivity() as? ShakeScreenNavigator
}
