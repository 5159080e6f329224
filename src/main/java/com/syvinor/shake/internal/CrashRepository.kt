package com.syvinor.shake.internal

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Keeps the last crash of the app (its stack trace, written to a file when the app crashes) so it
 * can be looked at and sent with a ticket after the restart.
 */
internal class CrashRepository(context: Context) {
    private val crashFile = File(context.filesDir, "shake_sdk_last_crash.txt")

    /**
     * Records uncaught exceptions, then lets the previous handler end the app as before.
     */
    fun install() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                crashFile.writeText("${System.currentTimeMillis()}\n${Log.getStackTraceString(throwable)}")
            } catch (e: Exception) {
                // The crash is still handed on.
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    /**
     * The last crash as detail items (empty when the app has not crashed).
     */
    fun lastCrash(): ArrayList<HistoryItem> {
        val text = try {
            if (crashFile.exists()) crashFile.readText() else return arrayListOf()
        } catch (e: Exception) {
            return arrayListOf()
        }
        val time = text.substringBefore('\n').toLongOrNull() ?: 0L
        val trace = text.substringAfter('\n')
        return arrayListOf(HistoryItem(HistoryItem.CUSTOM_LOG, trace.substringBefore('\n'), trace, time))
    }
}
