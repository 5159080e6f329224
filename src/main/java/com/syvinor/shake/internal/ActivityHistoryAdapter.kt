/*
 * Turns history components into RecyclerView rows. onCreateViewHolder maps each integer view type
 * to a layout and a matching view holder. onBindViewHolder uses the holder's itemViewType to cast
 * both the holder and getItem(position) to the paired types before binding. The item list and the
 * view type of each position come from BaseComponentAdapter, so a type number used there must
 * match a branch in both methods here. Adding a component therefore means a new layout, a new
 * holder and a new branch in each when.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

internal class ActivityHistoryAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComponentViewHolder {
        // Inflating from the parent's context gives each row the theme and resources of the
        // hosting RecyclerView.
        val layoutInflater = LayoutInflater.from(parent.context)

        // View types: 11 heading, 14 invoked shake, 17-23 activity history components
        return when (viewType) {
            11 -> {
                // attachToRoot is false because RecyclerView adds the row view itself. The parent
                // is passed only so that the root layout params in the layout file are applied.
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_heading,
                    parent,
                    false
                )
                HeadingViewHolder(itemView = view)
            }
            14 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_invoked_shake,
                    parent,
                    false
                )
                InvokedShakeViewHolder(itemView = view)
            }
            17 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_user_actions,
                    parent,
                    false
                )
                UserActionViewHolder(itemView = view)
            }
            18 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_network_traffic,
                    parent,
                    false
                )
                // This is the only holder built with a context as well as a view, and the context
                // is taken from the parent when the holder is created.
                NetworkTrafficViewHolder(
                    itemView = view,
                    context = parent.context
                )
            }
            19 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_system_events,
                    parent,
                    false
                )
                SystemEventsViewHolder(itemView = view)
            }
            20 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_notifications,
                    parent,
                    false
                )
                NotificationsViewHolder(itemView = view)
            }
            21 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_custom_logs,
                    parent,
                    false
                )
                CustomLogsViewHolder(itemView = view)
            }
            22 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_console_logs,
                    parent,
                    false
                )
                ConsoleLogsViewHolder(itemView = view)
            }
            23 -> {
                val view = layoutInflater.inflate(
                    R.layout.shake_sdk_component_user_view,
                    parent,
                    false
                )
                UserViewViewHolder(itemView = view)
            }
            else -> throw RuntimeException("Component not found")
        }
    }

    /**
     * Picks the branch by holder.itemViewType, the type the holder was created with, and then
     * casts getItem(position) to the component paired with that type. If the item at that position
     * is of another class, the cast throws ClassCastException. Unlike onCreateViewHolder, this
     * when has no else, so an unmatched type binds nothing and throws nothing.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        when (holder.itemViewType) {
            11 -> {
                val headingHolder = holder as HeadingViewHolder
                val headingComponent = getItem(position) as HeadingComponent
                headingHolder.bind(headingComponent)
                // Each branch calls the typed bind first and the holder's own onBind second, so
                // onBind always runs after bind has been given the item.
                holder.onBind()
            }
            14 -> {
                val invokedShakeHolder = holder as InvokedShakeViewHolder
                val item = getItem(position) as InvokedShakeComponent
                invokedShakeHolder.bind(item)
                holder.onBind()
            }
            17 -> {
                val userActionHolder = holder as UserActionViewHolder
                val item = getItem(position) as UserActionComponent
                userActionHolder.bind(item)
                holder.onBind()
            }
            18 -> {
                val networkTrafficHolder = holder as NetworkTrafficViewHolder
                val item = getItem(position) as NetworkTrafficComponent
                networkTrafficHolder.bind(item)
                holder.onBind()
            }
            19 -> {
                val systemEventsHolder = holder as SystemEventsViewHolder
                val item = getItem(position) as SystemEventsComponent
                systemEventsHolder.bind(item)
                holder.onBind()
            }
            20 -> {
                val notificationsHolder = holder as NotificationsViewHolder
                val item = getItem(position) as NotificationsComponent
                notificationsHolder.bind(item)
                holder.onBind()
            }
            21 -> {
                val customLogsHolder = holder as CustomLogsViewHolder
                val item = getItem(position) as CustomLogsComponent
                customLogsHolder.bind(item)
                holder.onBind()
            }
            22 -> {
                val consoleLogsHolder = holder as ConsoleLogsViewHolder
                val item = getItem(position) as ConsoleLogComponent
                consoleLogsHolder.bind(item)
                holder.onBind()
            }
            23 -> {
                val userViewHolder = holder as UserViewViewHolder
                val item = getItem(position) as UserViewComponent
                userViewHolder.bind(item)
                holder.onBind()
            }
        }
    }
}
