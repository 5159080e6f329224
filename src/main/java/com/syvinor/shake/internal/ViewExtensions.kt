/*
 * Sets a click listener that ignores the clicked view.
 */
package com.syvinor.shake.internal

import android.view.View

internal fun View.setOnClick(block: () -> Unit) {
    setOnClickListener { block() }
}
