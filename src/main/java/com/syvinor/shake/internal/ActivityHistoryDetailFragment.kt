/*
 * Builds its list once in onViewCreated: an optional heading, then one row per item, or an
 * empty-state heading when there are none. The list is then submitted to the adapter. Rows get no
 * click callback, so nothing here navigates further.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.ui.base.BaseFragment

/**
 * Shows the items given as "detailFragment" in full, under the title given as
 * "detailFragmentTitle" (a string resource).
 */
internal class ActivityHistoryDetailFragment : BaseFragment(R.layout.shake_sdk_activity_history_fragment) {

    private val adapter = ActivityHistoryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so 0 means no title. It is also 0 when there
        // are no arguments.
        val title = arguments?.getInt("detailFragmentTitle") ?: 0
        // When there is no title, the toolbar shows the general history title instead.
        setupToolbar(view, if (title != 0) title else R.string.shake_sdk_activity_history_title)

        val recyclerView = view.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        @Suppress("UNCHECKED_CAST")
        val items = arguments?.getSerializable("detailFragment") as? ArrayList<HistoryItem> ?: arrayListOf()
        val components = mutableListOf<Component>()
        if (title != 0) components.add(HeadingComponent("detail_heading", getString(title)))
        // Row ids run detail_0, detail_1 and so on, which keeps them distinct in the adapter.
        items.forEachIndexed { index, item -> components.add(item.toComponent("detail_$index", true, null)) }
        // With a title and no items, the list has two headings: the title and the empty message.
        if (items.isEmpty()) {
            components.add(HeadingComponent("detail_empty", getString(R.string.shake_sdk_activity_history_empty)))
        }
        adapter.submitList(components)
    }
}
