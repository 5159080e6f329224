/*
 * Shows one branch in a pager with an info page and, when the branch has reviews, a reviews page.
 * The branch for the navigation argument branchId is fetched through mainViewModel. While it
 * loads, the progress view is shown; an error shows a toast, and a success with data builds the
 * pager. Tab titles and the header title are then read from the pager's positions.
 */
package com.evnelia.ui.branch_list.branch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchInfoBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BranchInfoFragment :
    BaseNavFragment<BranchInfoViewModel, FragmentBranchInfoBinding>() {

    override val viewModel: BranchInfoViewModel by viewModel()

    private val args: BranchInfoFragmentArgs by navArgs()

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Every emission updates the progress view first. A success with null data changes nothing
        // else.
        mainViewModel.getBranch(args.branchId).observe(owner) {
            viewBinding.progress.setVisible(it.isLoading)
            when {
                it.isError -> showToast(it.message)
                it.isSuccess && it.data != null -> initViewPager(it.data)
            }
        }
    }

    private fun initViewPager(branch: Branch) {
        val reviewCount = branch.reviewCount
        viewBinding.viewPager.adapter = Adapter(this, branch, reviewCount)
        // Position 0 gets the store info title and any other position the reviews title, the same
        // split that createFragment uses.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            tab.text =
                getString(if (position == 0) R.string.store_info else R.string.store_reviews)
        }.attach()
        // This is the same test as the adapter's item count, so the tabs are hidden exactly when
        // only the info page exists. A null hasReviews counts as false.
        viewBinding.tabLayout.setVisible(branch.hasReviews == true && reviewCount != 0)
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The header copies the selected tab's text, so this relies on the mediator having
                // attached tabs. A missing tab gives a null title.
                viewBinding.tvTitle.text = viewBinding.tabLayout.getTabAt(position)?.text
            }
        })
    }

    fun setProgress(isVisible: Boolean) {
        viewBinding.progress.setVisible(isVisible)
    }

    private class Adapter(
        private val fragment: BranchInfoFragment,
        private val branch: Branch,
        private val countReview: Int = 0,
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = if (branch.hasReviews == true && countReview != 0) 2 else 1
        
        /**
         * Position 1 exists only when getItemCount returns 2.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) InfoFragment(branch) else ReviewFragment(branch)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentBranchInfoBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentBranchInfoBinding.bind(view)
}
