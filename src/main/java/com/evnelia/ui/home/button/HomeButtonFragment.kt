/*
 * Home screen with two controls. A drawer icon asks the hosting MainActivity to toggle its drawer,
 * and a map button navigates to the home map fragment.
 */
package com.evnelia.ui.home.button

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentHomeButtonBinding
import com.evnelia.ui.main.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeButtonFragment :
	BaseNavFragment<BaseViewModel, FragmentHomeButtonBinding>() {

	/**
	 * Koin supplies a plain BaseViewModel, since this screen keeps no state of its own.
	 */
	override val viewModel: BaseViewModel by viewModel()

	override fun initListeners() {
		super.initListeners()
		// The cast requires the fragment to be hosted by MainActivity; any other host throws
		// ClassCastException on click.
		viewBinding.icDrawer.setOnClickListener {
			(activity as MainActivity).toggleDrawer()
		}

		viewBinding.btnOpenMap.setOnClickListener {
			navigate(
				HomeButtonFragmentDirections.actionToHomeMapFragment()
			)
		}
	}

	override fun inflateViewBinding(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	) = FragmentHomeButtonBinding.inflate(inflater, container, false)

	override fun bindViewBinding(view: View) = FragmentHomeButtonBinding.bind(view)
}
