/*
 * Hosts sign-in and sign-up as two pages of a ViewPager2 tied to a TabLayout, with the header
 * title following the selected tab. initView reads the isCheckout and isSignUp flags, copies
 * isCheckout to the view model and opens on the page the flags ask for. When the view model emits
 * an authenticated customer, the customer is stored on mainViewModel, a checkout request is
 * signalled if needed, and the screen navigates up. The view model can also switch pages through
 * onTabIndex.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAuthBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthFragment : BaseNavFragment<AuthViewModel, FragmentAuthBinding>() {

    private var isCheckout = false
    private var isSignUp = false
    override val viewModel by viewModel<AuthViewModel>()
    private val args by navArgs<AuthFragmentArgs>()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAuthBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAuthBinding.bind(view)

    override fun initView() {
        super.initView()
        // Get data from args or argument bundle
        isCheckout = arguments?.getBoolean("isCheckout") ?: args.isCheckout
        isSignUp = arguments?.getBoolean("isSignUp") ?: args.isSignUp
        // Pass isCheckout to viewModel
        viewModel.isCheckout = isCheckout
        // The pages are made anew with each view; a restored pager would look for the pages of the last one.
        viewBinding.auViewPager.isSaveEnabled = false
        viewBinding.auViewPager.adapter = Adapter(this)
        TabLayoutMediator(viewBinding.auTabLayout, viewBinding.auViewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.auth_sign_in else R.string.sign_up)
        }.attach()

        // Registered before the starting page is chosen, so the jump to page 1 for sign-up also
        // sets the title.
        viewBinding.auViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.auTvTitle.text = viewBinding.auTabLayout.getTabAt(position)?.text
            }
        })
        if (isSignUp)
            viewBinding.auViewPager.setCurrentItem(1, false)
        else
            viewBinding.auViewPager.setCurrentItem(0, false)
    }

    override fun initViewModel() {
        super.initViewModel()
        // listen for the authenticated customer
        viewModel.onCustomer.observe(viewLifecycleOwner) {
            mainViewModel.customer = it
            if (isCheckout) {
                val bundle = Bundle()
                // The bundle is empty; the request key alone tells the listener to go on to
                // checkout, and the result is set before navigateUp leaves this screen.
                setFragmentResult("PROCEED_TO_CHECKOUT_REQ_KEY", bundle)
            }
            navigateUp()
        }
        viewModel.onTabIndex.observe(viewLifecycleOwner) {
            // Animated switch, which lets a page send the user to the other tab.
            viewBinding.auViewPager.setCurrentItem(it, true)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.auIcLeft.setOnClickListener { navigateUp() }
    }

    private class Adapter(fragment: AuthFragment) : FragmentStateAdapter(fragment) {
        /**
         * Two pages, matching tab position 0 for sign-in and 1 for sign-up.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment =
            if (position == 0) SignInFragment() else SignUpFragment()
    }
}
