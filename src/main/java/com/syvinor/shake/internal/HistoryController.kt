package com.syvinor.shake.internal

/**
 * The activity history shown on the Shake screens and sent with a ticket: a snapshot of the
 * recorded history taken when Shake is opened, so what happens inside Shake is not mixed in.
 */
internal class HistoryController(private val logRepository: LogRepository) {
    @Volatile
    private var snapshot: List<HistoryItem> = emptyList()

    fun clear() {
        snapshot = emptyList()
    }

    fun refresh() {
        snapshot = logRepository.items()
    }

    fun items(): List<HistoryItem> = snapshot
}
