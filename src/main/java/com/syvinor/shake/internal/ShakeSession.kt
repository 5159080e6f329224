package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

/**
 * One opening of Shake: the screen the user was on and the attachments collected for the ticket
 * being written (the screenshot taken when Shake opened, later screenshots and picked files).
 */
internal class ShakeSession(
    private val eventBus: EventBus,
    private val logRepository: LogRepository
) {
    private val attachments = mutableListOf<Attachment>()

    @Volatile
    var currentView: String = ""
        private set

    fun start(currentView: String) {
        this.currentView = currentView
    }

    fun attachments(): List<Attachment> = synchronized(attachments) { attachments.toList() }

    fun attachment(id: String): Attachment? = attachments().firstOrNull { it.id == id }

    fun addAttachment(attachment: Attachment) {
        synchronized(attachments) { attachments.add(attachment) }
        eventBus.post(ShakeEvent.AttachmentsChanged)
    }

    fun updateAttachment(attachment: Attachment) {
        synchronized(attachments) {
            val index = attachments.indexOfFirst { it.id == attachment.id }
            if (index >= 0) attachments[index] = attachment
        }
        eventBus.post(ShakeEvent.AttachmentsChanged)
    }

    fun removeAttachment(attachment: Attachment) {
        synchronized(attachments) { attachments.removeAll { it.id == attachment.id } }
        eventBus.post(ShakeEvent.AttachmentsChanged)
    }

    /**
     * Drops the ticket being written.
     */
    fun reset() {
        synchronized(attachments) { attachments.clear() }
    }

    /**
     * [dismissed]: Shake was closed with its close button (true) or left with back (false).
     */
    fun end(dismissed: Boolean) {
        logRepository.add(HistoryItem.SYSTEM_EVENT, if (dismissed) "Shake dismissed" else "Shake closed")
    }
}
