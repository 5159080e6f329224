/*
 * Binds activity history rows. The generic holder fills the title, the detail and the local time
 * from its component's HistoryItem, and each concrete holder fixes which component type it takes.
 * bind stores the component, and onBind must run after it, because onBind reads that stored field.
 * The network holder also colours the title by the status code at the end of the title.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvinor.shake.R
import java.util.Date

/**
 * Activity history row: title, detail (one line, or whole when expanded) and time.
 */
internal abstract class HistoryViewHolder<T : HistoryComponent>(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Set by bind. Reading it in onBind before bind throws UninitializedPropertyAccessException.
     */
    protected lateinit var component: T
    protected val title: TextView = itemView.findViewById(R.id.shake_sdk_title)
    private val detail: TextView = itemView.findViewById(R.id.shake_sdk_subtitle)
    private val time: TextView = itemView.findViewById(R.id.shake_sdk_time)

    fun bind(component: T) {
        this.component = component
    }

    override fun onBind() {
        val item = component.item
        title.text = item.title
        detail.text = item.detail
        // An empty detail hides its line. Collapsed rows show one line of detail, and expanded
        // rows show all of it.
        detail.visibility = if (item.detail.isEmpty()) View.GONE else View.VISIBLE
        detail.maxLines = if (component.expanded) Int.MAX_VALUE else 1
        time.text = DateFormat.getTimeFormat(itemView.context).format(Date(item.time))
        val onClick = component.onClick
        if (onClick != null) {
            itemView.setOnClick { onClick(item) }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}

internal class InvokedShakeViewHolder(itemView: View) : HistoryViewHolder<InvokedShakeComponent>(itemView)

internal class UserActionViewHolder(itemView: View) : HistoryViewHolder<UserActionComponent>(itemView)

/**
 * Network rows colour their title red for failed requests (status 400 and above).
 */
internal class NetworkTrafficViewHolder(itemView: View, private val context: Context) :
    HistoryViewHolder<NetworkTrafficComponent>(itemView) {

    override fun onBind() {
        super.onBind()
        // The status is the last space-separated word of the title. "GET /users 404" gives 404 and
        // the error colour, while a title ending in a non-number gives 0 and the primary colour.
        val status = component.item.title.substringAfterLast(' ').toIntOrNull() ?: 0
        val color = if (status >= 400) R.color.shake_sdk_error else R.color.shake_sdk_text_primary
        // The colour is set in both cases, so a reused holder does not keep the error colour from
        // a failed row.
        title.setTextColor(ContextCompat.getColor(context, color))
    }
}

internal class SystemEventsViewHolder(itemView: View) : HistoryViewHolder<SystemEventsComponent>(itemView)

internal class NotificationsViewHolder(itemView: View) : HistoryViewHolder<NotificationsComponent>(itemView)

internal class CustomLogsViewHolder(itemView: View) : HistoryViewHolder<CustomLogsComponent>(itemView)

internal class ConsoleLogsViewHolder(itemView: View) : HistoryViewHolder<ConsoleLogComponent>(itemView)

internal class UserViewViewHolder(itemView: View) : HistoryViewHolder<UserViewComponent>(itemView)
