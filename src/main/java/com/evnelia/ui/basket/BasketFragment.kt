/*
 * Shows the basket held by the activity-scoped MainViewModel as a list and lets the user change
 * quantities, delete rows or clear everything. The adapter's minus, plus and delete callbacks
 * change viewModel.basket directly, then refresh the subtotal and the affected rows. Checkout
 * copies the basket items into shoppingCart. A logged-out user goes through the auth screen first,
 * and checkout resumes when that screen posts a fragment result. The branch is then fetched fresh,
 * and the app navigates to checkout only when the branch is open or taking pre-orders.
 */
package com.evnelia.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentBasketBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.OrderItem
import com.evnelia.ui.main.MainViewModel
import com.evnelia.utils.Util
import org.koin.android.ext.android.inject

class BasketFragment : BaseNavFragment<MainViewModel, FragmentBasketBinding>() {

    /**
     * activityViewModels shares one instance with the host activity, so basket changes outlive
     * this screen.
     */
    override val viewModel: MainViewModel by activityViewModels()

    private val prefs: AppPrefs by inject()

    private var allergyDialog: AlertDialog? = null
    /**
     * True while rows show delete controls. It is toggled from tvEdit and passed to the adapter
     * through setIsDelete.
     */
    private var isEdit = false
    /**
     * Lazy, so viewModel is first read after the fragment is attached. The adapter gets
     * viewModel.basket.items at creation, and its callbacks route back into this fragment.
     */
    private val adapter: BasketAdapter by lazy {
        BasketAdapter(
            viewModel.basket.items,
            false,
            true,
            ::clickMinus,
            ::clickPlus,
            ::clickListener,
            ::deleteItem
        )
    }

    override fun initView() {
        super.initView()
        setRecyclerView()
        setSubTotal()
        logEvent()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnAddItems.setOnClickListener {
            navigateUp()
        }

        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }
        // Visibility is set once here. After that, only deleteItem and clearing the basket change
        // it.
        viewBinding.tvEdit.setVisible(viewModel.basket.items.isNotEmpty())
        viewBinding.tvEdit.setOnClickListener {
            // In delete mode a tap leaves it. Otherwise a popup offers clearing the basket or
            // entering delete mode.
            if (isEdit) {
                viewBinding.tvEdit.text = getString(R.string.edit)
                isEdit = false
                adapter.setIsDelete(isEdit)
            } else {
                val menu = PopupMenu(requireContext(), it)
                menu.menuInflater.inflate(R.menu.popup_menu, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.itemClear -> openClearBasketAlertDialog()
                        R.id.itemDelete -> {
                            viewBinding.tvEdit.text = getString(R.string.done)
                            isEdit = true
                            adapter.setIsDelete(isEdit)
                        }
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
                menu.show()
            }
        }
        viewBinding.cvCheckout.setOnClickListener {
            // Checkout and analytics read shoppingCart, so it is synced from basket before the
            // emptiness check.
            viewModel.shoppingCart.items = viewModel.basket.items
            if (!viewModel.shoppingCart.isEmpty()) {
                if (prefs.isLogin()) {
                    checkBranchOpen()
                } else {
                    // Resume checkout once the auth flow reports back
                    setFragmentResultListener(PROCEED_TO_CHECKOUT_REQ_KEY) { _, _ ->
                        clearFragmentResultListener(PROCEED_TO_CHECKOUT_REQ_KEY)
                        // The listener removes itself first, so a later result cannot start a
                        // second branch check. onDestroy also removes it if auth never reports
                        // back.
                        checkBranchOpen()
                    }
                    navigate(BasketFragmentDirections.actionToAuthFragment(true))
                }
            } else {
                shortToast("Please Add Item")
            }
        }

        viewBinding.rlAllergy.setOnClickListener {
            // Built on the first tap and kept in allergyDialog, so later taps reuse the same
            // dialog.
            if (allergyDialog == null) allergyDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setMessage(R.string.allergy)
                .setTitle(R.string.basket_allergy)
                .setCancelable(true)
                .setPositiveButton(R.string.alert_ok, null)
                .create()
            allergyDialog?.run { show() }
        }
    }

    private fun logEvent() {
        // Analytics are logged only for the "deliveree" build flavor.
        if (com.evnelia.BuildConfig.FLAVOR == "deliveree") {
            logViewCartFirebaseEvent()
        }
    }

