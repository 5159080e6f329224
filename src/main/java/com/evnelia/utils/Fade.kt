/*
 * Animates a view's alpha; fromTo sets the start value first, while to starts from the current
 * alpha.
 */
package com.evnelia.utils

import android.view.View

object Fade {
    fun to(view: View, alpha: Float, duration: Long) {
        view.animate().alpha(alpha).setDuration(duration).start()
    }

    fun fromTo(view: View, from: Float, to: Float, duration: Long) {
        view.alpha = from
        view.animate().alpha(to).setDuration(duration).start()
    }
}
