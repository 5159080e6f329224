/*
 * Creates and binds holders for two component types: 1 input and 11 heading. Any other code makes
 * onCreateViewHolder throw. Binding casts the item at the position to the component class that
 * matches the holder's view type and then calls bind. Input holders receive the component through
 * their component property, while heading holders receive it through setComponent. In both cases
 * the component is set before bind runs.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

/**
 * Adapter displaying input and heading components.
 */
internal class InputComponentAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> InputViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_input,
                    parent,
                    false
                )
            )
            11 -> HeadingViewHolder(
                layoutInflater.inflate(
                    R.layout.shake_sdk_component_heading,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Component not found")
        }
    }

    /**
     * Holders are reused, so the component is replaced on every bind. An item whose class does not
     * match the holder's type fails the cast here.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                (holder as InputViewHolder).component = getItem(position) as InputComponent
                holder.bind()
            }
            11 -> {
                (holder as HeadingViewHolder).setComponent(getItem(position) as HeadingComponent)
                holder.bind()
            }
        }
    }

}
