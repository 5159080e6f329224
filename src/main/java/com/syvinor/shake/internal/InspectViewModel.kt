/*
 * Builds the inspect screen from one report. It shows a device-information text from the optional
 * formatter, buttons for the metadata and the activity history, and a crash button only when a
 * last crash exists. The crash list is read once at construction and also sets the badge, so a
 * crash recorded later appears only in a new instance. The list is rebuilt on AttachmentsChanged.
 * Metadata and crash clicks are sent as one-shot events carrying HistoryItem lists for the screen
 * to show, while the history button goes through the navigator.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport

/**
 * Inspect: what is sent with the ticket. The device information as text, and buttons for the
 * metadata, the activity history and (after a crash) the last crash. The badge shows that a crash
 * is attached.
 */
internal class InspectViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    private val crashReportRepository: CrashRepository?,
    private val ticketPreviewFormatter: TicketPreviewFormatter?,
    private val reportEventBus: EventBus?,
    private val reportNavigator: ShakeNavigator
) : AndroidViewModel(application) {

    private val _items = MutableLiveData<ComponentsState>()
    val items: LiveData<ComponentsState> = _items

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _metadata = SingleLiveEvent<ArrayList<HistoryItem>>()
    val metadata: LiveData<ArrayList<HistoryItem>> = _metadata

    private val _crashDetail = SingleLiveEvent<ArrayList<HistoryItem>>()
    val crashDetail: LiveData<ArrayList<HistoryItem>> = _crashDetail

    private val _badgeVisible = MutableLiveData<Boolean>()
    val badgeVisible: LiveData<Boolean> = _badgeVisible

    /**
     * Falls back to an empty list when there is no repository or it gives null.
     */
    private val crash = crashReportRepository?.lastCrash() ?: arrayListOf()

    private val onEvent: (ShakeEvent) -> Unit = { event ->
        if (event is ShakeEvent.AttachmentsChanged) showItems()
    }

    init {
        // Without an event bus the screen is never rebuilt after init.
        reportEventBus?.subscribe(onEvent)
        _badgeVisible.value = crash.isNotEmpty()
        showItems()
    }

    private fun showItems() {
        _isLoading.value = true
        val context = getApplication<Application>()
        // Without a formatter the preview is an empty text.
        val preview = ticketPreviewFormatter?.format(TicketPreviewFormatter.Params(shakeReport)) ?: ""
        val items = mutableListOf<Component>(
            HeadingComponent("inspect_heading", context.getString(R.string.shake_sdk_inspect_ticket_title)),
            HeadingComponent("inspect_device", context.getString(R.string.shake_sdk_inspect_ticket_device_info)),
            TextComponent("inspect_preview", preview),
            ButtonComponent(
                "inspect_metadata",
                context.getString(R.string.shake_sdk_inspect_ticket_metadata_button),
                onClick = ::showMetadata
            ),
            ButtonComponent(
                "inspect_history",
                context.getString(R.string.shake_sdk_inspect_ticket_activity_history_button),
                onClick = ::showActivityHistory
            )
        )
        // Same condition as the badge, so the button and the badge always agree.
        if (crash.isNotEmpty()) {
            items.add(
                ButtonComponent(
                    "inspect_crash",
                    context.getString(R.string.shake_sdk_activity_history_detail_crash),
                    onClick = ::showCrash
                )
            )
        }
        _items.value = ComponentsState(items)
        _isLoading.value = false
    }

    private fun showMetadata() {
        // Each metadata entry becomes a custom-log item, with the key as title and the value as
        // detail, all stamped with the current time. An entry "plan" to "pro" gives
        // HistoryItem(21, "plan", "pro", now).
        val items = shakeReport.metadata.entries.mapTo(ArrayList()) { (key, value) ->
            HistoryItem(HistoryItem.CUSTOM_LOG, key, value, System.currentTimeMillis())
        }
        _metadata.value = items
    }

    private fun showActivityHistory() {
        reportNavigator.screen()?.showActivityHistory()
    }

    private fun showCrash() {
        // Sends the list read at construction; the repository is not read again.
        _crashDetail.value = crash
    }

    override fun onCleared() {
        // Removes the same stored listener added in init. Both calls are skipped when no event bus
        // was given.
        reportEventBus?.unsubscribe(onEvent)
    }
}

internal class InspectViewModelFactory(
    private val application: Application,
    private val shakeReport: ShakeReport,
    private val crashReportRepository: CrashRepository?,
    private val ticketPreviewFormatter: TicketPreviewFormatter?,
    private val reportEventBus: EventBus?,
    private val reportNavigator: ShakeNavigator
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InspectViewModel(
            application,
            shakeReport,
            crashReportRepository,
            ticketPreviewFormatter,
            reportEventBus,
            reportNavigator
        ) as T
    }
}
