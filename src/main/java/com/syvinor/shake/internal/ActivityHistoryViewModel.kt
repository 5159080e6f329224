/*
 * Builds the whole list once in init from historyController.items(), so entries added later are
 * not shown by this instance. Each row carries onItemClick, which asks the navigator's current
 * screen to open the detail page. That call passes a title from titleOf and a list holding just
 * the clicked item. The factory supplies the same three dependencies to the constructor.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.R

/**
 * Activity history: what happened in the app before Shake was opened, newest first. A row opens
 * its whole detail.
 */
internal class ActivityHistoryViewModel(
    application: Application,
    private val historyController: HistoryController,
    private val navigator: ShakeNavigator
) : AndroidViewModel(application) {

    private val _items = MutableLiveData<ComponentsState>()
    val items: LiveData<ComponentsState> = _items

    /**
     * If navigator.screen() returns null, the click does nothing.
     */
    private val onItemClick: (HistoryItem) -> Unit = { item ->
        navigator.screen()?.showActivityHistoryDetail(titleOf(item.type), arrayListOf(item))
    }

    init {
        val context = getApplication<Application>()
        val items = mutableListOf<Component>(
            HeadingComponent("history_heading", context.getString(R.string.shake_sdk_activity_history_title))
        )
        // Reverses the controller's order. For items [a, b, c], the rows become history_0 = c,
        // history_1 = b and history_2 = a.
        historyController.items().asReversed().forEachIndexed { index, item ->
            items.add(item.toComponent("history_$index", false, onItemClick))
        }
        // A size of 1 means only the heading was added, so there is no history to show.
        if (items.size == 1) {
            items.add(HeadingComponent("history_empty", context.getString(R.string.shake_sdk_activity_history_empty)))
        }
        // setValue works here because ViewModelProvider creates the view model on the main thread.
        _items.value = ComponentsState(items)
    }

    companion object {
        /**
         * Any unmatched type, including a new one, gets the custom log title.
         */
        fun titleOf(type: Int): Int = when (type) {
            HistoryItem.INVOKED_SHAKE -> R.string.shake_sdk_activity_history_invoked_shake
            HistoryItem.USER_ACTION -> R.string.shake_sdk_activity_history_user_action
            HistoryItem.NETWORK_TRAFFIC -> R.string.shake_sdk_activity_history_network_traffic
            HistoryItem.SYSTEM_EVENT -> R.string.shake_sdk_activity_history_system_event
            HistoryItem.NOTIFICATION -> R.string.shake_sdk_activity_history_notification
            HistoryItem.CONSOLE_LOG -> R.string.shake_sdk_activity_history_console_log
            HistoryItem.USER_VIEW -> R.string.shake_sdk_activity_history_user_view
            else -> R.string.shake_sdk_activity_history_custom_log
        }
    }
}

internal class ActivityHistoryViewModelFactory(
    private val application: Application,
    private val historyController: HistoryController,
    private val navigator: ShakeNavigator
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because create ignores modelClass and always returns an
     * ActivityHistoryViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ActivityHistoryViewModel(application, historyController, navigator) as T
    }
}
