/*
 * Maps integer view types to component holders: 0 text, 3 logo, 8 ticket item, 9 panel, 10 pending
 * item and 11 heading. onCreateViewHolder inflates the layout for the code and throws for any
 * other code. onBindViewHolder casts the item at the position to the component class that matches
 * the holder's code, passes it in with setComponent and then calls bind. Both when blocks must use
 * the same codes. An item whose class does not match its code fails with a ClassCastException when
 * it is bound.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

/**
 * Adapter displaying text, logo, ticket item, panel, pending item and heading components.
 */
internal class ComponentsAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Each layout is inflated with attachToRoot false, so the RecyclerView attaches the view
        // itself while the parent's layout params still apply.
        return when (viewType) {
            0 -> TextViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_text,
                    parent,
                    false
                )
            )
            3 -> LogoViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_logo,
                    parent,
                    false
                )
            )
            8 -> TicketItemViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_ticket_item,
                    parent,
                    false
                )
            )
            9 -> PanelViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_panel,
                    parent,
                    false
                )
            )
            10 -> PendingItemViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_pending_item,
                    parent,
                    false
                )
            )
            11 -> HeadingViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_heading,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // The branch is chosen by the holder's view type rather than by the item. Holders are
        // reused across positions, so every bind replaces the component and then calls bind again.
        when (holder.itemViewType) {
            0 -> {
                (holder as TextViewHolder).setComponent(getItem(position) as TextComponent)
                holder.bind()
            }
            3 -> {
                (holder as LogoViewHolder).setComponent(getItem(position) as LogoComponent)
                holder.bind()
            }
            8 -> {
                (holder as TicketItemViewHolder).setComponent(getItem(position) as TicketItemComponent)
                holder.bind()
            }
            9 -> {
                (holder as PanelViewHolder).setComponent(getItem(position) as PanelComponent)
                holder.bind()
            }
            10 -> {
                (holder as PendingItemViewHolder).setComponent(getItem(position) as PendingItemComponent)
                holder.bind()
            }
            11 -> {
                (holder as HeadingViewHolder).setComponent(getItem(position) as HeadingComponent)
                holder.bind()
            }
        }
    }
}
