package com.evnelia.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    /** Now as "yyyy-MM-dd HH:mm:ss" in the given time zone (the device's when null). */
    fun getCurrentDate(timeZone: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        format.timeZone = if (timeZone != null) TimeZone.getTimeZone(timeZone) else TimeZone.getDefault()
        return format.format(Date())
    }
}
