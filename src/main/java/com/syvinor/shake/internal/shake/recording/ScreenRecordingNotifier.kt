/*
 * Builds the notification shown during screen recording, with its title, long message, icon and
 * tint taken from resources. On Android O and newer it first registers the screen_recording
 * channel, which the builder posts to.
 */
package com.syvinor.shake.internal.shake.recording

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.syvinor.shake.R

internal class ScreenRecordingNotifier(private val context: Context) {

    private fun createChannel() {
        val channel = NotificationChannel(
            "screen_recording",
            "Screen recording",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // From Android O, sound is set per channel, so this keeps the notification quiet there.
        // setDefaults(0) and a zero vibrate pattern cover older versions.
        channel.setSound(null, null)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)!!
            .createNotificationChannel(channel)
    }

    fun buildNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every build.
            createChannel()
        }
        val style = NotificationCompat.BigTextStyle()
            .bigText(context.getString(R.string.shake_sdk_notification_screen_recording_message))

        return NotificationCompat.Builder(context, "screen_recording")
            .setSmallIcon(R.drawable.shake_sdk_ic_notification_screen_recording)
            .setContentTitle(context.getString(R.string.shake_sdk_notification_screen_recording_title))
            .setColor(ContextCompat.getColor(context, R.color.shake_sdk_screen_recording_icon))
            .setStyle(style)
            .setDefaults(0)
            .setVibrate(longArrayOf(0))
            .build()
    }

}
