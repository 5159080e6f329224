/*
 * Collects a snapshot of the device and app into a new ShakeReport. It records the OS and app
 * versions, the device name, the locale, heap and storage sizes, the screen size, the network
 * kind, the given current view, and each requested permission with whether it is granted. Lookups
 * that can fail are caught and logged or skipped, leaving those fields at the report's defaults,
 * so collect still returns a report.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.StatFs
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.syvinor.shake.Shake
import com.syvinor.shake.internal.domain.models.Permission
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType
import java.util.Locale

/**
 * Builds a report with the device's information. Memory is the app's heap, storage the app's data
 * partition, both in megabytes.
 */
internal class ReportCollector(private val context: Context) {

    fun collect(currentView: String): ShakeReport {
        val report = ShakeReport()
        report.osVersion = Build.VERSION.RELEASE ?: ""
        readAppVersion(report)
        // Manufacturer and model are joined by a space, e.g. "Google Pixel 7", and the result is
        // null when it is blank.
        report.device = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" ").ifBlank { null }
        report.locale = Locale.getDefault().toString()

        val runtime = Runtime.getRuntime()
        // Used heap is the allocated heap minus its free part, so 64 MB allocated with 16 MB free
        // gives 48.0. Available memory is the most the heap may grow to.
        report.usedMemory = (runtime.totalMemory() - runtime.freeMemory()).toDouble() / MB
        report.availableMemory = runtime.maxMemory().toDouble() / MB

        try {
            val stat = StatFs(context.filesDir.path)
            // Storage is counted in whole megabytes by integer division, so any remainder below 1
            // MB is dropped.
            val total = stat.blockCountLong * stat.blockSizeLong
            val free = stat.availableBlocksLong * stat.blockSizeLong
            report.usedDiskSpace = (total - free) / MB
            report.availableDiskSpace = total / MB
        } catch (e: IllegalArgumentException) {
            InternalLogger.warn("Storage size unknown")
        }

        val metrics = context.resources.displayMetrics
        report.screenHeight = metrics.heightPixels
        report.screenWidth = metrics.widthPixels
        report.networkType = networkType()
        report.currentView = currentView
        report.permissions = permissions()
        report.shakeAppVersion = Shake.VERSION
        return report
    }

    private fun readAppVersion(report: ShakeReport) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing version name becomes an empty string. The build is the long version code
            // as text.
            report.appVersion = info.versionName ?: ""
            report.buildVersion = PackageInfoCompat.getLongVersionCode(info).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            InternalLogger.warn("App version unknown")
        }
    }

    @Suppress("DEPRECATION")
    private fun networkType(): String {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = try {
            // Reading the active network can throw without the network state permission. That case
            // is reported as offline.
            connectivity?.activeNetworkInfo
        } catch (e: SecurityException) {
            null
        }
        // A missing or disconnected network is offline, and Wi-Fi and mobile map to NetworkType
        // values. Any other connected type uses the platform's type name in lower case, so
        // "ETHERNET" becomes "ethernet".
        return when {
            info == null || !info.isConnected -> NetworkType.OFFLINE.value
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI.value
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR.value
            else -> info.typeName.lowercase()
        }
    }

    private fun permissions(): List<Permission> {
        val requested = try {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package, or an app that requests no permissions, gives an empty list.
            null
        } ?: return emptyList()
        return requested.map {
            Permission(it, ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED)
        }
    }

    companion object {
        /**
         * 1,048,576 bytes.
         */
        private const val MB = 1024L * 1024L
    }
}
