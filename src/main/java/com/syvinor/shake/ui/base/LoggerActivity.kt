package com.syvinor.shake.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.syvinor.shake.internal.InternalLogger

/**
 * Activity of the Shake screens; logs its lifecycle to Shake's console log.
 */
open class LoggerActivity(@LayoutRes layout: Int) : AppCompatActivity(layout) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InternalLogger.debug("${javaClass.simpleName} created")
    }

    override fun onDestroy() {
        InternalLogger.debug("${javaClass.simpleName} destroyed")
        super.onDestroy()
    }
}
