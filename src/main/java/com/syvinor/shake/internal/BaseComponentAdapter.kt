package com.syvinor.shake.internal

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Adapter of a component list; the view type of a row is its component's [Component.viewType].
 */
abstract class BaseComponentAdapter : ListAdapter<Component, ComponentViewHolder>(ComponentDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}

/**
 * Rows are the same item when class and id agree. A changed files component hands its new file
 * items as payload, a changed sender bubble itself; the adapters bind these partially.
 */
internal class ComponentDiffCallback : DiffUtil.ItemCallback<Component>() {

    override fun areItemsTheSame(oldItem: Component, newItem: Component): Boolean {
        return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Component, newItem: Component): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Component, newItem: Component): Any? {
        if (oldItem is FilesComponent && newItem is FilesComponent && oldItem.copy(items = newItem.items) == newItem) {
            return newItem.items
        }
        if (newItem is ChatBubbleSenderComponent) {
            return newItem
        }
        return null
    }
}
