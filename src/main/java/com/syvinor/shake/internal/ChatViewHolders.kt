/*
 * Row holders for the chat bubbles. bind(component) only stores the component, and afterBind
 * writes its message and time into the row, so afterBind must run after bind.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import com.syvinor.shake.R

internal class ChatSenderViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: ChatBubbleSenderComponent
    private val message: TextView = itemView.findViewById(R.id.shake_sdk_message)
    private val time: TextView = itemView.findViewById(R.id.shake_sdk_time)

    fun bind(component: ChatBubbleSenderComponent) {
        this.component = component
    }

    override fun afterBind() {
        message.text = component.message
        // A message the server has not yet confirmed shows the sending label in place of a time.
        time.text = if (component.isSent) {
            component.time
        } else {
            itemView.context.getString(R.string.shake_sdk_chat_sending)
        }
    }
}

internal class ChatRecipientViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: ChatBubbleRecipientComponent
    private val message: TextView = itemView.findViewById(R.id.shake_sdk_message)
    private val time: TextView = itemView.findViewById(R.id.shake_sdk_time)

    fun bind(component: ChatBubbleRecipientComponent) {
        this.component = component
    }

    override fun afterBind() {
        message.text = component.message
        time.text = component.time
    }
}
