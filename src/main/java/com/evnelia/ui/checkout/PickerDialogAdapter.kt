/*
 * Fills a ListView with the names of a Picker list, drawing the selected entry in orange and the
 * rest in black. A tap reports the row index to the caller, marks that entry as the only selected
 * one and redraws the list.
 */
package com.evnelia.ui.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import com.evnelia.R
import com.evnelia.extentions.fetchColor
import com.evnelia.models.Picker

class PickerDialogAdapter(
    private val pickers: List<Picker>?,
    private val listView: ListView,
    private val onSelect: (selectedIndex: Int) -> Unit
) : BaseAdapter() {

    /**
     * A null list counts as empty, so the ListView shows no rows.
     */
    override fun getCount(): Int = pickers?.size ?: 0

    override fun getItem(position: Int): Picker? = pickers?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder {
        var tvName: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = listView.context
        // A recycled row keeps its holder in its tag; a new holder is filled only when a row is
        // inflated.
        var holder = convertView?.tag as? ViewHolder ?: ViewHolder()
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_picker_dialog, parent, false)
            holder.tvName = view.findViewById(R.id.tv_name)
            view.tag = holder
        }

        holder.tvName!!.text = getItem(position)?.name ?: ""
        if (getItem(position)?.selected == true)
            holder.tvName!!.setTextColor(context.fetchColor(R.color.orange))
        else
            holder.tvName!!.setTextColor(context.fetchColor(R.color.black))

        // onSelect runs before the flags change, so it still sees the old selection. Each picker
        // is then selected only if its index equals the tapped position; tapping 1 of three gives
        // false, true, false, and notifyDataSetChanged redraws the colours.
        view.setOnClickListener {
            onSelect(position)
            pickers?.forEachIndexed { index, picker ->
                picker.selected = index == position
            }
            this@PickerDialogAdapter.notifyDataSetChanged()
        }

        return view
    }
}
