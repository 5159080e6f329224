package com.syvinor.shake.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a component row. Holders given their component with setComponent show it in [bind];
 * holders given it with bind(component) show it in [onBind] (activity history) or [afterBind] (chat).
 */
open class ComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind() {}

    open fun onBind() {}

    open fun afterBind() {}
}
