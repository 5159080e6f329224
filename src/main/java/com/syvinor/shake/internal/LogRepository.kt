package com.syvinor.shake.internal

import com.syvinor.shake.LogLevel

/**
 * The activity history as it is recorded while the app runs (the newest [MAX_ITEMS] entries).
 * Also collects Shake's own console log.
 */
internal class LogRepository {
    private val items = ArrayDeque<HistoryItem>()

    fun add(type: Int, title: String, detail: String = "") {
        synchronized(items) {
            items.addLast(HistoryItem(type, title, detail, System.currentTimeMillis()))
            while (items.size > MAX_ITEMS) items.removeFirst()
        }
    }

    fun log(level: LogLevel, msg: String) {
        add(HistoryItem.CONSOLE_LOG, level.name, msg)
    }

    fun items(): List<HistoryItem> = synchronized(items) { items.toList() }

    companion object {
        const val MAX_ITEMS = 500
    }
}
