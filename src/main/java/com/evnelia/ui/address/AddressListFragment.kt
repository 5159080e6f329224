/*
 * Shows the signed-in customer's saved addresses and lets the user pick one, edit one, delete some
 * or add a new one. It uses an AddressViewModel scoped to the main navigation graph, so its flags
 * (isDelete, isEdit, selectedLatLng) are shared with the screens it navigates to. initView loads
 * customer and company from prefs and requests the list. The onGetAddresses observer writes the
 * result back into the stored customer and rebuilds the adapter. Taps and deletions come back from
 * the adapter through clickItem and deleteItem.
 */
package com.evnelia.ui.address

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAddressListBinding
import com.evnelia.extentions.showToast
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.setVisible
import com.evnelia.models.Address
import com.evnelia.models.AddressFieldRule
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.repos.AddressRepository
import com.evnelia.ui.address.add.AddressViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi

class AddressListFragment :
    BaseNavFragment<AddressViewModel, FragmentAddressListBinding>() {

    private lateinit var customer: Customer
    private lateinit var company: Company
    private var adapter: AddressListAdapter? = null
    /**
     * The adapter is given this same list instance, so removing an element here changes what the
     * adapter shows.
     */
    private var addresses = arrayListOf<Address>()
    private var addressFieldRules = arrayListOf<AddressFieldRule>()
    @OptIn(KoinInternalApi::class)
    private val viewModelInstance: AddressViewModel by navGraphViewModels(R.id.main_navigation) {
        AddressViewModel.Factory(
            getKoin().scopeRegistry.rootScope.get<AddressRepository>(),
            getKoin().scopeRegistry.rootScope.get<AppPrefs>(),
            getKoin().scopeRegistry.rootScope.get<Application>()
        )
    }
    override val viewModel: AddressViewModel
        get() = viewModelInstance

    private val args: AddressListFragmentArgs by navArgs()

    override fun initView() {
        super.initView()
        // isDelete lives in the shared view model, so it survives view recreation; the toolbar
        // label is restored from it here.
        if (viewModel.isDelete) {
            viewBinding.adEditToolbar.text = getString(R.string.done)
        } else {
            viewBinding.adEditToolbar.text = getString(R.string.edit)
        }

        addressFieldRules = viewModel.prefs.getAddressFieldRules() as ArrayList<AddressFieldRule>
        // Customer and company must already be stored in prefs before this screen opens.
        customer = viewModel.prefs.getCustomer()!!
        company = viewModel.prefs.getCompany()!!
        // The response comes through the onGetAddresses observer registered in initViewModel.
        viewModel.getAddresses(customer.id)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnAddNewAddress.setOnClickListener {
            // Marks the next screen's work as a new address rather than an edit on the shared view
            // model.
            viewModel.isEdit = false
            // The form is used when the map service is "zipcode2_no_geo", or otherwise when the
            // company's zone type is "ZIPCODE2". Any other combination opens the map.
            navigate(
                when (getMainViewModel().addAddressMapService) {
                    "zipcode2_no_geo" -> AddressListFragmentDirections.actionToAddAddressFragment()
                    else ->
                        if (company.deliveryZoneType == "ZIPCODE2") {
                            AddressListFragmentDirections.actionToAddAddressFragment()
                        } else {
                            AddressListFragmentDirections.actionToMapFragment()
                        }
                }
            )
        }

        viewBinding.adEditToolbar.setOnClickListener {
            viewModel.isDelete = !viewModel.isDelete
            // The adapter may not exist yet if the list has not loaded; the flag is then applied
            // in setUpRecyclerView.
            adapter?.isDelete = viewModel.isDelete

            if (viewModel.isDelete) {
                viewBinding.adEditToolbar.text = getString(R.string.done)
            } else {
                viewBinding.adEditToolbar.text = getString(R.string.edit)
            }

        }
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }
    }


    override fun initViewModel() {
        super.initViewModel()

        viewModel.isLoading.observe(getOwner()) {
            viewBinding.aoLinearProgress.setVisible(it)
        }

        viewModel.onGetAddresses.observe(getOwner()) {
            viewModel.isLoading.postValue(it.isLoading)
            if (it.isSuccess) {
                // A success replaces the list reference, so the new adapter built below holds this
                // list.
                addresses = it.data as ArrayList<Address>
                customer.addresses = addresses
                // Saves the customer with fresh addresses so other readers of prefs see the
                // current set.
                viewModel.prefs.setCustomer(customer)

                setUpRecyclerView()
            } else if (it.isError) {
                shortToast(R.string.response_error)
            }
        }
    }

    private fun clickItem(address: Address, position: Int, isSelect: Boolean) {

        // Row taps are ignored while delete mode is on.
        if (viewModel.isDelete) return


        if (isSelect) {
            // In selection mode, the tapped address is stored as the chosen one and the screen
            // closes.
            viewModel.prefs.setSelectedAddress(address)
            navigateUp()
        } else {
            viewModel.isEdit = true
            navigate(
                when (getMainViewModel().addAddressMapService) {
                    "zipcode2_no_geo" -> {
                        // Only the form routes receive coordinates through selectedLatLng; the map
                        // route gets the address as an argument alone.
                        viewModel.selectedLatLng.value = address.coordinates
                        AddressListFragmentDirections.actionToAddAddressFragment(
                            address
                        )
                    }

                    else ->
                        if (company.deliveryZoneType == "ZIPCODE2") {
                            viewModel.selectedLatLng.value = address.coordinates
                            AddressListFragmentDirections.actionToAddAddressFragment(
                                address
                            )
                        } else {
                            AddressListFragmentDirections.actionToMapFragment(address)
                        }
                }
            )
        }
    }

    private fun deleteItem(deleteAddress: Address, position: Int) {

        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.delete_address)
            .setPositiveButton(R.string.alert_yes) { _, _ ->
                deleteAddress.id?.let {
                    deleteAddress(it)
                }

                // The row is removed at once, before the server answers; the position must still
                // match the shared list.
                addresses.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
            .setNegativeButton(R.string.alert_no) { _, _ ->


            }.create().show()
    }

    private fun deleteAddress(addressId: Int) {
        // Each call observes the LiveData returned for that deletion.
        viewModel.deleteAddress(addressId).observe(getOwner()) {
            viewModel.isLoading.postValue(it.isLoading)
            if (it.isSuccess) {

                // Only reloads the list when an address is currently selected
                viewModel.prefs.getSelectedAddress()?.let { selectedAddress ->
                    if (selectedAddress.id == it.data?.id) {
                        viewModel.prefs.setSelectedAddress(null)
                    }

                    viewModel.getAddresses(customer.id)
                }

            }

            if (it.isError) {
                showToast(R.string.response_error)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen for good ends delete mode, so the next visit starts in normal mode.
        viewModel.isDelete = false
    }

    private fun setUpRecyclerView() {


        // A fresh adapter is built on every successful load, taking the current list and the rules
        // read in initView.
        adapter = AddressListAdapter(
            addresses,
            addressFieldRules,
            ::clickItem,
            ::deleteItem
        )
        adapter!!.isDelete = viewModel.isDelete
        // isSelect comes from the navigation argument and controls how the adapter reports taps.
        adapter!!.isSelect = args.isSelect

        viewBinding.rvAddress.adapter = adapter
        viewBinding.rvAddress.layoutManager = LinearLayoutManager(context)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddressListBinding {

        // attachToParent is false because the fragment system adds the returned view to the
        // container itself.
        return FragmentAddressListBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentAddressListBinding {

        return FragmentAddressListBinding.bind(view)
    }
}
