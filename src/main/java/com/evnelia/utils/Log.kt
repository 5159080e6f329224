package com.evnelia.utils

/** App log lines; a null message is logged as "null". */
object Log {
    private const val TAG = "App"

    fun d(message: String?, tag: String = TAG) {
        android.util.Log.d(tag, message.toString())
    }

    fun e(message: String?, tag: String = TAG) {
        android.util.Log.e(tag, message.toString())
    }
}
