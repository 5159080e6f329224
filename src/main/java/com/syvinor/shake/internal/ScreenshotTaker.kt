/*
 * Captures an activity's current window as a full-size PNG in the app cache and wraps it as an
 * image Attachment whose original and editing file are the same path. It returns null when there
 * is no window, the window has no size yet, or drawing or writing fails.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvinor.shake.internal.domain.models.Attachment
import java.io.File
import java.util.UUID

/**
 * Draws an activity's window into a PNG file in the cache, as an image attachment.
 */
internal object ScreenshotTaker {
    fun take(activity: Activity): Attachment? {
        val view = activity.window?.decorView ?: return null
        // A decor view that has not been laid out has zero size, and createBitmap would throw on
        // it, so this counts as no screenshot.
        if (view.width <= 0 || view.height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val id = UUID.randomUUID().toString()
            val file = File(attachmentDir(activity), "screenshot_$id.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            Attachment(id, file.path, file.path, Attachment.TYPE_IMAGE)
        } catch (e: Exception) {
            InternalLogger.error("Screenshot failed", e)
            null
        }
    }

    fun attachmentDir(activity: android.content.Context): File {
        return File(activity.cacheDir, "shake_sdk_attachments").apply { mkdirs() }
    }
}
