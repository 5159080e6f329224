package com.syvinor.shake.internal.domain.models

import com.syvinor.shake.internal.HistoryItem
import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType

/**
 * A ticket being written: the device information collected when Shake was opened, the user's
 * inputs and what is sent along with them. Memory and disk sizes are in megabytes.
 */
internal class ShakeReport {
    var os: String = "Android"
    var osVersion: String = ""
    var appVersion: String = ""
    var buildVersion: String = ""
    var device: String? = null
    var locale: String? = null
    var usedMemory: Double = 0.0
    var availableMemory: Double = 0.0
    var usedDiskSpace: Long = 0
    var availableDiskSpace: Long = 0
    var screenHeight: Int = 0
    var screenWidth: Int = 0
    var networkType: String = NetworkType.OFFLINE.value
    var currentView: String = ""
    var permissions: List<Permission> = emptyList()
    var shakeAppVersion: String? = null

    var category: Int = 0
    var description: String = ""
    var email: String = ""
    var includeActivityHistory: Boolean = true
    var userId: String? = null
    var metadata: Map<String, String> = emptyMap()
    var attachments: List<Attachment> = emptyList()
    var activityHistory: List<HistoryItem> = emptyList()
}

internal class Permission(private val name: String, private val granted: Boolean) {
    fun isGranted(): Boolean = granted

    /**
     * "android.permission.ACCESS_FINE_LOCATION" becomes "access fine location".
     */
    fun permissionLabel(): String = name.substringAfterLast('.').lowercase().replace('_', ' ')
}
