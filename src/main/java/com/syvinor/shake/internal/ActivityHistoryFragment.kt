/*
 * Shows the activity history. Its view model is built from the application plus the history
 * controller and navigator taken from ServiceLocator. Each ComponentsState it emits replaces the
 * adapter's list.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.ui.base.BaseFragment

internal class ActivityHistoryFragment : BaseFragment(R.layout.shake_sdk_activity_history_fragment) {

    private var viewModel: ActivityHistoryViewModel? = null
    private val adapter = ActivityHistoryAdapter()
    /**
     * The !! throws NullPointerException while the fragment is being constructed if ServiceLocator
     * returns null.
     */
    private val historyController = ServiceLocator.provideHistoryController()!!
    private val navigator = ServiceLocator.navigator()!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view, R.string.shake_sdk_activity_history_title)

        val recyclerView = view.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // ViewModelProvider scoped to this fragment returns the same instance after a
        // configuration change. The view model's init therefore runs once per fragment instance.
        viewModel = ViewModelProvider(
            this,
            ActivityHistoryViewModelFactory(activity?.application!!, historyController, navigator)
        )[ActivityHistoryViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel?.items?.observe(viewLifecycleOwner) { adapter.submitList(it.items) }
    }
}
