package com.evnelia.ui.checkout

import android.content.res.ColorStateList
import android.widget.RadioButton
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.showToast
import com.evnelia.extentions.setVisible
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.PaymentMethod
import com.evnelia.utils.OrderType
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {
    private lateinit var activeColor: ColorStateList
    private lateinit var company: Company
    private lateinit var branch: Branch
    private var driverTip: BigDecimal = BigDecimal.ZERO

    private val orderTypes = arrayListOf<String>()
    private var orderType: String? = null
    private var paymentType: String = ""
    private val orderTypeRadios: MutableList<RadioButton> = mutableListOf()

    private var paymentMethods: List<PaymentMethod>? = null
    private var isLoading = false

    private lateinit var basket: Basket

    /**
     * Stores the first matching method on the shared basket. When nothing matches, the basket's
     * method is set to null, which also clears any earlier choice.
     */
    private fun setPaymentMethod(paymentType: String, orderType: String): PaymentMethod? {
        // Only enabled methods on channel 0 or 3 are considered
        mainViewModel.basket.paymentMethod = branch.paymentMethods?.firstOrNull {
            it.status == "ENABLED"
                    && (it.channel == 0 || it.channel == 3)
                    && it.paymentType == paymentType
                    && it.orderType == orderType
        }
        return mainViewModel.basket.paymentMethod
    }


    private fun setOrderTypes() {
        orderTypes.clear()
        // An inactive, offline or archived branch gets only a toast. orderTypes stays empty and no
        // radios are built.
        if (!branch.active || branch.offline || branch.archive) {
            showToast(getString(R.string.text_not_accepting_orders))
            return
        }
        // Each order type gets one radio, in the order first seen, even when several services
        // share that type.
        branch.availableServices.forEach {
            it.orderType?.let { it1 -> orderTypes.addIfNotContains(it1) }
        }

        // This return must come before setOrderType(orderTypes[0]), which would throw on an empty
        // list.
        if (orderTypes.isEmpty()) {
            showToast(getString(R.string.location_is_closed))
            return
        }

        viewBinding.lnOrderType.removeAllViews()
        orderTypes.forEachIndexed { index, type ->
            val binding = ItemCheckoutRadioBinding.inflate(layoutInflater, null, false)
            viewBinding.lnOrderType.addView(binding.root)
            binding.tvName.text = getString(OrderType.toStringResId(type)).uppercase()
            binding.radio.buttonTintList =
                fetchColorList(R.color.grey)
            orderTypeRadios.add(binding.radio)
            if (index == orderTypes.size - 1)
                binding.divider.setVisible(false)

            binding.radioContainer.setOnClickListener {
                setOrderType(type)
            }
            binding.radio.setOnClickListener { }
        }
        setOrderType(orderTypes[0])
    }

    private fun setOrderType(type: String) {
        // An unknown type falls back to the first entry, so orderTypes must not be empty here.
        var mType = type
        var index = orderTypes.indexOf(type)
        if (index < 0) {
            index = 0
            mType = orderTypes[0]
        }
        orderTypeRadios.forEachIndexed { idx, radio ->
            if (idx == index) {
                radio.isChecked = true
                radio.buttonTintList = activeColor
                // Only a real change of type reaches mainViewModel and reloads payment methods.
                // Picking the current type again just repaints the radios.
                if (mType != orderType) {
                    orderType = mType
                    mainViewModel.setOrderType(mType)
                    getPaymentMethods()
                }
            } else {
                radio.isChecked = false
                radio.buttonTintList =
                    fetchColorList(R.color.grey)
            }
        }
        // This runs on every selection, even of the same type, so any tip already chosen is
        // cleared.
        getDriverTip()
    }


    private fun getPaymentMethods() {
        // A list with data, on success or error, is cached in paymentMethods so later calls can
        // skip the request.
        viewModel.paymentMethodList.observe(viewLifecycleOwner) {
            viewBinding.linearProgress.setVisible(it.isLoading)
            if (it.isSuccess || it.isError) {
                it.data?.let { list ->
                    paymentMethods = list
                    setPaymentMethods(list)
                }
            }
        }
        // Once a list is cached, it is redrawn and no new request is sent.
        paymentMethods?.let {
            setPaymentMethods(it)
            return
        }
        viewModel.getPaymentMethods(branch.id, paymentType)
    }

    private fun getDriverTip() {
        // The tip is zeroed before the visibility check, so a hidden tip section never leaves a
        // tip behind.
        driverTip = BigDecimal.ZERO
        resetDriverTip()
        // A null company setting counts as disabled. Tips are offered only for DELIVERY and
        // CATERING.
        if (company.companySetting?.enableDriverTip == true
            && (orderType == "DELIVERY" || orderType == "CATERING")
        ) {
            viewBinding.lnDriverTip.setVisible(true)
            viewBinding.tvDriver.setVisible(true)
            val value = basket.value
            // For a basket value of 40, the four options show about 4, 6, 8 and 10.
            viewBinding.tvTip10Amount.text = formatMoney(value * BigDecimal(0.1))
            viewBinding.tvTip15Amount.text = formatMoney(value * BigDecimal(0.15))
            viewBinding.tvTip20Amount.text = formatMoney(value * BigDecimal(0.2))
            viewBinding.tvTip25Amount.text = formatMoney(value * BigDecimal(0.25))
            viewBinding.tvTipEdit.text = getString(R.string.text_edit)
            viewBinding.tvTipAmount.setVisible(false)

            onTipClick()
        } else {
            viewBinding.lnDriverTip.setVisible(false)
            viewBinding.tvDriver.setVisible(false)
        }
    }

    /**
     * Restores the unselected look of every tip option. driverTip itself is not changed here.
     */
    private fun resetDriverTip() {
        val white = fetchColor(R.color.white)
        val black = fetchColor(R.color.black)
        val priceColor = fetchColor(R.color.namememotos)
        viewBinding.lnTip10.setBackgroundColor(white)
        viewBinding.lnTip15.setBackgroundColor(white)
        viewBinding.lnTip20.setBackgroundColor(white)
        viewBinding.lnTip25.setBackgroundColor(white)
        viewBinding.lnTipEdit.setBackgroundColor(white)
        viewBinding.tvTip10.setTextColor(black)
        viewBinding.tvTip10Amount.setTextColor(priceColor)
        viewBinding.tvTip15.setTextColor(black)
        viewBinding.tvTip15Amount.setTextColor(priceColor)
        viewBinding.tvTip20.setTextColor(black)
        viewBinding.tvTip20Amount.setTextColor(priceColor)
        viewBinding.tvTip25.setTextColor(black)
        viewBinding.tvTip25Amount.setTextColor(priceColor)
        viewBinding.tvTipEdit.setTextColor(black)
        viewBinding.tvTipEdit.setText(R.string.edit_driver_tip)
        viewBinding.tvTipAmount.text = ""
        viewBinding.tvTipAmount.setTextColor(black)
        viewBinding.tvTipAmount.setVisible(false)
    }

    private fun onTipClick() {
        viewBinding.lnTip10.setOnClickListener {
            resetDriverTip()
            val value = basket.value
            val v = value * BigDecimal(0.1)
            // Tapping the selected option again clears the tip. resetDriverTip has already removed
            // the highlight, and compareTo ignores scale, so equal amounts match. With a zero
            // basket every tap lands here, so no option ever stays highlighted.
            if (v.compareTo(driverTip) == 0) {
                driverTip = BigDecimal.ZERO
                return@setOnClickListener
            }
            driverTip = v
            viewBinding.lnTip10.setBackgroundColor(mainViewModel.config.activeColor)
            viewBinding.tvTip10.setTextColor(fetchColor(R.color.tabColor))
            viewBinding.tvTip10Amount.setTextColor(fetchColor(R.color.tabColor))
        }

        viewBinding.lnTip15.setOnClickListener {
            resetDriverTip()
            val value = basket.value
            val v = value * BigDecimal(0.15)
            if (v.compareTo(driverTip) == 0) {
                driverTip = BigDecimal.ZERO
                return@setOnClickListener
            }
            driverTip = v
            viewBinding.lnTip15.setBackgroundColor(mainViewModel.config.activeColor)
            viewBinding.tvTip15.setTextColor(fetchColor(R.color.tabColor))
            viewBinding.tvTip15Amount.setTextColor(fetchColor(R.color.tabColor))
        }

        viewBinding.lnTip20.setOnClickListener {
            resetDriverTip()
            val value = basket.value
            val v = value * BigDecimal(0.2)
            if (v.compareTo(driverTip) == 0) {
                driverTip = BigDecimal.ZERO
                return@setOnClickListener
            }
            driverTip = v
            viewBinding.lnTip20.setBackgroundColor(mainViewModel.config.activeColor)
            viewBinding.tvTip20.setTextColor(fetchColor(R.color.tabColor))
            viewBinding.tvTip20Amount.setTextColor(fetchColor(R.color.tabColor))
        }

        viewBinding.lnTip25.setOnClickListener {
            onTipClick25()
        }

        viewBinding.lnTipEdit.setOnClickListener {
        }

    }


}
