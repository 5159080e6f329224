package com.syvinor.shake.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvinor.shake.R
import com.syvinor.shake.internal.api.ShakeApiClient
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The user and what the user has on the Shake server: the registered id, the metadata sent with
 * tickets, the tickets and their chats. Server calls run on [executor]; callbacks come on the main
 * thread.
 */
internal class UserRepository(
    private val context: Context,
    private val api: ShakeApiClient,
    private val executor: Executor,
    private val eventBus: EventBus,
    private val logRepository: LogRepository
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val metadata = LinkedHashMap<String, String>()
    private val pending = LinkedHashMap<String, ShakeReport>()

    @Volatile
    var userId: String? = null
        private set

    /**
     * The ticket whose chat is on screen; its new messages need no notification.
     */
    @Volatile
    var openChatTicketId: String? = null

    init {
        api.onSupportMessage = ::onSupportMessage
    }

    fun register(userId: String) {
        this.userId = userId
        eventBus.post(ShakeEvent.TicketsChanged)
    }

    fun unregister() {
        userId = null
        eventBus.post(ShakeEvent.TicketsChanged)
    }

    fun setMetadata(key: String, value: String) {
        synchronized(metadata) { metadata[key] = value }
    }

    fun metadata(): Map<String, String> = synchronized(metadata) { LinkedHashMap(metadata) }

    /**
     * Reports being sent, oldest first.
     */
    fun pendingTickets(): List<Pair<String, ShakeReport>> = synchronized(pending) { pending.toList() }

    fun loadTickets(callback: (List<Ticket>) -> Unit) {
        val user = userId
        call("GET /tickets", { api.getTickets(user) }) { it?.let(callback) }
    }

    /**
     * The report is pending until the server has it (it stays pending if sending fails); then the
     * ticket list changes.
     */
    fun submitTicket(report: ShakeReport) {
        val localId = UUID.randomUUID().toString()
        synchronized(pending) { pending[localId] = report }
        eventBus.post(ShakeEvent.TicketsChanged)
        call("POST /tickets", { api.submitTicket(report) }) { ticket ->
            if (ticket != null) {
                synchronized(pending) { pending.remove(localId) }
                eventBus.post(ShakeEvent.TicketsChanged)
            }
        }
    }

    fun loadMessages(ticketId: String, callback: (List<ChatMessage>) -> Unit) {
        call("GET /tickets/$ticketId/messages", { api.getMessages(ticketId) }) { it?.let(callback) }
    }

    /**
     * [messageId] is the id of the bubble shown while the message is being sent.
     */
    fun sendMessage(ticketId: String, messageId: String, text: String) {
        call("POST /tickets/$ticketId/messages", { api.sendMessage(ticketId, messageId, text) }) {
            eventBus.post(ShakeEvent.MessagesChanged(ticketId))
        }
    }

    private fun onSupportMessage(message: ChatMessage) {
        eventBus.post(ShakeEvent.MessagesChanged(message.ticketId))
        if (openChatTicketId != message.ticketId) {
            mainHandler.post {
                val title = context.getString(R.string.shake_sdk_chat_notification_title)
                ChatNotifier(context).showChatNotification(message.ticketId, title, message.text)
                logRepository.add(HistoryItem.NOTIFICATION, title, message.text)
            }
        }
    }

    /**
     * Runs a server call, records it as network traffic and hands the result (null on failure) to
     * [done] on the main thread.
     */
    private fun <T> call(name: String, request: () -> T, done: (T?) -> Unit) {
        executor.execute {
            val result = try {
                request().also { logRepository.add(HistoryItem.NETWORK_TRAFFIC, "$name 200") }
            } catch (e: Exception) {
                InternalLogger.error("$name failed", e)
                logRepository.add(HistoryItem.NETWORK_TRAFFIC, "$name 500", e.message ?: "")
                null
            }
            mainHandler.post { done(result) }
        }
    }
}
