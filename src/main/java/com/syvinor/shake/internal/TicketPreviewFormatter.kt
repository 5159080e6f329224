/*
 * Turns a ShakeReport into a pretty-printed JSON object for the ticket preview, mapping localized
 * field labels to readable values. format builds the map through one helper per field, where each
 * helper returns a localized placeholder string or a fallback, and Gson then serializes the map.
 * Null params produce an empty string instead of JSON.
 */
package com.syvinor.shake.internal

import android.content.Context
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType
import kotlin.math.roundToInt

internal class TicketPreviewFormatter(
    private val context: Context,
    private val networkMapper: NetworkMapper
) : UseCase<TicketPreviewFormatter.Params, String>() {

    /**
     * Wraps the report so the use case takes a single parameter object.
     */
    data class Params(val shakeReport: ShakeReport)

    override fun format(params: Params?): String {
        val shakeReport = params?.shakeReport ?: return ""
        val previewMap = buildPreviewMap(shakeReport)
        return GsonBuilder()
            .setPrettyPrinting()
            .create()
            .toJson(previewMap)
    }

    /**
     * Keys are localized labels, and mutableMapOf keeps insertion order, so the JSON fields appear
     * in this order. Two labels with identical text would overwrite each other.
     */
    private fun buildPreviewMap(shakeReport: ShakeReport): Map<String, String> {
        val infoMap = mutableMapOf<String, String>()

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_os)] =
            formatOs(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_app_version)] =
            formatAppVersion(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_device)] =
            formatDevice(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_locale)] =
            formatLocale(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_used_memory)] =
            formatUsedMemory(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_used_storage)] =
            formatUsedStorage(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_resolution)] =
            formatResolution(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_network)] =
            formatNetwork(shakeReport)

        infoMap[context.getString(R.string.shake_sdk_inspect_ticket_current_view)] =
            formatCurrentView(shakeReport)

        infoMap[
            context.getString(R.string.shake_sdk_inspect_ticket_granted_permissions)
        ] = formatGrantedPermissions(shakeReport)

        infoMap[
            context.getString(R.string.shake_sdk_inspect_ticket_shake_sdk_version)
        ] = formatShakeAppVersion(shakeReport)

        return infoMap
    }

    private fun formatOs(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_os_placeholder,
            shakeReport.os,
            shakeReport.osVersion
        )
    }

    private fun formatAppVersion(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_app_version_placeholder,
            shakeReport.appVersion,
            shakeReport.buildVersion
        )
    }

    private fun formatDevice(shakeReport: ShakeReport): String {
        return shakeReport.device ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }

    private fun formatLocale(shakeReport: ShakeReport): String {
        // Underscores become hyphens, for example en_US shows as en-US; a null locale shows the
        // unknown text.
        return shakeReport.locale?.replace("_", "-") ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }

    private fun formatUsedMemory(shakeReport: ShakeReport): String {
        // The ratio is rounded to the nearest integer: for example, 1536 used of 4096 gives 37.5,
        // which becomes 38. With both values zero the ratio is NaN, and roundToInt throws on NaN.
        val usedMemoryPercentage =
            ((shakeReport.usedMemory / shakeReport.availableMemory) * 100).roundToInt()
        return context.getString(
            R.string.shake_sdk_inspect_ticket_used_memory_placeholder,
            usedMemoryPercentage,
            shakeReport.usedMemory.toInt(),
            shakeReport.availableMemory.toInt()
        )
    }

    private fun formatUsedStorage(shakeReport: ShakeReport): String {
        // The division runs in double and the result is truncated, not rounded: for example, 3000
        // of 8192 gives 36.6, which becomes 36.
        val usedStoragePercentage =
            ((shakeReport.usedDiskSpace.toDouble() / shakeReport.availableDiskSpace) * 100).toInt()

        // Dividing by 1024 moves each size up one binary unit, so 3000 becomes about 2.93.
        val usedStorageGB: Float = (shakeReport.usedDiskSpace / 1024f)
        val availableStorageGB: Float = (shakeReport.availableDiskSpace / 1024f)

        return context.getString(
            R.string.shake_sdk_inspect_ticket_used_storage_placeholder,
            usedStoragePercentage,
            usedStorageGB,
            availableStorageGB
        )
    }

    /**
     * Height is passed before width, so the placeholder's first argument receives the height.
     */
    private fun formatResolution(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_resolution_placeholder,
            shakeReport.screenHeight,
            shakeReport.screenWidth
        )
    }

    private fun formatNetwork(shakeReport: ShakeReport): String {
        // Any type the mapper recognizes as cellular shows as cellular. Otherwise only a
        // case-insensitive match with the WIFI value shows Wi-Fi, and every other type, including
        // unknown ones, shows as offline.
        return if (networkMapper.mapToCellularType(shakeReport.networkType) != null) {
            context.getString(R.string.shake_sdk_inspect_ticket_network_cellular_placeholder)
        } else {
            val networkType = shakeReport.networkType.lowercase()
            if (networkType == NetworkType.WIFI.value) {
                context.getString(R.string.shake_sdk_inspect_ticket_network_wifi_placeholder)
            } else {
                context.getString(R.string.shake_sdk_inspect_ticket_network_offline)
            }
        }
    }

    private fun formatCurrentView(shakeReport: ShakeReport): String {
        return shakeReport.currentView
    }

    /**
     * Lists only granted permissions, separated by commas, with the first letter uppercased; if
     * none are granted, the result is an empty string.
     */
    private fun formatGrantedPermissions(shakeReport: ShakeReport): String {
        return shakeReport.permissions
            .filter { it.isGranted() }
            .joinToString(", ") { it.permissionLabel() }
            .capitalize()
    }

    /**
     * A missing SDK version falls back to the unknown text.
     */
    private fun formatShakeAppVersion(shakeReport: ShakeReport): String {
        return shakeReport.shakeAppVersion
            ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }

}
