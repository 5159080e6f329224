/*
 * Row holders for the component lists. Each keeps its component in a lateinit field, which must be
 * set before any bind runs. Most holders take the component with setComponent and fill their views
 * in bind(). Heading and logo can also take it with bind(component) and show it from onBind or
 * afterBind, which just call bind(). Click, check and selection listeners read the stored
 * component at event time, so a row rebound to a new component reports to the new component's
 * callbacks.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class TextViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: TextComponent
    private val textView: TextView = itemView.findViewById(R.id.shake_sdk_text)

    fun setComponent(component: TextComponent) {
        this.component = component
    }

    override fun bind() {
        textView.text = component.text
    }
}

internal class HeadingViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: HeadingComponent
    private val textView: TextView = itemView.findViewById(R.id.shake_sdk_heading)

    fun setComponent(component: HeadingComponent) {
        this.component = component
    }

    fun bind(component: HeadingComponent) {
        this.component = component
    }

    override fun bind() {
        textView.text = component.text
    }

    /**
     * Running bind() here lets a heading given through bind(component) show the same text as one
     * given through setComponent; the logo's afterBind does the same.
     */
    override fun onBind() {
        bind()
    }
}

internal class LogoViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: LogoComponent

    fun setComponent(component: LogoComponent) {
        this.component = component
    }

    fun bind(component: LogoComponent) {
        this.component = component
    }

    override fun bind() {
        itemView.setOnClick { component.onClick?.invoke() }
    }

    override fun afterBind() {
        bind()
    }
}

internal class PickerViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: PickerComponent
    private val title: TextView = itemView.findViewById(R.id.shake_sdk_title)
    private val spinner: Spinner = itemView.findViewById(R.id.shake_sdk_picker)

    fun setComponent(component: PickerComponent) {
        this.component = component
    }

    override fun bind() {
        title.text = component.title
        // The listener is removed while the adapter and selection are set, so restoring the stored
        // index is not reported back through onSelected as if the user had picked it.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, component.options)
        // Passing false sets the position without animation.
        spinner.setSelection(component.selected, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                component.onSelected?.invoke(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

/**
 * Shows the attachments in a horizontal list; clicks are handed on with the attachment clicked.
 */
internal class FilesViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: FilesComponent
    /**
     * The inner adapter is created once per holder and kept across rebinds; bind only swaps its
     * list and its add callback.
     */
    private val adapter = FilesAdapter()

    init {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.shake_sdk_files_recycler)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // All three attachment kinds share one handler, which looks up the attachment by position
        // in the list as currently shown.
        adapter.setOnImageClick(::onAttachmentClick)
        adapter.setOnVideoClick(::onAttachmentClick)
        adapter.setOnOtherClick(::onAttachmentClick)
        adapter.setOnRemoveClick(::onRemoveClick)
    }

    fun setComponent(component: FilesComponent) {
        this.component = component
    }

    override fun bind() {
        adapter.setOnAddClick(component.onAddClick)
        adapter.submitList(component.items)
    }

    /**
     * This is the partial rebind for a new item list. The stored component is copied with the new
     * items, so later clicks and a later full bind see them, while the callbacks stay those of the
     * component already held.
     */
    fun updateItems(items: List<FilesItem>) {
        component = component.copy(items = items)
        adapter.submitList(items)
    }

    /**
     * A position outside the current list, or one holding the add button item, gives null, and the
     * click is then dropped.
     */
    private fun attachmentAt(position: Int) = when (val item = adapter.currentList.getOrNull(position)) {
        is FilesImageItem -> item.attachment
        is FilesVideoItem -> item.attachment
        is FilesOtherItem -> item.attachment
        else -> null
    }

    private fun onAttachmentClick(position: Int) {
        attachmentAt(position)?.let { component.onAttachmentClick?.invoke(it) }
    }

    private fun onRemoveClick(position: Int) {
        attachmentAt(position)?.let { component.onRemoveClick?.invoke(it) }
    }
}

internal class ButtonViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: ButtonComponent
    private val button: Button = itemView.findViewById(R.id.shake_sdk_button)

    fun setComponent(component: ButtonComponent) {
        this.component = component
    }

    override fun bind() {
        button.text = component.text
        button.isEnabled = component.isEnabled
        button.setOnClick { component.onClick?.invoke() }
    }
}

internal class OptionViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: OptionComponent
    private val checkBox: CheckBox = itemView.findViewById(R.id.shake_sdk_option)

    fun setComponent(component: OptionComponent) {
        this.component = component
    }

    override fun bind() {
        // The listener is detached first, so showing the stored state does not call
        // onCheckedChanged as if the user had toggled the box.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = component.text
        checkBox.isChecked = component.isChecked
        checkBox.setOnCheckedChangeListener { _, checked -> component.onCheckedChanged?.invoke(checked) }
    }
}

internal class TicketItemViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: TicketItemComponent
    private val title: TextView = itemView.findViewById(R.id.shake_sdk_title)
    private val subtitle: TextView = itemView.findViewById(R.id.shake_sdk_subtitle)

    fun setComponent(component: TicketItemComponent) {
        this.component = component
    }

    override fun bind() {
        title.text = component.title
        subtitle.text = component.subtitle
        itemView.setOnClick { component.onClick?.invoke() }
    }
}

internal class PanelViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: PanelComponent
    private val title: TextView = itemView.findViewById(R.id.shake_sdk_title)
    private val subtitle: TextView = itemView.findViewById(R.id.shake_sdk_subtitle)

    fun setComponent(component: PanelComponent) {
        this.component = component
    }

    override fun bind() {
        title.text = component.title
        subtitle.text = component.subtitle
        itemView.setOnClick { component.onClick?.invoke() }
    }
}

internal class PendingItemViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private lateinit var component: PendingItemComponent
    private val title: TextView = itemView.findViewById(R.id.shake_sdk_title)
    private val subtitle: TextView = itemView.findViewById(R.id.shake_sdk_subtitle)

    fun setComponent(component: PendingItemComponent) {
        this.component = component
    }

    override fun bind() {
        title.text = component.title
        subtitle.text = component.subtitle
    }
}
