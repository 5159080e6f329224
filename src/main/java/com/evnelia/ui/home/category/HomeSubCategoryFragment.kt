/*
 * Shows the subcategories of one business category in a grid and opens the branch list when one is
 * tapped. No data is fetched here: the subcategories and the parent category arrive as navigation
 * arguments. initView sets the title and attaches the adapter, which is built lazily from those
 * arguments. A tap passes the parent category id and the subcategory id, while latLng and postCode
 * keep their null defaults.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentBusinessSubCategoryBinding
import com.evnelia.models.BusinessSubCategory
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeSubCategoryFragment :
   BaseNavFragment<BaseViewModel, FragmentBusinessSubCategoryBinding>() {

   /**
    * This is a plain BaseViewModel supplied by Koin; this screen does not call any
    * category-specific logic on it.
    */
   override val viewModel: BaseViewModel by viewModel()

   private val args: HomeSubCategoryFragmentArgs by navArgs()

   /**
    * The adapter is lazy so that args are first read at setUpRecyclerView, once the fragment's
    * arguments are available.
    */
   private val adapter: HomeSubCategoryAdapter by lazy {
      HomeSubCategoryAdapter(args.businessSubCategories.toList()) { clickListener(it) }
   }

   override fun inflateViewBinding(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ) = FragmentBusinessSubCategoryBinding.inflate(inflater, container, false)

   override fun bindViewBinding(view: View) = FragmentBusinessSubCategoryBinding.bind(view)

   override fun initView() {
      super.initView()

      viewBinding.tvTitle.text = args.businessCategory.name
      setUpRecyclerView()
   }

   override fun initListeners() {
      super.initListeners()

      viewBinding.icBack.setOnClickListener { requireActivity().onBackPressed() }
   }

   private fun clickListener(item: BusinessSubCategory) {
      // A subcategory with a null id is ignored, so tapping it navigates nowhere.
      item.id?.let {
         navigate(
            HomeCategoryCircleFragmentDirections.actionToBranchListFragment(
               args.businessCategory.id,
               it
            )
         )
      }
   }

   private fun setUpRecyclerView() {
      viewBinding.rvBusinessCategory.apply {
         adapter = this@HomeSubCategoryFragment.adapter
         // Two columns for two or four items, otherwise three
         layoutManager = GridLayoutManager(context, when (args.businessSubCategories.size) {
            // This branch only matches when the size is 2, so it always evaluates to 2.
            2 -> args.businessSubCategories.size
            4 -> 2
            else -> 3
         })
         // This refresh is needed only if the adapter had already bound rows before being
         // attached.
         this@HomeSubCategoryFragment.adapter.notifyDataSetChanged()
      }
   }
}