    private fun logViewCartFirebaseEvent() {
        // Logs once for each getCompany emission while the view lives. Each log uses the cart
        // count and value at that moment and the currency taken from the company.
        viewModel.getCompany.observe(viewLifecycleOwner) { company ->
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_cart", Bundle().apply {
                    putInt("num_items", viewModel.shoppingCart.itemCount)
                    putDouble("total_price", viewModel.shoppingCart.value.toDouble())
                    putString("currency", Util.getCompanyCurrency(company))
                })
        }
    }

    private fun openClearBasketAlertDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.clear_basket)
            .setCancelable(true)
            .setNegativeButton(R.string.alert_no, null)
            .setPositiveButton(R.string.alert_yes) { _, _ ->
                val countItems = viewModel.basket.countItems()
                viewModel.clearShoppingCart()
                viewBinding.tvEdit.setVisible(false)
                viewBinding.tvPriceSubtotal.text = formatMoney(viewModel.basket.value)
                // countItems was read before clearShoppingCart because the basket is empty
                // afterwards. For example, 3 items give notifyItemRangeRemoved(0, 3).
                adapter.notifyItemRangeRemoved(0, countItems)
            }.create().show()
    }

    internal fun checkBranchOpen() {
        // The button label is blanked so the spinner shows on its own while the branch loads.
        viewBinding.tvCheckout.text = ""
        viewBinding.circularProgress.show()
        // Assumes a branch is already selected. Loading emissions are ignored, and only a success
        // or error result ends the wait.
        viewModel.getBranch(viewModel.branch?.id!!).observe(owner) {
            if (it.isSuccess || it.isError) {
                viewBinding.tvCheckout.setText(R.string.btn_proceed_to_checkout)
                viewBinding.circularProgress.hide()
                // An error result that still carries data goes on to the status check.
                if (it.data != null) {
                    setOpenStatuses(it.data)
                } else {
                    showToast(R.string.response_error)
                }
            }
        }
    }

    private fun setOpenStatuses(branch: Branch) {
        viewModel.branch = branch
        // The fresh branch is stored on both view model references, so later screens see the
        // current status.
        mainViewModel.branch = branch
        val openStatus = branch.checkStatus("OPEN")
        val preOrderStatus = branch.checkStatus("PREORDER")
        val closeStatus = branch.checkStatus("CLOSE")
        // Open and pre-order both allow checkout. Closed and any other status give different
        // toasts and keep the user here.
        if (openStatus || preOrderStatus) {
            navigate(BasketFragmentDirections.actionToCheckoutFragment())
        } else if (closeStatus) {
            showToast(R.string.location_is_closed)
        } else {
            showToast(R.string.location_is_offline)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending auth-result listener so it does not outlive the fragment.
        clearFragmentResultListener(PROCEED_TO_CHECKOUT_REQ_KEY)
    }

    override fun onDestroyView() {
        // The reused dialog is dismissed before the view goes away, so its window is not left
        // attached.
        allergyDialog?.dismiss()
        super.onDestroyView()
    }

    private fun setRecyclerView() {
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun setSubTotal() {
        viewBinding.tvPriceSubtotal.text = formatMoney(viewModel.basket.value)
    }

    internal fun clickMinus(id: String?, position: Int) {
        // A null id leaves the basket unchanged, but the subtotal and row are still refreshed.
        id?.let { viewModel.basket.decrementOrderItem(it) }
        setSubTotal()
        adapter.notifyItemChanged(position)
    }

    internal fun clickPlus(id: String?, position: Int) {
        id?.let { viewModel.basket.incrementOrderItem(it) }
        setSubTotal()
        adapter.notifyItemChanged(position)
    }

    /**
     * Opens the item dialog with the existing order item and its position, so the edit can replace
     * that row. Nothing happens when the item has no product.
     */
    internal fun clickListener(item: OrderItem, position: Int) {
        val product = item.product
        product?.let {
            navigate(BasketFragmentDirections.actionToAddItemDialog(it, null, null, item, true, position))
        }
    }

    internal fun deleteItem(item: OrderItem) {
        // Removing shifts every later position, so the adapter gets the list again and a full
        // refresh. shoppingCart is re-synced so Edit hides once the basket is empty.
        viewModel.basket.items.remove(item)
        viewModel.shoppingCart.items = viewModel.basket.items
        viewBinding.tvEdit.setVisible(!viewModel.shoppingCart.isEmpty())
        setSubTotal()
        adapter.setItems(viewModel.basket.items)
        adapter.notifyDataSetChanged()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentBasketBinding {
        return FragmentBasketBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentBasketBinding {
        return FragmentBasketBinding.bind(view)
    }

    companion object {
        const val PROCEED_TO_CHECKOUT_REQ_KEY = "PROCEED_TO_CHECKOUT_REQ_KEY"
    }
}
