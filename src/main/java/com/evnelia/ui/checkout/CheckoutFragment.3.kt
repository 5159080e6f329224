package com.evnelia.ui.checkout

import android.app.Dialog
import android.content.res.ColorStateList
import com.onesignal.OneSignal
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogPickerViewBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Customer
import com.evnelia.models.Company
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.util.HashMap

class CheckoutFragment :
        BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var company: Company
    private lateinit var customer: Customer
    private lateinit var activeColor: ColorStateList
    private var dialogPromo: PromoCodeAlertDialog? = null
    private var customerOrder: CustomerOrder = CustomerOrder()
    private var orderType: String? = null

    private var promoCode = false
    private var promoCodeStr: String? = null
    private var isLoading = false
    private var checkIsPromo = false

    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null

    private var firstChooseOrderLater = true

    private var paymentType: String = ""

    private fun bookPreOrderTimeSlotResult(
        binding: DialogPickerViewBinding,
        btnTitle: String,
        preOrderSession: PreOrderSession,
        preOrderTimeSlot: PreOrderTimeSlot,
        dialogTime: Dialog,
        dialogDate: Dialog,
        resource: Resource<*>
    ) {
        binding.progressCircular.setVisible(resource.isLoading)
        // The label is blanked while loading so only the spinner shows on the button.
        binding.tvSelect.text = if (resource.isLoading) "" else btnTitle

        if (resource.isSuccess) {
            // A successful response can still mean the slot was refused: only a data value of true
            // counts as booked, and anything else shows the unavailable message.
            if (resource.data == true) {
                preOrderSessionChoose = preOrderSession
                preOrderTimeSlotChoose = preOrderTimeSlot
                dialogTime.dismiss()
                dialogDate.dismiss()
                firstChooseOrderLater = false
                viewBinding.rdOrderNow.isChecked = false
                viewBinding.rdOrderNow.buttonTintList =
                    fetchColorList(com.evnelia.R.color.grey)
                viewBinding.rdOrderLate.isChecked = true
                viewBinding.rdOrderLate.buttonTintList = activeColor
                viewBinding.tvSelectDateTime.setVisible(false)
                viewBinding.ivEdit.setVisible(true)
                viewBinding.tvOrderLate.text = String.format(
                    "%s\n(%s %s)",
                    getString(com.evnelia.R.string.order_for_late),
                    preOrderSessionChoose?.date,
                    preOrderTimeSlotChoose?.timeSlot
                )
            } else {
                viewBinding.ivEdit.setVisible(false)
                onError(com.evnelia.R.string.time_slot_not_available)
            }
        } else if (resource.isError) {
            onError(com.evnelia.R.string.response_error)
        }
    }

    private fun postData() {
        // Cleared before recalculation so a discount from an earlier pass is not carried into the
        // new totals.
        customerOrder.orderDiscount = BigDecimal.ZERO
        val paymentMethod: PaymentMethod? = setPaymentMethod(paymentType, orderType)
        // Without a payment method no surcharge request is made and the chain stops here.
        if (paymentMethod == null)
            onError(com.evnelia.R.string.response_error)
        else
            getViewModel().chargeSurcharge(customerOrder, paymentMethod).observe(getOwner()) {
                when {
                    it.isSuccess -> calculateDiscounts(it.data as CustomerOrder)
                    it.isError -> onError(com.evnelia.R.string.response_error)
                    else -> Unit
                }
            }
    }

    private fun calculateDiscounts(customerOrder: CustomerOrder){
            getViewModel().calculateDiscounts(customerOrder).observe(getOwner()){
                when{
                    it.isSuccess -> calculatePromoCodeDiscounts(it.data as CustomerOrder)
                    it.isError -> onError(com.evnelia.R.string.response_error)
                    else -> Unit
                }
            }
    }

    private fun calculatePromoCodeDiscounts(customerOrder1: CustomerOrder) {
        // Stored first so the no-promo branch continues with the discounted order.
        customerOrder = customerOrder1
        if(promoCodeStr==null || promoCodeStr==""){
            checkLanguageLocale()
        }
        else {
            customerOrder.promoCode = promoCodeStr
            // Reset before the request so a discount from a previous code cannot survive a
            // rejected one.
            customerOrder.promoCodeDiscount = BigDecimal.ZERO
            getViewModel().calculatePromoCodeDiscounts(customerOrder).observe(getOwner()){
                when {
                    it.isSuccess -> {
                        customerOrder = it.data as CustomerOrder
                        getMainViewModel().basket.customerOrder = customerOrder1
                        // Dialog feedback is given only when the code is being applied from the
                        // promo dialog.
                        if (promoCode) {
                            dialogPromo?.setLoading(false)
                            val binding = dialogPromo?.binding
                            // A zero discount is treated as an invalid code.
                            if (customerOrder.promoCodeDiscount.isNotZero()) {
                                dialogPromo?.setError("")
                                checkIsPromo = true
                                dialogPromo?.dismiss()
                                showToast(getString(com.evnelia.R.string.promo_code_successfully))
                                pushEvent()
                            } else {
                                binding?.negativeBtn?.setVisible(true)
                                dialogPromo?.setError(getString(com.evnelia.R.string.promo_code_invalid))
                            }
                        }
                        // Runs whether or not the code was accepted, so the order always proceeds
                        // to delivery, tax and customer steps.
                        checkLanguageLocale()
                    }
                    it.isError -> onError(com.evnelia.R.string.response_error)
                    else -> Unit
                }
            }
        }
    }

    // Reports the applied promo code and the order totals as an analytics event.
    private fun pushEvent() {
        val map = HashMap<String?, Any?>()
        map["Promo_Code"] = promoCodeStr
        map["Store_Name"] = getMainViewModel().branch?.name
        map["Store_ID"] = getMainViewModel().branch?.id
        map["Order_Time"] = customerOrder.orderTime
        map["Pre_Discount_Price"] = customerOrder.amount
        // Null when promoCodeDiscount is null; the other parts count as zero when missing, e.g. 2
        // + 1 + 0 + 0.5 = 3.5.
        map["Total_Savings"] = customerOrder.promoCodeDiscount?.let { discount ->
            discount
                .add(customerOrder.orderDiscount ?: BigDecimal.ZERO)
                .add(customerOrder.orderCredit ?: BigDecimal.ZERO)
                .add(customerOrder.vipDiscount ?: BigDecimal.ZERO)
        }
        map["Promo_Code_Applied"] = true
        map["Promo_Code_Discount_Amount"] = customerOrder.promoCodeDiscount
        map["Payment_Method"] = customerOrder.paymentType
        map["Grand_Total"] = customerOrder.subTotal
        map["Customer_Order_ID"] = customerOrder.id
        map["Device_Type"] = "ANDROID_ORDERING"
        map["Country_ID"] = company.companyLocale?.country
        map["Company_ID"] = company.id
        Util.trackEvent(requireActivity(), "PROMO_CODE_APPLIED", map)
    }

    // Adds the delivery charge, then takes the customer's language and country from the
    // saved language setting, or from the company's default locale when none is saved.
    private fun checkLanguageLocale() {
        // subTotal must be non-null here or !! throws; a null deliveryCharge would also fail
        // inside add.
        customerOrder.subTotal = customerOrder.subTotal!!.add(customerOrder.deliveryCharge)
        setCustomerOrderTaxes()
        val permissionSubscriptionState = OneSignal.getPermissionSubscriptionState()
        val subscribed: Boolean =
            permissionSubscriptionState?.subscriptionStatus?.subscribed ?: false
        // Only ever sets the flag to true; an unsubscribed state leaves the existing value
        // unchanged.
        if (subscribed)
            customer.receivePushNotification = true
        if (getPrefs().languageCountry.isNotEmpty()) {
            company.languageLocales?.find {
                "${it.language}_${it.country}" == getPrefs().languageCountry
            }?.let {
                if (customer.language != null && customer.country != null) {
                    // Existing values are replaced only when both country and language differ from
                    // the locale; if just one differs, the customer's saved pair is kept.
                    if (customer.country != it.country && customer.language != it.language) {
                        customer.country = it.country
                        customer.language = it.language
                    }
                } else {
                    customer.country = it.country
                    customer.language = it.language
                }
            }
        } else {
            // If no locale is marked default, the customer's language and country stay as they
            // are.
            company.languageLocales?.find {
                it.isDefault
            }?.let {
                if (customer.language != null && customer.country != null) {
                    if (customer.country != it.country && customer.language != it.language) {
                        customer.country = it.country
                        customer.language = it.language
                    }
                } else {
                    customer.country = it.country
                    customer.language = it.language
                }
            }
        }
        // Called on every path, including when no locale matched.
        updateCustomer()
    }
}
