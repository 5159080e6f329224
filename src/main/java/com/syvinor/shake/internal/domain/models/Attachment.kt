package com.syvinor.shake.internal.domain.models

/**
 * A file attached to a ticket. [editingFile] is the file as shown and sent; marking an image on the
 * ticket mark screen replaces it with the marked copy, [originalFile] stays.
 */
data class Attachment(
    val id: String,
    val originalFile: String,
    val editingFile: String?,
    val type: Int
) {
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_OTHER = 3
    }
}
