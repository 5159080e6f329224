/*
 * Shows the user's orders in two swipeable tabs, current and past, inside a pager whose tab labels
 * also set the screen title. initView reads the starting tab from the arguments. It then wires the
 * adapter, the tab mediator and the page callback, and jumps to that tab. initListeners attaches
 * back navigation and the chat button, and the nested Adapter builds one list page per tab
 * position.
 */
package com.evnelia.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseFragment
import com.evnelia.databinding.FragmentOrdersBinding
import com.evnelia.extentions.setVisible
import com.zopim.android.sdk.prechat.ZopimChatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHistoryFragment : BaseFragment<OrdersViewModel, FragmentOrdersBinding>(){

    private var tabIndex: Int = 0
    var isCheckout:Boolean=false

    override val viewModel: OrdersViewModel by viewModel()

    override fun initView() {
        super.initView()
        isCheckout = arguments?.getBoolean("checkout") ?: false
        // getInt gives 0 when the key is absent, so both a missing key and a null bundle open the
        // current-orders tab.
        tabIndex = arguments?.getInt("tabIndex") ?: 0
        // The pages are made anew with each view; a restored pager would look for the pages of the last one.
        viewBinding.orViewPager.isSaveEnabled = false
        viewBinding.orViewPager.adapter = Adapter(this)

        // Position 0 is labelled current orders and every other position past orders, which
        // matches the two pages the adapter creates.
        TabLayoutMediator(viewBinding.orTabLayout, viewBinding.orViewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.current_orders else R.string.past_orders)
        }.attach()
        viewBinding.orViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The label is read back from the tab that the mediator has already filled, so the
                // title always shows the same text as the selected tab.
                viewBinding.orTvTitle.text=viewBinding.orTabLayout.getTabAt(position)?.text
            }
        })

        // The initial jump has no animation, and ViewPager2 clamps the index to the adapter range,
        // so a tabIndex of 5 lands on page 1. The callback was registered just before this call,
        // so a jump to a nonzero tab also updates the title.
        viewBinding.orViewPager.setCurrentItem(tabIndex,false)
        viewBinding.fab.setVisible(BuildConfig.ZOPIM_CHAT_ENABLED)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.orIcLeft.setOnClickListener { navigateUp() }

        viewBinding.fab.setOnClickListener {
            startActivity(Intent(activity, ZopimChatActivity::class.java))
        }
    }

    private class Adapter(parent: OrderHistoryFragment) : FragmentStateAdapter(parent) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            OrderHistoryListFragment.newInstance(position)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOrdersBinding =
        FragmentOrdersBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentOrdersBinding =
        FragmentOrdersBinding.bind(view)
}
