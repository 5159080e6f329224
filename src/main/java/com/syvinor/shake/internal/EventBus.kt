/*
 * Delivers ShakeEvents to subscribed listeners on the main thread; a post from any other thread is
 * posted again through a main-looper handler.
 */
package com.syvinor.shake.internal

import android.os.Handler
import android.os.Looper

internal sealed class ShakeEvent {
    object TicketsChanged : ShakeEvent()
    data class MessagesChanged(val ticketId: String) : ShakeEvent()
    object AttachmentsChanged : ShakeEvent()
}

/**
 * Tells the screens' view models that data changed. Listeners are called on the main thread.
 */
internal class EventBus {
    private val listeners = mutableListOf<(ShakeEvent) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun subscribe(listener: (ShakeEvent) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun unsubscribe(listener: (ShakeEvent) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun post(event: ShakeEvent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { post(event) }
            return
        }
        // Listeners are called from a copy taken under the lock, so a listener may subscribe or
        // unsubscribe during delivery.
        synchronized(listeners) { listeners.toList() }.forEach { it(event) }
    }
}
