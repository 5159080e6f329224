package com.evnelia.ui.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogTipAmountBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.utils.Util
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var basket: Basket
    private var driverTip = BigDecimal.ZERO
    private var isLoading = false

    private var dialogPromo: PromoCodeAlertDialog? = null
    private var dialogDate: Dialog? =null
    private var dialogTime: Dialog? =null

    // Selecting the 25% tip a second time clears it again.
    private fun handleTip25Click() {
        resetDriverTip()
        // 0.25 is exact in binary, so the product is exact: a value of 40.00 gives 10.0000 (scale
        // 2 + 2).
        val tip = basket.value.multiply(BigDecimal(0.25))
        when {
            // compareTo ignores scale, so 10.00 and 10.0000 count as equal; equals would not. A
            // match clears the tip, and the return skips re-highlighting the 25% option.
            tip.compareTo(driverTip) == 0 -> {
                driverTip = BigDecimal.ZERO
                return
            }
            else -> {
                driverTip = tip
            }
        }
        viewBinding.lnTip25.setBackgroundColor(mainViewModel.config.activeColor)
        viewBinding.tvTip25.setTextColor(fetchColor(R.color.tabColor))
        viewBinding.tvTip25Amount.setTextColor(fetchColor(R.color.tabColor))
    }

    private fun handleTipConfirmClick() {
        confirmAmount()
    }

    // Clears a custom tip that is already set, otherwise asks for the amount.
    private fun confirmAmount() {

        // A non-empty amount label means a custom tip is currently shown.
        if (viewBinding.tvTipAmount.text.toString().isNotEmpty()) {
            resetDriverTip()
            driverTip = BigDecimal.ZERO
            return;
        }
        val dialog = Dialog(requireContext())
        val dialogTipAmountBinding = DialogTipAmountBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogTipAmountBinding.root)
        // Only the negative button or a valid amount closes the dialog.
        dialog.setCancelable(false)
        dialogTipAmountBinding.negativeBtn.setOnClickListener { dialog.dismiss() }
        dialogTipAmountBinding.tvCurrency.text = mainViewModel.company?.let { Util.getCompanyCurrencySymbol(it) }
        dialogTipAmountBinding.positiveBtn.setOnClickListener {
            if (dialogTipAmountBinding.edtAmount.text.toString().isNotEmpty()) {
                if (Util.convertToDouble(dialogTipAmountBinding.edtAmount.text.toString()) != null) {
                    resetDriverTip()

                    viewBinding.lnTipEdit.setBackgroundColor(mainViewModel.config.activeColor)
                    viewBinding.tvTipEdit.setTextColor(fetchColor(R.color.tabColor))
                    viewBinding.tvTipEdit.setText(R.string.clear_driver_tip)
                    viewBinding.tvTipAmount.setTextColor(fetchColor(R.color.tabColor))
                    // valueOf goes through Double.toString, so "2.5" becomes 2.5 rather than the
                    // double's long binary expansion.
                    driverTip = BigDecimal.valueOf(dialogTipAmountBinding.edtAmount.text.toString().toDouble())
                    viewBinding.tvTipAmount.text = formatMoney(driverTip)
                    viewBinding.tvTipAmount.setVisible(true)
                    dialog.dismiss()

                } else {
                    showToast(getString(R.string.alert_enter_valid_amount))
                }
            } else {
                showToast(getString(R.string.alert_enter_amount))
            }
        }
        dialog.show()
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        // Disabled while loading so Continue cannot be sent twice.
        viewBinding.btnContinue.isEnabled = !isLoading
        when (value) {
            true -> {
                viewBinding.circularProgress.show()
                viewBinding.tvContinue.text = ""
            }
            else -> {
                viewBinding.circularProgress.hide()
                viewBinding.tvContinue.setText(R.string.continue_checkout)
            }
        }
    }

    private fun onError(message: String = "") {
        setLoading(false)
        this.dialogPromo?.setLoading(false)
        // A blank message only resets loading state, with no toast.
        if (message.isNotBlank()) showToast(message)
    }

    private fun onError(message: Int) {
        onError(getString(message))
    }

    /**
     * Open dialogs are dismissed before the view goes, so none outlive it.
     */
    override fun onDestroyView() {
        this.dialogPromo?.dismiss()
        this.dialogDate?.dismiss()
        this.dialogTime?.dismiss()
        super.onDestroyView()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentCheckoutBinding.inflate(inflater, container, false)
    override fun bindViewBinding(view: View) = FragmentCheckoutBinding.bind(view)
}
