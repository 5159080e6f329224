/*
 * Hosts the new ticket form and the attachment choice sheet. The view model's component list is
 * shown in a RecyclerView, and its addAttachment event opens a sheet offering a screenshot or a
 * file picker. The report comes from a ReportViewModel kept in the service locator's view model
 * store rather than this fragment's, so it outlives the fragment. It is collected for the current
 * view only when that store holds none yet. A picked file goes back to the view model to be
 * copied.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.ui.base.BaseFragment

/**
 * New ticket screen. The report it fills is the shared ReportViewModel's, made from the device's
 * information when the screen is first opened.
 */
internal class NewTicketFragment : BaseFragment(R.layout.shake_sdk_new_ticket_fragment) {

    private var viewModel: NewTicketViewModel? = null
    private var attachmentSheet: BaseBottomSheet? = null
    private val adapter = ComponentAdapter()
    /**
     * All dependencies are read when the fragment is constructed. Each !! throws if the service
     * locator is not set up by then.
     */
    private val viewModelStore = ServiceLocator.viewModelStore()!!
    private val shakeSession = ServiceLocator.provideShakeSession()!!
    private val userRepository = ServiceLocator.userRepository()!!
    private val historyController = ServiceLocator.provideHistoryController()!!
    private val navigator = ServiceLocator.navigator()!!
    private val eventBus = ServiceLocator.eventBus()!!
    private val reportCollector = ServiceLocator.reportCollector()!!

    /**
     * Registered as a field, because activity result launchers must be registered before the
     * fragment starts. A cancelled pick gives null and adds nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel?.addFile(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view, R.string.shake_sdk_new_ticket_title)

        val recyclerView = view.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Scoped to the shared store, not to this fragment, so the same report is found again when
        // the screen is recreated.
        val reportViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(ReportViewModel::class.java)
        val report: ShakeReport = reportViewModel.report
            ?: reportCollector.collect(shakeSession.currentView).also { reportViewModel.report = it }

        // Scoped to this fragment and built with the report found or made above.
        viewModel = ViewModelProvider(
            this,
            NewTicketViewModelFactory(
                activity?.application!!,
                report,
                shakeSession,
                userRepository,
                historyController,
                navigator,
                eventBus
            )
        )[NewTicketViewModel::class.java]

        // Observed with viewLifecycleOwner, so the observers end with the view and are not doubled
        // when the view is recreated.
        viewModel?.items?.observe(viewLifecycleOwner) { adapter.submitList(it.items) }
        viewModel?.addAttachment?.observe(viewLifecycleOwner) { showAttachmentOptions() }
    }

    private fun showAttachmentOptions() {
        // Dismisses any sheet still open before opening a new one, so only one sheet shows at a
        // time.
        attachmentSheet?.dismissAndClear()
        attachmentSheet = AttachmentBottomSheet(
            onScreenshot = { screenNavigator()?.grabScreenshot() },
            onFile = { pickFile.launch("*/*") }
        ).createDialog(context).also { it.show() }
    }

    override fun onDestroyView() {
        // The sheet must not outlive the view it was opened from.
        attachmentSheet?.dismissAndClear()
        attachmentSheet = null
        super.onDestroyView()
    }
}

/**
 * Offers a screenshot of the app (Shake closes, the screen is taken and Shake opens again) or a
 * file picked on the device.
 */
internal class AttachmentBottomSheet(
    private val onScreenshot: () -> Unit,
    private val onFile: () -> Unit
) : BaseBottomSheet() {

    override fun createContentView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.shake_sdk_bottom_sheet_attachment, null)
        // Each choice dismisses the sheet before running its action.
        view.findViewById<View>(R.id.shake_sdk_attach_screenshot).setOnClick {
            dismissAndClear()
            onScreenshot()
        }
        view.findViewById<View>(R.id.shake_sdk_attach_file).setOnClick {
            dismissAndClear()
            onFile()
        }
        return view
    }
}
