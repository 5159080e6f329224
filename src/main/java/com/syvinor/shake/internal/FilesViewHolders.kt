/*
 * Holders for the attachment list rows: an add button, an image preview and a file name row. Image
 * and other rows report item clicks and remove taps as adapter positions to callbacks fixed at
 * construction. The owner of those callbacks maps each position back to an attachment.
 */
package com.syvinor.shake.internal

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import java.io.File

internal class FilesButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setOnAddClick(listener: (() -> Unit)?) {
        itemView.setOnClick { listener?.invoke() }
    }
}

internal class FilesImageViewHolder(
    itemView: View,
    private val onItemClick: ((Int) -> Unit)?,
    private val onRemoveClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val removeButton = itemView.findViewById<RelativeLayout>(R.id.shake_sdk_remove_file)
    private val imagePreview = itemView.findViewById<ImageView>(R.id.shake_sdk_image_preview)

    init {
        // adapterPosition is read at click time, so it reflects moves made since binding. While
        // the row is being removed it is NO_POSITION (-1), which lookups by position must
        // tolerate.
        itemView.setOnClick { onItemClick?.invoke(adapterPosition) }
        removeButton.setOnClick { onRemoveClick?.invoke(adapterPosition) }
    }

    fun bind(attachment: Attachment) {
        // An inSampleSize of 4 decodes at a quarter of the width and height, about a sixteenth of
        // the pixels; a 4000x3000 photo becomes 1000x750.
        val options = BitmapFactory.Options().apply { inSampleSize = 4 }
        // With no editing file, or a file that cannot be decoded, the preview is set to a null
        // bitmap and shows no image.
        imagePreview.setImageBitmap(attachment.editingFile?.let { BitmapFactory.decodeFile(it, options) })
    }
}

internal class FilesOtherViewHolder(
    itemView: View,
    private val onItemClick: ((Int) -> Unit)?,
    private val onRemoveClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val removeButton = itemView.findViewById<RelativeLayout>(R.id.shake_sdk_remove_file)
    private val fileName = itemView.findViewById<TextView>(R.id.shake_sdk_file_name)

    init {
        itemView.setOnClick { onItemClick?.invoke(adapterPosition) }
        removeButton.setOnClick { onRemoveClick?.invoke(adapterPosition) }
    }

    fun bind(attachment: Attachment) {
        // Shows the editing file's name when there is one, and the original file's name otherwise.
        fileName.text = File(attachment.editingFile ?: attachment.originalFile).name
    }
}
