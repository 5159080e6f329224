package com.syvinor.shake.internal

import androidx.recyclerview.widget.DiffUtil

/**
 * An item of the attachment list; view types: 0 add button, 1 image, 2 video, 3 other file.
 */
internal abstract class FilesItem(val id: String, private val viewType: Int) {
    fun viewType(): Int = viewType
}

internal class FilesButtonItem : FilesItem("add_button", 0) {
    override fun equals(other: Any?): Boolean = other is FilesButtonItem

    override fun hashCode(): Int = id.hashCode()
}

/**
 * An item whose attachment changed (e.g. marked) hands the new attachment as payload.
 */
internal class FilesDiffCallback : DiffUtil.ItemCallback<FilesItem>() {

    override fun areItemsTheSame(oldItem: FilesItem, newItem: FilesItem): Boolean {
        return oldItem.id == newItem.id && oldItem.viewType() == newItem.viewType()
    }

    override fun areContentsTheSame(oldItem: FilesItem, newItem: FilesItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FilesItem, newItem: FilesItem): Any? {
        return when (newItem) {
            is FilesImageItem -> newItem.attachment
            is FilesVideoItem -> newItem.attachment
            is FilesOtherItem -> newItem.attachment
            else -> null
        }
    }
}
