/*
 * Builds the home screen. The fields pull services from ServiceLocator, and onViewCreated wires
 * the toolbar and the list. It then creates an activity-scoped HomeViewModel from those services
 * and observes its four LiveData streams. Item lists go to the adapter, loading and link changes
 * go to screenNavigator(), and the openLogo event opens the link stored in resources.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.internal.helpers.ScrollFadeListener
import com.syvinor.shake.ui.base.BaseFragment

/**
 * Home screen listing components from HomeViewModel. The toolbar title fades with list scrolling
 * through ScrollFadeListener.
 */
internal class HomeFragment : BaseFragment(R.layout.shake_sdk_home_fragment) {

    private var viewModel: HomeViewModel? = null
    private var scrollListener: ScrollFadeListener? = null
    private val adapter = ComponentsAdapter()
    /**
     * These initializers run when the fragment is constructed. If ServiceLocator returns null for
     * any of them, the !! throws NullPointerException before the fragment exists.
     */
    private val userRepository = ServiceLocator.userRepository()!!
    private val logRepository = ServiceLocator.logRepository()!!
    private val settingsRepository = ServiceLocator.settingsRepository()!!
    private val sessionRepository = ServiceLocator.sessionRepository()!!
    private val analyticsTracker = ServiceLocator.analyticsTracker()!!
    private val navigator = ServiceLocator.navigator()!!
    private val eventBus = ServiceLocator.eventBus()!!
    private val crashRepository = ServiceLocator.crashRepository()!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupToolbar must run first because it creates scrollListener, and setupRecycler
        // attaches that listener only if it is non-null. Swapping the two calls leaves the title
        // without its scroll fade.
        setupToolbar()
        setupRecycler()

        val viewModelFactory = HomeViewModelFactory(
            activity?.application!!,
            logRepository,
            userRepository,
            settingsRepository,
            sessionRepository,
            analyticsTracker,
            navigator,
            eventBus,
            crashRepository
        )

        // Scoped to the activity, so the same HomeViewModel survives recreation of this
        // fragment's view. Other fragments of that activity asking for this class get the same
        // instance.
        viewModel = ViewModelProvider(
            activity!!,
            viewModelFactory
        )[HomeViewModel::class.java]

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed. A
        // recreated view therefore does not stack a second set of observers on the shared view
        // model.
        viewModel?.items?.observe(viewLifecycleOwner, ::showItems)
        viewModel?.isLoading?.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel?.logoLink?.observe(viewLifecycleOwner, ::onLogoLinkChanged)
        viewModel?.openLogo?.observe(viewLifecycleOwner, ::openLogoLink)
    }

    private fun showItems(state: ComponentsState) {
        adapter.submitList(state.items)
    }

    private fun onLoadingChanged(loading: Boolean) {
        // If screenNavigator() returns null, neither branch does anything.
        if (loading) screenNavigator()?.showLoading() else screenNavigator()?.hideLoading()
    }

    private fun onLogoLinkChanged(logoLink: String?) {
        screenNavigator()?.openUrl(logoLink)
    }

    private fun openLogoLink(open: Boolean) {
        // The link is read from the shake_sdk_logo_link string resource rather than from logoLink.
        // When the fragment has no activity, the string is null and nothing is opened.
        val customLogoLink = activity?.getString(R.string.shake_sdk_logo_link)
        customLogoLink?.let {
            LogoLinkOpener.open(activity!!, customLogoLink)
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
        val toolbarRoot = view
            ?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)

        val toolbar = toolbarRoot?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)

        // Listeners
        toolbar?.setNavigationOnClickListener {
            navigateBack()
        }

        toolbar?.menu
            ?.findItem(R.id.shake_sdk_action_close)
            ?.setOnMenuItemClickListener {
                close()
                // Returning true marks the click as handled once close() has run.
                true
            }

        // Title text
        val toolbarTitle = toolbarRoot?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        toolbarTitle?.text = context?.getString(R.string.shake_sdk_home_title)

        // The title view is passed to ScrollFadeListener as found, even if the lookup returned
        // null.
        scrollListener = ScrollFadeListener(toolbarTitle)
    }
}
