/*
 * Wraps an attachment as a files-list item with view type 2.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class FilesVideoItem(
    id: String,
    val attachment: Attachment,
    itemType: Int = 2
) : FilesItem(id, itemType) {

    /**
     * Equality ignores the id and the item type, so two items holding equal attachments compare
     * equal. hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilesVideoItem

        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }
}
