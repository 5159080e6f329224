// Stand-in for the client of the Shake ticket and chat server (which can't be had): keeps tickets and chat messages in memory, no network.
package com.syvinor.shake.internal.api

import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import java.util.UUID

/**
 * Calls are blocking (the repositories call them off the main thread). [replyFromSupport] is what
 * the server would push when the app's developers answer in a ticket's chat.
 */
internal class ShakeApiClient {
    private val tickets = mutableListOf<Ticket>()
    private val messages = mutableListOf<ChatMessage>()

    /**
     * Called with each message the support side posts.
     */
    @Volatile
    var onSupportMessage: ((ChatMessage) -> Unit)? = null

    /**
     * The ticket's description opens its chat.
     */
    @Synchronized
    fun submitTicket(report: ShakeReport): Ticket {
        val now = System.currentTimeMillis()
        val ticket = Ticket(
            id = UUID.randomUUID().toString(),
            userId = report.userId,
            category = report.category,
            description = report.description,
            email = report.email,
            createdAt = now,
            report = report
        )
        tickets.add(ticket)
        if (report.description.isNotBlank()) {
            messages.add(ChatMessage(UUID.randomUUID().toString(), ticket.id, report.description, true, now))
        }
        return ticket
    }

    /**
     * The user's tickets, newest first.
     */
    @Synchronized
    fun getTickets(userId: String?): List<Ticket> {
        return tickets.filter { it.userId == userId }.sortedByDescending { it.createdAt }
    }

    @Synchronized
    fun getMessages(ticketId: String): List<ChatMessage> {
        return messages.filter { it.ticketId == ticketId }
    }

    @Synchronized
    fun sendMessage(ticketId: String, messageId: String, text: String): ChatMessage {
        require(tickets.any { it.id == ticketId }) { "No ticket $ticketId" }
        val message = ChatMessage(messageId, ticketId, text, true, System.currentTimeMillis())
        messages.add(message)
        return message
    }

    fun replyFromSupport(ticketId: String, text: String): ChatMessage {
        val message = synchronized(this) {
            require(tickets.any { it.id == ticketId }) { "No ticket $ticketId" }
            ChatMessage(UUID.randomUUID().toString(), ticketId, text, false, System.currentTimeMillis())
                .also { messages.add(it) }
        }
        onSupportMessage?.invoke(message)
        return message
    }
}
