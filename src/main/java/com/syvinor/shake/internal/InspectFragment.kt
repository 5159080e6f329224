/*
 * Builds the report inspection screen. onCreate initializes activity history for the host
 * activity. onViewCreated sets up the toolbar and list, reads the ShakeReport held by a
 * ReportViewModel in ServiceLocator's shared store, and builds a fragment-scoped InspectViewModel
 * around that report. The view model's LiveData then drives the list, the loading overlay, the
 * detail screens for metadata and crash entries, and the toolbar badge.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.helpers.ScrollFadeListener
import com.syvinor.shake.ui.base.BaseFragment

internal class InspectFragment : BaseFragment(R.layout.shake_sdk_inspect_fragment) {

    private var viewModel: InspectViewModel? = null
    private var reportViewModel: ReportViewModel? = null
    private var scrollListener: ScrollFadeListener? = null
    private val adapter = InspectSectionAdapter()
    /**
     * Only viewModelStore and reportNavigator are asserted non-null. The other three are passed to
     * InspectViewModelFactory exactly as ServiceLocator returns them.
     */
    private val viewModelStore = ServiceLocator.viewModelStore()!!
    private val ticketPreviewFormatter = ServiceLocator.ticketPreviewFormatter()
    private val crashReportRepository = ServiceLocator.crashReportRepository()
    private val reportEventBus = ServiceLocator.reportEventBus()
    private val reportNavigator = ServiceLocator.reportNavigator()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, before any view exists. activity!! throws if the
        // fragment is not attached.
        ActivityHistoryInitializer.initialize(activity!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecycler()

        // NewInstanceFactory creates ReportViewModel through its no-argument constructor, and does
        // so only if the store does not already hold one. Because the store comes from
        // ServiceLocator, the report is shared with anything else that uses that store.
        val defaultViewModelProviderFactory = ViewModelProvider.NewInstanceFactory()
        reportViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory
        ).get(ReportViewModel::class.java)

        // When no report is stored, an empty ShakeReport() is used so the screen can still be
        // built.
        val shakeReport = reportViewModel?.report ?: ShakeReport()

        val viewModelFactory = InspectViewModelFactory(
            activity?.application!!,
            shakeReport,
            crashReportRepository,
            ticketPreviewFormatter,
            reportEventBus,
            reportNavigator
        )

        // Scoped to this fragment rather than the activity, so this view model is discarded when
        // the fragment is removed. The report it wraps stays in the shared store.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[InspectViewModel::class.java]

        viewModel?.items?.observe(viewLifecycleOwner, ::showItems)
        viewModel?.isLoading?.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel?.metadata?.observe(viewLifecycleOwner, ::showMetadata)
        viewModel?.crashDetail?.observe(viewLifecycleOwner, ::showCrashDetail)
        viewModel?.badgeVisible?.observe(viewLifecycleOwner, ::setBadgeVisible)
    }

    private fun showItems(state: ComponentsState) {
        adapter.submitList(state.items)
    }

    private fun onLoadingChanged(loading: Boolean) {
        // The loading overlay is hidden for every emitted value, whether true or false.
        screenNavigator()?.hideLoading()
    }

    private fun showCrashDetail(crash: ArrayList<HistoryItem>) {
        screenNavigator()?.openDetail(
            R.string.shake_sdk_activity_history_detail_crash,
            crash
        )
    }

    private fun showMetadata(metadata: ArrayList<HistoryItem>) {
        screenNavigator()?.openDetail(
            R.string.shake_sdk_inspect_ticket_metadata_button,
            metadata
        )
    }

    private fun setBadgeVisible(visible: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val toolbarBadge = toolbarRoot?.findViewById<ImageView>(R.id.shake_sdk_toolbar_badge)

        // GONE is used rather than INVISIBLE, so the hidden badge takes no space in the toolbar
        // layout.
        if (visible) {
            toolbarBadge?.visibility = View.VISIBLE
        } else {
            toolbarBadge?.visibility = View.GONE
        }
    }

    private fun setupRecycler() {
        val recyclerLayoutManager = LinearLayoutManager(context)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        recyclerView?.layoutManager = recyclerLayoutManager
        recyclerView?.adapter = adapter
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    private fun setupToolbar() {
        // Back drawable
        val primaryColor = ContextCompat.getColor(context!!, R.color.shake_sdk_icon_color_primary)
        val backDrawable = ContextCompat.getDrawable(context!!, R.drawable.shake_sdk_ic_back)
        backDrawable?.setTint(primaryColor)

        val toolbarRoot = view
            ?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)

        val toolbar = toolbarRoot?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
        // Navigation icon
        toolbar?.navigationIcon = backDrawable

        // Listeners
        toolbar?.setNavigationOnClickListener {
            navigateBack()
        }

        toolbar?.menu
            ?.findItem(R.id.shake_sdk_action_close)
            ?.setOnMenuItemClickListener {
                close()
                true
            }

        // Title text
        val toolbarTitle = toolbarRoot?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        toolbarTitle?.text = context?.getString(R.string.shake_sdk_inspect_ticket_title)

        scrollListener = ScrollFadeListener(toolbarTitle)

    }

}
