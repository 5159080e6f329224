/*
 * Opens a link in an app that handles ACTION_VIEW for it, and logs a warning instead of crashing
 * when no app does.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

internal object LogoLinkOpener {
    fun open(activity: Activity, link: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            InternalLogger.warn("No app opens $link")
        }
    }
}
