/*
 * A files-list item that wraps an Attachment. Equality and hash depend only on the attachment, so
 * id and view type are ignored when items are compared.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class FilesImageItem(id: String, val attachment: Attachment, viewType: Int = 1) : FilesItem(id, viewType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilesImageItem

        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }
}
