/*
 * Posts a notification for a new chat message on a ticket, which opens ShakeActivity with that
 * ticket id when tapped. showChatNotification first registers the chat_messages channel on Android
 * O and later, then builds the notification on that channel and posts it. The hash of the ticket
 * id serves as both the notification id and the PendingIntent request code, so each ticket has one
 * notification and one intent.
 */
package com.syvinor.shake.internal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.syvinor.shake.R
import com.syvinor.shake.ui.ShakeActivity

internal class ChatNotifier(private val context: Context) {
    fun showChatNotification(ticketId: String, title: String, message: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChatChannel()
        }
        val notification = buildNotification(ticketId, title, message)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The tag plus the hashed ticket id identifies the notification, so a new message on the
        // same ticket replaces the earlier one instead of stacking.
        notificationManager.notify(
            "chatNotification",
            ticketId.hashCode(),
            notification
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChatChannel() {
        val chatChannel =
            NotificationChannel("chat_messages", "Chat messages", NotificationManager.IMPORTANCE_DEFAULT)
        chatChannel.setShowBadge(false)
        // High importance has to be set before createNotificationChannel, because that call is
        // what registers the channel's settings.
        chatChannel.importance = NotificationManager.IMPORTANCE_HIGH

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(chatChannel)
    }

    private fun buildNotification(ticketId: String, title: String, message: String): Notification {
        val notifyIntent = Intent(context, ShakeActivity::class.java)
        notifyIntent.putExtra("shakeScreen", 3)
        notifyIntent.putExtra("ticketId", ticketId)
        // The per-ticket request code keeps each ticket's PendingIntent distinct, so one ticket's
        // extras never overwrite another's. Before Android M, the update flag refreshes the extras
        // of a matching intent.
        val notifyPendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    context,
                    ticketId.hashCode(),
                    notifyIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    ticketId.hashCode(),
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        // This channel id must match the one registered in createChatChannel, or the notification
        // is not shown on Android O and later.
        return NotificationCompat.Builder(context, "chat_messages")
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(notifyPendingIntent)
            .setSmallIcon(R.drawable.shake_sdk_ic_notification_chat_message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
    }
}
