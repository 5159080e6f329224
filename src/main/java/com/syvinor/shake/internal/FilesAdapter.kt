/*
 * Shows attachment items and an add button in a RecyclerView, and diffs list updates through
 * FilesDiffCallback. Each item supplies its own view type: 0 add button, 1 image, 2 video, 3 other
 * file. Click listeners stored by the setters are handed to the image, video and other holders
 * when they are created, so the setters must run before those holders exist, and later changes do
 * not reach holders already built. The add listener is applied on every bind instead. A bind that
 * carries a payload only swaps the attachment on an existing holder.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment

internal class FilesAdapter : ListAdapter<FilesItem, RecyclerView.ViewHolder>(FilesDiffCallback()) {

    /**
     * The Int passed to the position callbacks is the holder's adapter position, as
     * FilesVideoViewHolder supplies it.
     */
    private var onAddClick: (() -> Unit)? = null
    private var onRemoveClick: ((Int) -> Unit)? = null

    private var onImageClick: ((Int) -> Unit)? = null
    private var onVideoClick: ((Int) -> Unit)? = null
    private var onOtherClick: ((Int) -> Unit)? = null

    fun setOnAddClick(listener: (() -> Unit)?) {
        onAddClick = listener
    }

    fun setOnOtherClick(listener: ((Int) -> Unit)?) {
        onOtherClick = listener
    }

    fun setOnRemoveClick(listener: ((Int) -> Unit)?) {
        onRemoveClick = listener
    }

    fun setOnVideoClick(listener: ((Int) -> Unit)?) {
        onVideoClick = listener
    }

    fun setOnImageClick(listener: ((Int) -> Unit)?) {
        onImageClick = listener
    }

    /**
     * The type comes from the item itself, so the codes in both when blocks must match what each
     * FilesItem subclass supplies. For example, FilesVideoItem defaults to 2 and FilesOtherItem to
     * 3.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The add button carries no data. It only receives the current add listener, so a
            // listener set later reaches it on the next bind.
            0 -> {
                (holder as FilesButtonViewHolder).setOnAddClick(onAddClick)
            }
            1 -> {
                (holder as FilesImageViewHolder).bind((getItem(position) as FilesImageItem).attachment)
            }
            2 -> {
                (holder as FilesVideoViewHolder).bindVideo((getItem(position) as FilesVideoItem).attachment)
            }
            3 -> {
                (holder as FilesOtherViewHolder).bind((getItem(position) as FilesOtherItem).attachment)
            }
        }
    }

    /**
     * Holders for types 1 to 3 capture the listeners as they are at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                FilesButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.shake_sdk_item_file_button, parent, false)
                )
            }

            1 -> {
                FilesImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.shake_sdk_item_file_image, parent, false),
                    onImageClick,
                    onRemoveClick
                )
            }

            2 -> {
                FilesVideoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.shake_sdk_item_file_video, parent, false),
                    onVideoClick,
                    onRemoveClick
                )
            }

            3 -> {
                FilesOtherViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.shake_sdk_item_file_other, parent, false),
                    onOtherClick,
                    onRemoveClick
                )
            }
            else -> throw RuntimeException("Cannot recognize item type.")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Bind the files view holder partially with the updated attachment passed as payload

        if (payloads.isEmpty()) {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and it is skipped unless it is an Attachment. Type 0
            // has no branch, so a payload for the add button changes nothing.
            when (holder.itemViewType) {
                1 -> {
                    (payloads[0] as? Attachment)?.let {
                        (holder as FilesImageViewHolder).bind(it)
                    }
                }
                2 -> {
                    (payloads[0] as? Attachment)?.let {
                        (holder as FilesVideoViewHolder).bindVideo(it)
                    }
                }
                3 -> {
                    (payloads[0] as? Attachment)?.let {
                        (holder as FilesOtherViewHolder).bind(it)
                    }
                }
            }
        }
    }
}
