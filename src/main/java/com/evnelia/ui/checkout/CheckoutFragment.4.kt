package com.evnelia.ui.checkout

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.models.Address
import com.evnelia.models.AddressField
import com.evnelia.models.AddressFieldRule
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerOrderAddress
import com.evnelia.models.CustomerOrderAddressField
import com.evnelia.models.CustomerOrderTax
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.Tax
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.util.LinkedList

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var company: Company
    private lateinit var branch: Branch
    private lateinit var customer: Customer

    private var address: Address? = null
    private var orderType: String? = null
    private var isReOrder = false
    private var promoCode = false
    private var promoCodeStr: String? = null
    private var continueClicked = false

    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null

    private lateinit var shoppingCart: ShoppingCart
    private lateinit var basket: Basket

    private var paymentType = ""
    private var orderTime = ""
    private var driverTip: BigDecimal? = BigDecimal.ZERO
    private var customerOrder = CustomerOrder()

    private fun updateCustomer() {
        fun onSuccess(customer: Customer) {
            setLoading(false)
            mainViewModel.prefs.customer = customer
            // Navigation happens only after Continue and never for a promo check. The flag is
            // reset first so a repeated emission cannot navigate twice.
            if (!promoCode && continueClicked) {
                continueClicked = false
                navigate(
                    CheckoutFragmentDirections.actionToOrderSummaryFragment(
                        customer, customerOrder, branch,preOrderTimeSlotChoose
                    )
                )
            }
        }

        viewModel.updateCustomer(customer).observe(this) {
            // Error results that still carry data are handled like success. Loading states are
            // ignored.
            if (it.isSuccess || it.isError) {
                if (it.data != null) {
                    onSuccess(it.data)
                } else onError(R.string.response_error)
            }
        }
    }

    private fun setCustomerOrderTaxes() {
        val taxes: MutableList<CustomerOrderTax> = ArrayList()
        // Only taxes for this order type or for "ALL" apply. Null branch taxes leave an empty
        // list.
        branch.taxes?.filter { tax: Tax -> tax.orderType == orderType || tax.orderType == "ALL" }?.forEach { branchTax: Tax ->
            val rate: BigDecimal? = when (branchTax.chargeMode) {
                // Charge mode 1 stores the rate itself as the tax amount. Any mode other than 1 or
                // 2 gives zero.
                1 -> {
                    branchTax.rate
                }
                // Charge mode 2 is a percentage. The base depends on the tax rule, is multiplied
                // by the rate and rounded up to 2 decimals, so a base of 10.03 at rate 0.2 gives
                // 2.006, stored as 2.01. An unknown rule gives a zero base.
                2 -> when (branchTax.taxRule) {
                    "APPLY_ON_FOOD_AND_DELIVERY_FEE" -> customerOrder.amount!!.add(
                        customerOrder.deliveryCharge
                    )
                    "APPLY_ON_FOOD" -> customerOrder.amount
                    "APPLY_ON_SUBTOTAL" -> customerOrder.subTotal
                    "APPLY_ON_FOOD_AND_CARD_FEE" -> {
                        customerOrder.amount!!.add(customerOrder.surCharge)
                    }
                    else -> BigDecimal.ZERO
                }!!.multiply(branchTax.rate).setScale(2, BigDecimal.ROUND_UP)
                else -> BigDecimal.ZERO
            }
            taxes.add(
                CustomerOrderTax(
                    customerOrder.orderType,
                    branchTax.taxRule,
                    branchTax.taxLabel,
                    branchTax.rate,
                    rate,
                    branchTax.chargeMode,
                    customerOrder.id
                )
            )
        }
        customerOrder.customerOrderTaxes = taxes
    }

    private fun createCustomerOrder(transId: String?) {
        ShakeHelper.setMetadata("trans_id", transId)
        // The order id is the millisecond clock truncated to Int.
        customerOrder.id = System.currentTimeMillis().toInt()
        // Only orders that are not collection or curb-side get an address, and then address must
        // be non-null.
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE") {
            val customerOrderAddress = CustomerOrderAddress()
            customerOrderAddress.id = address!!.id
            val customerOrderAddressFields: LinkedList<CustomerOrderAddressField> =
                LinkedList<CustomerOrderAddressField>()
            // Fields follow the order of the company rules. Only the first match per rule is
            // copied, and rules with no matching field are skipped.
            company.addressFieldRules.forEach { addressFilter: AddressFieldRule ->
                // zipCode and postCode rules accept either field name
                address?.addressFields?.firstOrNull { field: AddressField ->
                    addressFilter.fieldName == field.fieldName ||
                            (addressFilter.fieldName == "zipCode" && field.fieldName == "postCode") ||
                            (addressFilter.fieldName == "postCode" && field.fieldName == "zipCode")
                }?.let { field: AddressField ->
                    customerOrderAddressFields.add(
                        CustomerOrderAddressField(
                            field.fieldName, field.label, field.fieldValue, field.addressId
                        )
                    )
                }
            }
            customerOrderAddress.customerOrderAddressFields = customerOrderAddressFields
            customerOrder.customerOrderAddress = customerOrderAddress
        }
        customerOrder.customerId = customer.id
        customerOrder.branchId = branch.id
        customerOrder.amount = basket.value
        // Amount and subtotal both start at the basket value. The tax bases read them.
        customerOrder.subTotal = basket.value
        customerOrder.orderStatus = "PENDING"
        customerOrder.transId = transId
        setCustomerOrderSendSettings(customerOrder, branch)
        customerOrder.customerPhone = customer.phone
        customerOrder.customerFirstName = customer.firstName
        customerOrder.customerLastName = customer.lastName
        customerOrder.specialInstructions = viewBinding.edtInstructions.text.toString()
        customerOrder.ipAddress = Util.getLocalIpAddress()
        customerOrder.orderType = orderType
        customerOrder.paymentType = paymentType
        customerOrder.orderTime = orderTime
        customerOrder.promoCode = promoCodeStr
        customerOrder.promoCodeDiscount = BigDecimal.ZERO
        // The pre-order slot is checked only outside promo checks. A missing slot returns early,
        // so the zone lookup, posting and the basket update never run.
        if (!promoCode)
            if (viewBinding.rdOrderLate.isChecked) {
                if (preOrderSessionChoose == null || preOrderTimeSlotChoose == null) {
                    onError(R.string.alert_select_date_time)
                    return
                } else {
                    customerOrder.preOrdered = true
                    // The chosen slot replaces the plain order time.
                    customerOrder.orderTime = preOrderTimeSlotChoose?.dateAndTimeSlot
                }
            } else {
                customerOrder.preOrdered = false
            }

        // A null tip keeps whatever tip the order already had.
        driverTip?.let {
            customerOrder.driverTip = it
        }

        if (orderType == "DELIVERY" || orderType == "CATERING") {
            if (company.isDeliveryZoneTypePolygonOrRadius) {
                checkDeliveryZones()
            } else if (company.deliveryZoneType == "ZIPCODE2") {
                var postcode: String? = ""

                // The match ignores case. With no postcode field an empty string is sent.
                customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull { field: CustomerOrderAddressField -> field.fieldName.lowercase() == "postcode" }
                    ?.let {
                        postcode = it.fieldValue
                    }
                findDeliveryZones(null, null, postcode, null, null)
            } else if (company.deliveryZoneType == "ZIPCODE") {
                var zipcode: String? = ""
// find the zip code in the customer order address, else use the saved post code

                customerOrder.customerOrderAddress?.customerOrderAddressFields?.firstOrNull { field: CustomerOrderAddressField -> field.fieldName.lowercase() == "zipcode" || field.fieldName.lowercase() == "postcode" }
                    ?.let {
                        // The saved post code is used only when no zip or post code field exists.
                        zipcode = it.fieldValue
                    } ?: run {
                        zipcode = mainViewModel.postCode
                    }

                findDeliveryZones(null, zipcode, null, null, null)
            } else if (company.deliveryZoneType == "CITYAREA") {
                var city: String? = ""
                var area: String? = ""
                if (!customerOrder.customerOrderAddress?.customerOrderAddressFields.isNullOrEmpty()) {
                    // Values come from the customer's saved address with the same id. A later city
                    // or area field overrides an earlier one.
                    customer.addresses?.filter { address: Address -> address.id == customerOrder.customerOrderAddress?.id }
                        ?.forEach { address: Address ->
                            address.addressFields!!.forEach { addressField: AddressField ->
                                if (addressField.fieldName.lowercase() == "city") {
                                    city = addressField.fieldValue
                                } else if (addressField.fieldName.lowercase() == "area") {
                                    area = addressField.fieldValue
                                }
                            }
                        }
                } else {
                    // With no copied address fields, the city and area come from the view model.
                    city = mainViewModel.city?.city
                    area = mainViewModel.area?.area
                }
                findDeliveryZones(null, null, null, city, area)
            }
        } else {
            if (orderType == "COLLECTION" || orderType == "CURB-SIDE") {
                // Continue is re-enabled before the cart check, so it stays enabled on the error
                // path too.
                viewBinding.btnContinue.isEnabled = true
                if (!shoppingCart.value.isNotZero) {
                    onError(R.string.you_shopping)
                    return
                }
            }
            customerOrder.deliveryCharge = BigDecimal.ZERO
            if (!isReOrder) {
                val valueShoppingCart: BigDecimal = shoppingCart.value
                val discount = validateMinimumAmountPaymentMethod(
                    valueShoppingCart, orderType!!, paymentType
                )
                // A positive result blocks posting, and its amount is shown in the message.
                // Reorders skip this check.
                if (discount!!.compareTo(BigDecimal.ZERO) > 0) {
                    onError(getString(R.string.minimum_order_discount,paymentType,orderType) + " " + formatMoney(discount))
                    return
                }
              postData()
            } else postData()
        }
        // This runs once the zone lookup or posting has been started, and only when no check above
        // returned early.
        mainViewModel.basket.customerOrder = customerOrder
    }


}
