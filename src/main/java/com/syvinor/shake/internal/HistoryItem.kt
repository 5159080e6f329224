package com.syvinor.shake.internal

import java.io.Serializable

/**
 * One entry of the activity history (or of a detail list such as the metadata). [type] is the
 * component view type it is shown with: 14 invoked shake, 17 user action, 18 network traffic,
 * 19 system event, 20 notification, 21 custom log, 22 console log, 23 user view.
 */
data class HistoryItem(
    val type: Int,
    val title: String,
    val detail: String,
    val time: Long
) : Serializable {
    companion object {
        const val INVOKED_SHAKE = 14
        const val USER_ACTION = 17
        const val NETWORK_TRAFFIC = 18
        const val SYSTEM_EVENT = 19
        const val NOTIFICATION = 20
        const val CUSTOM_LOG = 21
        const val CONSOLE_LOG = 22
        const val USER_VIEW = 23
    }
}
