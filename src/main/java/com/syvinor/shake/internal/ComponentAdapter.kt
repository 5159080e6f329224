/*
 * A RecyclerView adapter that turns a list of form components into rows. onCreateViewHolder maps
 * each integer view type to a layout and a holder class. onBindViewHolder casts the item at the
 * position to the component class for that type, gives it to the holder, then calls bind. The
 * payload overload lets a files row refresh only its file items instead of being fully rebound.
 * The item at each position must be the component class its view type expects, or the cast throws.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

class ComponentAdapter : BaseComponentAdapter() {

    /**
     * Any view type outside the eight handled values throws a RuntimeException, so a new component
     * kind needs a branch here and in both bind methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        // Each inflate passes the parent with attachToRoot false, so layout params come from the
        // parent while RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)
        // View types: 0 text, 1 input, 2 picker, 3 logo, 4 files, 5 button, 6 option, 11 heading
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_text, parent, false)
                TextViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_input, parent, false)
                InputViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_picker, parent, false)
                PickerViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_logo, parent, false)
                LogoViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_files, parent, false)
                FilesViewHolder(view)
            }
            5 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_button, parent, false)
                ButtonViewHolder(view)
            }
            6 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_option, parent, false)
                OptionViewHolder(view)
            }
            11 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_heading, parent, false)
                HeadingViewHolder(view)
            }
            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // A view type with no branch here is skipped silently and the holder keeps whatever it
        // showed before.
        when (holder.itemViewType) {
            0 -> {
                val textComponent = getItem(position) as TextComponent
                (holder as TextViewHolder).setComponent(textComponent)
                // After the cast on the previous line, holder is smart-cast to the concrete
                // holder, and the component is set before bind runs.
                holder.bind()
            }
            1 -> {
                val inputComponent = getItem(position) as InputComponent
                (holder as InputViewHolder).component = inputComponent
                holder.bind()
            }
            2 -> {
                val pickerComponent = getItem(position) as PickerComponent
                (holder as PickerViewHolder).setComponent(pickerComponent)
                holder.bind()
            }
            3 -> {
                val logoComponent = getItem(position) as LogoComponent
                (holder as LogoViewHolder).setComponent(logoComponent)
                holder.bind()
            }
            4 -> {
                val filesComponent = getItem(position) as FilesComponent
                (holder as FilesViewHolder).setComponent(filesComponent)
                holder.bind()
            }
            5 -> {
                val buttonComponent = getItem(position) as ButtonComponent
                (holder as ButtonViewHolder).setComponent(buttonComponent)
                holder.bind()
            }
            6 -> {
                val optionComponent = getItem(position) as OptionComponent
                (holder as OptionViewHolder).setComponent(optionComponent)
                holder.bind()
            }
            11 -> {
                val headingComponent = getItem(position) as HeadingComponent
                (holder as HeadingViewHolder).setComponent(headingComponent)
                holder.bind()
            }
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind is wanted, so the superclass handles it.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only files rows (type 4) react to payloads; any other row given a non-empty payload
            // list is left unchanged.
            when (holder.itemViewType) {
                4 -> {
                    // The latest payload carries the updated file items
                    val files = (payloads[payloads.size - 1] as? List<*>)?.filterIsInstance<FilesItem>()
                    // If the last payload is not a List, files is null and nothing is updated;
                    // non-FilesItem elements are dropped, so a payload of one FilesItem and one
                    // String passes a single item.
                    files?.let {
                        val filesViewHolder = holder as FilesViewHolder
                        filesViewHolder.updateItems(files)
                    }
                }
            }
        }
    }

}
