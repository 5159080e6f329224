package com.syvinor.shake.internal.helpers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that moves faster than the default one.
 */
internal class SpeedyScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 10f / displayMetrics.densityDpi
    }
}
