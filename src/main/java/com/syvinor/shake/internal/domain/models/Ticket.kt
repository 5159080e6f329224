package com.syvinor.shake.internal.domain.models

/**
 * A ticket as the server keeps it.
 */
internal data class Ticket(
    val id: String,
    val userId: String?,
    val category: Int,
    val description: String,
    val email: String,
    val createdAt: Long,
    val report: ShakeReport
)

/**
 * A chat message of a ticket; [fromUser] is false for the answers of the app's developers.
 */
internal data class ChatMessage(
    val id: String,
    val ticketId: String,
    val text: String,
    val fromUser: Boolean,
    val time: Long
)
