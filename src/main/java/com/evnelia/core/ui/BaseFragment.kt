/*
 * Base for screens built on view binding. onCreateView inflates the binding only the first time,
 * so a fragment coming back from the back stack reuses its earlier view. onViewCreated then
 * rebinds the view and calls initView, initViewModel and initListeners, in that order. Because
 * these hooks run after every view creation, subclasses guard one-time work themselves.
 */
package com.evnelia.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {

    abstract val viewModel: VM

    /** Stays readable after onDestroyView (subclasses read it there). */
    lateinit var viewBinding: VB

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    /**
     * Must return a binding for an already inflated view. onViewCreated calls it with the view
     * that onCreateView returned.
     */
    abstract fun bindViewBinding(view: View): VB

    /** The view is inflated once and kept while the fragment lives (screens build it once, see initiated). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!this::viewBinding.isInitialized) viewBinding = inflateViewBinding(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinding here keeps viewBinding pointing at the view that is actually on screen before
        // the init hooks use it.
        viewBinding = bindViewBinding(view)
        initView()
        initViewModel()
        initListeners()
    }

    open fun initView() {}

    open fun initViewModel() {}

    open fun initListeners() {}

    /**
     * Goes up one level in the NavController that hosts this fragment.
     */
    fun navigateUp() {
        findNavController().navigateUp()
    }
}
