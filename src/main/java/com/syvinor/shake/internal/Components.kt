/*
 * Defines the rows of the component lists as data classes, each fixing its view type through the
 * Component constructor, and maps history items to history rows. As data classes, two components
 * are equal when all their properties are, callbacks included, and callbacks compare by the
 * equality of their function objects. The list differ uses this equality to decide whether a row
 * changed. HistoryComponent groups the history rows, which share an item, an expanded flag and a
 * click callback and differ only in view type.
 */
package com.syvinor.shake.internal

import androidx.annotation.StringRes
import com.syvinor.shake.internal.domain.models.Attachment

/**
 * An item of the component lists. [viewType] picks the layout and holder in the adapters; [id]
 * tells items apart when a list is updated.
 */
abstract class Component(val viewType: Int) {
    /**
     * The differ takes two rows as the same item when their classes and ids agree, so ids need to
     * be unique only within one component class of a list.
     */
    abstract val id: String
}

/**
 * This is a plain holder of one full list with no equality of its own, so two states with the same
 * items are still not equal.
 */
internal class ComponentsState(val items: List<Component>)

internal data class TextComponent(override val id: String, val text: String) : Component(0)

internal data class InputComponent(
    override val id: String,
    @StringRes val hintRes: Int,
    val text: CharSequence? = null,
    val isEnabled: Boolean = true,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    val inputType: Int,
    val validator: ((String) -> Boolean)? = null,
    @StringRes val errorRes: Int = 0,
    val onTextChanged: ((String) -> Unit)? = null
) : Component(1)

/**
 * selected is an index into options and is passed directly to the spinner's setSelection;
 * onSelected receives the index the user picks.
 */
internal data class PickerComponent(
    override val id: String,
    val title: String,
    val options: List<String>,
    val selected: Int,
    val onSelected: ((Int) -> Unit)? = null
) : Component(2)

internal data class LogoComponent(override val id: String, val onClick: (() -> Unit)? = null) : Component(3)

/**
 * The attachment callbacks receive the Attachment behind the clicked item, which FilesViewHolder
 * looks up. When only the items change, a bound row gets them as a partial update.
 */
internal data class FilesComponent(
    override val id: String,
    val items: List<FilesItem>,
    val onAddClick: (() -> Unit)? = null,
    val onAttachmentClick: ((Attachment) -> Unit)? = null,
    val onRemoveClick: ((Attachment) -> Unit)? = null
) : Component(4)

internal data class ButtonComponent(
    override val id: String,
    val text: String,
    val isEnabled: Boolean = true,
    val onClick: (() -> Unit)? = null
) : Component(5)

internal data class OptionComponent(
    override val id: String,
    val text: String,
    val isChecked: Boolean,
    val onCheckedChanged: ((Boolean) -> Unit)? = null
) : Component(6)

internal data class TicketItemComponent(
    override val id: String,
    val title: String,
    val subtitle: String,
    val onClick: (() -> Unit)? = null
) : Component(8)

internal data class PanelComponent(
    override val id: String,
    val title: String,
    val subtitle: String,
    val onClick: (() -> Unit)? = null
) : Component(9)

internal data class PendingItemComponent(
    override val id: String,
    val title: String,
    val subtitle: String
) : Component(10)

internal data class HeadingComponent(override val id: String, val text: String) : Component(11)

/**
 * With isSent false, the chat holder shows the sending label in place of time.
 */
internal data class ChatBubbleSenderComponent(
    override val id: String,
    val message: String,
    val time: String,
    val isSent: Boolean
) : Component(12)

internal data class ChatBubbleRecipientComponent(
    override val id: String,
    val message: String,
    val time: String
) : Component(13)

/**
 * Activity history rows. [expanded] shows the whole detail (detail screen) instead of one line.
 */
internal abstract class HistoryComponent(viewType: Int) : Component(viewType) {
    // item is the entry shown, and onClick receives that same item back, so the callback needs no
    // position.
    abstract val item: HistoryItem
    abstract val expanded: Boolean
    abstract val onClick: ((HistoryItem) -> Unit)?
}

internal data class InvokedShakeComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(14)

internal data class UserActionComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(17)

internal data class NetworkTrafficComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(18)

internal data class SystemEventsComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(19)

internal data class NotificationsComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(20)

internal data class CustomLogsComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(21)

internal data class ConsoleLogComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(22)

internal data class UserViewComponent(
    override val id: String,
    override val item: HistoryItem,
    override val expanded: Boolean = false,
    override val onClick: ((HistoryItem) -> Unit)? = null
) : HistoryComponent(23)

/**
 * The history row component for an item, by the item's type.
 */
internal fun HistoryItem.toComponent(
    id: String,
    expanded: Boolean,
    onClick: ((HistoryItem) -> Unit)?
): Component = when (type) {
    // The id and callback are passed on unchanged. CUSTOM_LOG and any type not listed here fall
    // through to CustomLogsComponent.
    HistoryItem.INVOKED_SHAKE -> InvokedShakeComponent(id, this, expanded, onClick)
    HistoryItem.USER_ACTION -> UserActionComponent(id, this, expanded, onClick)
    HistoryItem.NETWORK_TRAFFIC -> NetworkTrafficComponent(id, this, expanded, onClick)
    HistoryItem.SYSTEM_EVENT -> SystemEventsComponent(id, this, expanded, onClick)
    HistoryItem.NOTIFICATION -> NotificationsComponent(id, this, expanded, onClick)
    HistoryItem.CONSOLE_LOG -> ConsoleLogComponent(id, this, expanded, onClick)
    HistoryItem.USER_VIEW -> UserViewComponent(id, this, expanded, onClick)
    else -> CustomLogsComponent(id, this, expanded, onClick)
}
