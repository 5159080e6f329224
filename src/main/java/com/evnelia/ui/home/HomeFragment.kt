/*
 * Chooses which child screen fills the home fragment's container, based on saved preferences and
 * the workflow settings held by the view model. Only on the first initView, deferred through
 * runAfter(100), it records whether the app is in business mode and then picks, in this order, the
 * single-branch menu, the store list, business category circles or postcode entry. Later initView
 * calls skip that choice, but every call still clears the shopping cart unless there is a single
 * branch.
 */
package com.evnelia.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeBinding
import com.evnelia.extentions.runAfter
import com.evnelia.models.WorkFlowSetting
import com.evnelia.ui.branch_list.BranchListFragment
import com.evnelia.ui.home.category.HomeCategoryCircleFragment
import com.evnelia.ui.home.postcode.HomePostCodeFragment
import com.evnelia.ui.menu.BranchMenuFragment
import org.koin.android.ext.android.get

class HomeFragment : BaseNavFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Scoped to the main navigation graph, so screens in that graph share one instance.
     */
    override val viewModel: HomeViewModel by navGraphViewModels(R.id.main_navigation) {
        HomeViewModel.Factory(get(), get())
    }

    override fun initView() {
        super.initView()
        if (!initiated) {
            runAfter(100) {
                val isBusiness = isBusiness()
                mainViewModel.prefs.business = isBusiness
                // The first true branch wins: a single branch overrides every other setting, and
                // store listing is tested before business, so a portal that lists stores never
                // shows category circles.
                when {
                    mainViewModel.prefs.isSingleBranch -> {
                        val bundle = Bundle()
                        bundle.putSerializable("branch", viewModel.prefs.branch)
                        initFragment(BranchMenuFragment().apply {
                            arguments = bundle
                        })
                    }
                    isStoreListing() -> {
                        val bundle = Bundle()
                        bundle.putString("postCode", viewModel.prefs.postCodeSave)
                        initFragment(BranchListFragment().apply {
                            arguments = bundle
                        })
                    }
                    isBusiness -> initFragment(HomeCategoryCircleFragment())
                    else -> initFragment(HomePostCodeFragment())
                }
            }
        }
        if (!mainViewModel.prefs.isSingleBranch) {
            mainViewModel.clearShoppingCart()
        }
        // Set after the first pass so later calls keep the current child screen.
        initiated = true
    }

    /**
     * True only for a PORTAL company whose chosen setting has a default_view param equal to
     * store_listing. It stops at the first such param and also sets mainViewModel.storeListing.
     */
    private fun isStoreListing(): Boolean {
        if (viewModel.prefs.company?.companyType == "PORTAL") {
            getWorkFlowSetting()?.workFlowSettingParams?.filter {
                it.key == "default_view"
            }?.forEach {
                if (it.value == "store_listing") {
                    mainViewModel.storeListing = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * The rockhero flavor is always business; any other flavor needs a
     * list_businesscategories_layout param, whatever its value.
     */
    private fun isBusiness(): Boolean {
        if (BuildConfig.FLAVOR == "rockhero") {
            return true
        }
        getWorkFlowSetting()?.workFlowSettingParams?.forEach {
            if (it.key == "list_businesscategories_layout") {
                return true
            }
        }
        return false
    }

    /**
     * Keeps the last setting whose channel is ANDROID or ALL, so [ALL, IOS, ANDROID] gives the
     * ANDROID one and [ANDROID, ALL] gives ALL. Returns null when nothing matches or the list is
     * null.
     */
    private fun getWorkFlowSetting(): WorkFlowSetting? {
        var workFlowSetting: WorkFlowSetting? = null
        viewModel.workFlowSettings?.forEach {
            if (it.channel in listOf("ANDROID", "ALL")) {
                workFlowSetting = it
            }
        }
        return workFlowSetting
    }

    /**
     * Replaces any child already in the container. commitAllowingStateLoss lets the commit go
     * through even after state has been saved, since the deferred callback may fire then.
     */
    private fun initFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
        }.commitAllowingStateLoss()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }
}
