/*
 * Shows a looping video preview of an attachment, with item and remove callbacks that receive the
 * holder's adapter position. bindVideo only sets the path. Playback is started from a
 * layout-change listener, and looping is switched on once the player is prepared.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.view.ScalingVideoView

internal class FilesVideoViewHolder(
    itemView: View,
    private val onItemClick: ((Int) -> Unit)?,
    private val onRemoveClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val removeButton = itemView.findViewById<RelativeLayout>(R.id.shake_sdk_remove_file)
    private val videoPreview = itemView.findViewById<ScalingVideoView>(R.id.shake_sdk_video_preview)

    init {
        // The position is read at click time, so it reflects moves made after binding. It can be
        // NO_POSITION (-1) while the holder is being removed.
        itemView.setOnClick {
            onItemClick?.invoke(adapterPosition)
        }

        removeButton.setOnClick {
            onRemoveClick?.invoke(adapterPosition)
        }

        // VideoView exposes its MediaPlayer through this callback, so looping is set here each
        // time a newly set path is prepared.
        videoPreview.setOnPreparedListener { mp ->
            mp.isLooping = true
        }

        // Playback starts from each layout pass of the preview, not from bindVideo.
        videoPreview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            playVideo()
        }
    }

    fun bindVideo(attachment: Attachment) {
        // Exceptions from setting the path are caught and not rethrown.
        try {
            videoPreview.setVideoPath(attachment.editingFile)
        } catch (e: Exception) {
        }
    }

    private fun playVideo() {
        try {
            videoPreview.start()
        } catch (e: Exception) {
        }
    }
}
