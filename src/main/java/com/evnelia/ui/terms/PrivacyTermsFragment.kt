/*
 * Shows four policy cards and a back icon. A card click builds a NavDirections carrying an Int
 * type and passes it to BaseNavFragment.navigate, while back calls navigateUp. The screen loads no
 * data, so it uses the plain BaseViewModel.
 */
package com.evnelia.ui.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentPrivacyTermsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The drawer's privacy and terms screen. Each card opens the detail page of its type: 1 terms,
 * 2 privacy, 3 cookies, 4 EULA.
 */
class PrivacyTermsFragment : BaseNavFragment<BaseViewModel, FragmentPrivacyTermsBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Calls super first, so any listeners set by the base class stay in place.
     */
    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.lnTermsConditions.setOnClickListener { openDetail(1) }
        viewBinding.lnPrivacyPolicy.setOnClickListener { openDetail(2) }
        viewBinding.lnCookiesPolicy.setOnClickListener { openDetail(3) }
        viewBinding.lnEula.setOnClickListener { openDetail(4) }
    }

    /**
     * The type travels as the "type" argument. The detail screen reads it through
     * PrivacyTermsDetailFragmentArgs, where a missing value becomes 1.
     */
    private fun openDetail(type: Int) {
        navigate(PrivacyTermsFragmentDirections.actionToPrivacyTermsDetailFragment(type))
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPrivacyTermsBinding = FragmentPrivacyTermsBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentPrivacyTermsBinding =
        FragmentPrivacyTermsBinding.bind(view)
}
