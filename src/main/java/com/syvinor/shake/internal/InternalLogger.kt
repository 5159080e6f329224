/*
 * Writes SDK log messages to the collector from ServiceLocator when one exists, and mirrors info,
 * warn and error messages to Logcat under the Shake class name. Debug messages reach Logcat only
 * while isDebugEnabled returns true, which it never does. reportError writes to the collector
 * alone.
 */
package com.syvinor.shake.internal

import android.util.Log
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake

/**
 * Augmented [Log] with internal logs in [ServiceLocator.getLogCollector].
 */
internal object InternalLogger {
    @JvmStatic
    fun debug(msg: String) {
        // The collector receives debug messages even though Logcat output is off.
        ServiceLocator.getLogCollector()?.log(LogLevel.DEBUG, msg)
        if (isDebugEnabled()) {
            Log.d(Shake::class.java.simpleName, msg)
        }
    }

    @JvmStatic
    fun info(msg: String) {
        ServiceLocator.getLogCollector()?.log(LogLevel.INFO, msg)
        Log.i(Shake::class.java.simpleName, msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        ServiceLocator.getLogCollector()?.log(LogLevel.WARN, msg)
        Log.w(Shake::class.java.simpleName, msg)
    }

    @JvmStatic
    fun error(msg: String, cause: Throwable?) {
        // The message and the stack trace go on separate lines, and trimIndent strips the raw
        // string's indentation.
        ServiceLocator.getLogCollector()?.log(
            LogLevel.ERROR,
            """
     $msg
     ${Log.getStackTraceString(cause)}
     """.trimIndent()
        )
        Log.e(Shake::class.java.simpleName, msg, cause)
    }

    @JvmStatic
    fun reportError(msg: String, cause: Throwable?) {
        // Writes the same collector entry as error, but nothing goes to Logcat.
        ServiceLocator.getLogCollector()?.log(
            LogLevel.ERROR,
            """
     $msg
     ${Log.getStackTraceString(cause)}
     """.trimIndent()
        )
    }

    @JvmStatic
    fun debug(msg: String, cause: Throwable?) {
        ServiceLocator.getLogCollector()?.log(
            LogLevel.DEBUG,
            """
     $msg
     ${Log.getStackTraceString(cause)}
     """.trimIndent()
        )
        if (isDebugEnabled()) {
            Log.d(Shake::class.java.simpleName, msg, cause)
        }
    }

    // Debug output to Logcat is switched off.
    @JvmStatic
    fun isDebugEnabled(): Boolean {
        return false
    }
}
