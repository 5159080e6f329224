/*
 * Turns inspect screen components into views by view type. 0 becomes a TextViewHolder on the code
 * layout, 5 a ButtonViewHolder and 11 a HeadingViewHolder, and any other type throws when its
 * holder is created.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

/**
 * Adapter of the inspect screen: headings, text and buttons.
 */
internal class InspectSectionAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TextViewHolder(inflater.inflate(R.layout.shake_sdk_component_code, parent, false))
            5 -> ButtonViewHolder(inflater.inflate(R.layout.shake_sdk_component_button, parent, false))
            11 -> HeadingViewHolder(inflater.inflate(R.layout.shake_sdk_component_heading, parent, false))
            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // Casts by the same view type numbers as onCreateViewHolder, so the two switches must
        // change together. The component is set before holder.bind() runs.
        when (holder.itemViewType) {
            0 -> (holder as TextViewHolder).setComponent(getItem(position) as TextComponent)
            5 -> (holder as ButtonViewHolder).setComponent(getItem(position) as ButtonComponent)
            11 -> (holder as HeadingViewHolder).setComponent(getItem(position) as HeadingComponent)
        }
        holder.bind()
    }
}
