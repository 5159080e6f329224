/*
 * Feeds a fixed array of strings to a spinner, one row per element, with each row id equal to its
 * position. The closed view and the drop-down list use the platform's two stock spinner layouts
 * but share bindRow, which reuses a recycled view when one is given.
 */
package com.evnelia.ui.address.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Plain text rows for the address type spinner.
 */
class SpinnerAdapter(
    private val items: Array<String>,
    private val context: Context
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindRow(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    private fun bindRow(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        // The cast holds because both platform layouts used here have a TextView root.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        (view as TextView).text = items[position]
        return view
    }
}
