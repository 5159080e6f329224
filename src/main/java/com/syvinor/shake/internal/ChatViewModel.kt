/*
 * Keeps a ticket's chat as component states. Loaded messages come from the user repository, and
 * messages the user sends wait in a pending list until a load returns them. Every change rebuilds
 * the whole list: a logo row, then the loaded messages in the order loaded, then the pending ones
 * as unsent sender bubbles. A MessagesChanged event for this ticket triggers a reload, and
 * onCleared removes the listener from the event bus.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.internal.domain.models.ChatMessage
import java.util.Date
import java.util.UUID

/**
 * Chat of a ticket: the user's messages (sender bubbles) and the answers (recipient bubbles). A
 * sent message shows at once and is marked sent when the server has it.
 */
internal class ChatViewModel(
    application: Application,
    private val ticketId: String,
    private val userRepository: UserRepository,
    private val eventBus: EventBus
) : AndroidViewModel(application) {

    private val _items = MutableLiveData<ComponentsState>()
    val items: LiveData<ComponentsState> = _items

    private var messages: List<ChatMessage> = emptyList()
    private val sending = mutableListOf<ChatMessage>()

    /**
     * The listener is kept in a field so that onCleared can unsubscribe the same lambda instance
     * it subscribed.
     */
    private val onEvent: (ShakeEvent) -> Unit = { event ->
        if (event is ShakeEvent.MessagesChanged && event.ticketId == ticketId) loadMessages()
    }

    init {
        eventBus.subscribe(onEvent)
        loadMessages()
    }

    fun send(text: String) {
        if (text.isBlank()) return
        // The id is made here and sent along with the text, so a later load can match the server's
        // copy to this pending message.
        val message = ChatMessage(UUID.randomUUID().toString(), ticketId, text.trim(), true, System.currentTimeMillis())
        sending.add(message)
        showItems()
        userRepository.sendMessage(ticketId, message.id, message.text)
    }

    private fun loadMessages() {
        userRepository.loadMessages(ticketId) { loaded ->
            messages = loaded
            // A pending message leaves the list once a load contains its id. For example, with a
            // and b pending and a and c loaded, only b stays pending.
            sending.removeAll { pending -> loaded.any { it.id == pending.id } }
            showItems()
        }
    }

    private fun showItems() {
        val context = getApplication<Application>()
        val items = mutableListOf<Component>(LogoComponent("chat_logo"))
        messages.forEach { message ->
            val time = DateFormat.getTimeFormat(context).format(Date(message.time))
            items.add(
                if (message.fromUser) {
                    ChatBubbleSenderComponent(message.id, message.text, time, true)
                } else {
                    ChatBubbleRecipientComponent(message.id, message.text, time)
                }
            )
        }
        // Pending bubbles carry an empty time and isSent false, so their holder shows the sending
        // label.
        sending.forEach { items.add(ChatBubbleSenderComponent(it.id, it.text, "", false)) }
        _items.value = ComponentsState(items)
    }

    override fun onCleared() {
        eventBus.unsubscribe(onEvent)
    }
}

internal class ChatViewModelFactory(
    private val application: Application,
    private val ticketId: String,
    private val userRepository: UserRepository,
    private val eventBus: EventBus
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChatViewModel(application, ticketId, userRepository, eventBus) as T
    }
}
