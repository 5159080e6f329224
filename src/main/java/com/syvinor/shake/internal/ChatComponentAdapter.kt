/*
 * Turns chat list items into RecyclerView views: view type 12 is a sender bubble, 13 a recipient
 * bubble and 3 a logo. onCreateViewHolder inflates the layout and holder for each type. The bind
 * methods cast both the holder and getItem(position) to the pair for that same type, so an item
 * whose class does not match its view type throws a ClassCastException. After every bind the
 * holder's afterBind runs.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

class ChatComponentAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 12, 13 or 3 throws here, so a new kind of item needs a case
        // both here and in the bind methods.
        return when (viewType) {
            12 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_chat_sender, parent, false)
                ChatSenderViewHolder(view)
            }
            13 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_chat_recipient, parent, false)
                ChatRecipientViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_logo, parent, false)
                LogoViewHolder(view)
            }
            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(
        holder: ComponentViewHolder,
        position: Int
    ) {
        // A view type with no case here binds nothing and does not fail.
        when (holder.itemViewType) {
            12 -> {
                val chatSenderViewHolder = holder as ChatSenderViewHolder
                val component = getItem(position) as ChatBubbleSenderComponent
                chatSenderViewHolder.bind(component)
                holder.afterBind()
            }
            13 -> {
                val chatRecipientViewHolder = holder as ChatRecipientViewHolder
                val component = getItem(position) as ChatBubbleRecipientComponent
                chatRecipientViewHolder.bind(component)
                holder.afterBind()
            }
            3 -> {
                val logoViewHolder = holder as LogoViewHolder
                val component = getItem(position) as LogoComponent
                logoViewHolder.bind(component)
                holder.afterBind()
            }
        }
    }

    override fun onBindViewHolder(
        holder: ComponentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, this defers to the superclass version. With payloads, only sender
        // bubbles react, rebinding from the first payload as the new component; other view types
        // keep their current view.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val type = holder.itemViewType

            when (type) {
                12 -> {
                    val payload = payloads[0] as ChatBubbleSenderComponent
                    val chatSenderViewHolder = holder as ChatSenderViewHolder
                    chatSenderViewHolder.bind(payload)
                    holder.afterBind()
                }
            }
        }
    }


}
