package com.syvinor.shake.ui.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.syvinor.shake.internal.ShakeScreenNavigator

/**
 * Screen of the Shake activity. Screens are stacked, so each layout's root has an opaque
 * background and takes the touches.
 */
internal open class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    fun screenNavigator(): ShakeScreenNavigator? = activity as? ShakeScreenNavigator

    fun navigateBack() {
        screenNavigator()?.goBack()
    }

    /**
     * The close button dismisses Shake.
     */
    fun close() {
        screenNavigator()?.dismissShake()
    }
}
