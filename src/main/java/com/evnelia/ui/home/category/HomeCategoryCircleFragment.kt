/*
 * Home screen that shows the business categories for the user's location and sends the user on to
 * that category's next screen. Location and company arrive through view-model LiveData. Once the
 * company has a delivery zone type, the categories are fetched with the latest location and shown
 * in a grid. A tap fetches the subcategories and moves to either the branch list or the
 * subcategory screen; without a location, it opens the map instead. The shared isLoading LiveData
 * drives the progress bar, and each request posts its own loading state to it.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeCategoryCircleBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.models.BusinessCategory
import com.evnelia.models.Company
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeCategoryCircleFragment :
    BaseNavFragment<HomeCategoryViewModel, FragmentHomeCategoryCircleBinding>() {
    private lateinit var businessCategory: BusinessCategory
    private var company: Company? = null
    private var latLng: LatLng? = null
    private var navigateToSubCategory = false
    override val viewModel by viewModel<HomeCategoryViewModel>()
    private var list: ArrayList<BusinessCategory> = arrayListOf()
    private var businessCategoryId: Int = -1
    /**
     * The adapter is built lazily, so it wraps whatever list holds when setUpRecyclerView first
     * reads it. Taps go to clickListener.
     */
    private val adapter by lazy { HomeCategoryAdapter(list) { clickListener(it) } }

    override fun initViewModel() {
        super.initViewModel()
        // The flag makes the observers below register only on the first call. Later calls return
        // early, so no second set of observers is added.
        if (initiated) return
        initiated = true

        viewModel.getLatLng.observe(viewLifecycleOwner) {
            latLng = it
            if (it != null) {
                val address =
                    Util.addressFromLatLong(requireContext(), it.latitude, it.longitude)
                viewBinding.tvTitle.text = address
            }
        }

        // The categories are requested only when the company has a delivery zone type. They use
        // whatever latLng the location observer has stored by then, which may still be null.
        viewModel.getCompany.observe(viewLifecycleOwner) { company ->
            this.company = company
            company.deliveryZoneType?.let {
                getBusinessCategories(it)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.setVisible(it)
        }
    }

    private fun setUpRecyclerView() {
        viewBinding.rvBusinessCategory.let {
            it.adapter = adapter
            // The column count depends on the number of categories. Two items give 2 columns, four
            // items give 2 columns (a 2×2 grid), and any other count, such as 3 or 5, gives 3
            // columns.
            it.layoutManager =
                GridLayoutManager(
                    it.context, when (list.size) {
                        2 -> list.size
                        4 -> 2
                        else -> 3
                    }
                )
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener { (activity as MainActivity).toggleDrawer() }
        viewBinding.tvTitle.setOnClickListener {
            val bundle =
                Bundle().apply { putParcelable(MAP_ADDRESS, latLng) }
            navigate(R.id.homeMapFragment, bundle)
        }
        viewBinding.ivArrow.setOnClickListener {
            viewBinding.tvTitle.performClick()
        }
    }

    /**
     * Records the tapped category in the shared mainViewModel and in this fragment. With a known
     * location and a company delivery zone type, it raises navigateToSubCategory and requests the
     * subcategories. With a known location but no zone type, the tap only records the selection.
     * Without a location, it opens the map.
     */
    fun clickListener(item: BusinessCategory) {
        mainViewModel.businessCategory = item
        businessCategory = item
        businessCategoryId = item.id
        if (latLng != null) {
            company?.deliveryZoneType?.let { deliveryZoneType ->
                navigateToSubCategory = true
                getBusinessSubCategories(item.id, latLng!!, deliveryZoneType)
            }
        } else {
            navigate(R.id.homeMapFragment)
        }
    }

    private fun getBusinessCategories(deliveryZoneType: String) {
        viewModel.getBusinessCategories(deliveryZoneType, latLng).observe(owner) { resource ->
            viewModel.isLoading.postValue(resource.isLoading)
            if (resource.isError) {
                resource.error?.message?.let { shortToast(it) }
            } else if (resource.isSuccess) {
                // The result replaces the list and is sorted by id when there are at least two
                // entries. The grid is then rebuilt, so its column count matches the new size.
                list = resource.data as ArrayList<BusinessCategory>
                if (list.size > 1) list.sortBy { it.id }
                setUpRecyclerView()
            }
        }
    }

    private fun getBusinessSubCategories(categoryID: Int, latLng: LatLng, type: String) {
        viewModel.getBusinessSubCategories(categoryID,latLng,type).observe(owner) { resource ->
            viewModel.isLoading.postValue(resource.isLoading)
            if (resource.isError) {
                resource.error?.message?.let { shortToast(it) }
            } else if (resource.isSuccess) {
                // The flag is cleared on the first successful result after a tap. Later emissions
                // from the same observed LiveData therefore show data without navigating again.
                if (navigateToSubCategory) {
                    navigateToSubCategory = false

                    // A single sub category goes straight to its branch list
                    val direction = if (resource.data?.size == 1) {
                        resource.data[0].id
                            ?.let { id ->
                                HomeCategoryCircleFragmentDirections.actionToBranchListFragment(
                                    businessCategoryId = businessCategoryId,
                                    businessSubCategoryId = id
                                )
                            }
                    } else {
                        // Any other count, including zero, opens the subcategory screen with the
                        // whole array, the chosen category and the location. When data is null,
                        // direction is null.
                        resource.data?.toTypedArray()?.let {
                            HomeCategoryCircleFragmentDirections.actionToHomeSubCategoryFragment(
                                it,
                                businessCategory,
                                latLng
                            )
                        }
                    }
                    direction?.let { navigate(it) }
                }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeCategoryCircleBinding =
        FragmentHomeCategoryCircleBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentHomeCategoryCircleBinding =
        FragmentHomeCategoryCircleBinding.bind(view)

    companion object {
        const val MAP_ADDRESS = "map_address"
    }
}
