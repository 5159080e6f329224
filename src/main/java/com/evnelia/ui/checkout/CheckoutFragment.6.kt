package com.evnelia.ui.checkout

import android.annotation.SuppressLint
import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.extentions.showToast
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PaymentMethod
import com.evnelia.utils.PostCodeSplitter
import timber.log.Timber
import java.math.BigDecimal

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var company: Company
    private var paymentMethods: List<PaymentMethod>? = null
    private var isClosedOrderTime = false
    private var address: Address? = null
    private lateinit var customer: Customer
    private var orderType: String? = null
    private lateinit var branch: Branch

    /**
     * Returns the minimum delivery amount of the delivery zone matching the branch's post code
     * out-code when the cart value is below it, otherwise zero. Collection and curb-side orders
     * always return zero.
     */
    private fun validateMinimumAmountPaymentMethod(
        value: BigDecimal
    ): BigDecimal {
        if (orderType == "CURB-SIDE" || orderType == "COLLECTION") return BigDecimal.ZERO
        val splitter = PostCodeSplitter()
        val postCodeSplitResult = splitter.split(branch.postCode)
        // If the post code cannot be split, the out-code is empty, and a zone with a null
        // firstPartZipCode never matches it.
        val outCode = postCodeSplitResult?.outCode ?: ""
        branch.deliveryZones?.let { list ->
            list.forEach { zone ->
                if (zone.firstPartZipCode?.lowercase() ==
                    outCode.lowercase()
                ) {
                    val min = zone.minimumDelivery
                    // Only the first matching zone whose minimum is not met decides the result.
                    // For example, minimumDelivery 10.00 and value 7.50 return 10.00, while a
                    // value of 10.00 passes.
                    if (value < zone.minimumDelivery) {
                        return min
                    }
                }
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * Returns the minimum amount of the first enabled payment method matching the order type and
     * payment type on channel 0 or 3 when the value is below it, otherwise zero.
     */
    private fun validateMinimumAmountPaymentMethod(
        value: BigDecimal,
        orderType: String,
        paymentType: String,
    ): BigDecimal {
        val paymentMethod = branch
            .paymentMethods?.firstOrNull {
                it.status == "ENABLED" &&
                        it.orderType == orderType &&
                        it.paymentType == paymentType &&
                        (it.channel == 0 || it.channel == 3)
            }
        return paymentMethod?.let {
            if (value < it.minimumAmount) {
                // This return leaves the whole function, giving the same value the let block would
                // have produced.
                return it.minimumAmount
            } else {
                BigDecimal.ZERO
            }
        } ?: run { BigDecimal.ZERO }
    }

    private fun getDeliveryChargeByDeliveryZoneAndAmount(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): BigDecimal {
        // The comparison is strict. With minimumFreeDelivery 20.00, a value of exactly 20.00 is
        // still charged lessThanFreeDeliveryCharge.
        return if (value > deliveryZone.minimumFreeDelivery) {
            deliveryZone.deliveryFee
        } else {
            deliveryZone.lessThanFreeDeliveryCharge
        }
    }

    private fun validateMinimumDeliveryAmountByDeliveryZone(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): Boolean {
        // Unlike the free-delivery check, this one is inclusive, so a value equal to
        // minimumDelivery passes.
        return value >= deliveryZone.minimumDelivery
    }

    private fun setCustomerOrderSendSettings(
        customerOrder: CustomerOrder,
        branch: Branch
    ) = customerOrder.run {
        // All three branch flags must be non-null, or this throws NullPointerException.
        sendFax = branch.clientSendFax!!
        sendSms = branch.clientSendSms!!
        phoneNotify = branch.clientPhoneNotify!!
    }

    private fun continueCheckOut() {
        getViewModel().transactionSequence.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val transactionId = it.data!!.sequenceID
                createCustomerOrder(transactionId)
            } else if (it.isError) {
                onError("Failed transactionSequence")
            }
        }
    }

    /**
     * Closed order time always fails. A closed location that is not in closed order time still
     * lets collection and curb-side orders through, but never delivery.
     */
    private fun handleProcessCheckOut(isOpen: Boolean) {
        if (isOpen && !isClosedOrderTime) {
            if (orderType != "COLLECTION" && orderType != "CURB-SIDE") {
                if (customer.addresses.isNullOrEmpty()) {
                    val message: String = getString(R.string.please_add_address_first)
                    return onError(message)
                }
                val validate = if (company.isDeliveryZoneTypePolygonOrRadius
                ) {
                    // Falls back to the customer's first saved address and keeps it in the field
                    // for later steps.
                    address = address ?: customer.addresses?.firstOrNull()
                    // Polygon and radius zones need a "coordinates" field with a value. Without
                    // one, checkout stops with only the loading state cleared.
                    address?.addressFields?.any { c ->
                        c.fieldName.lowercase() == "coordinates" && c.fieldValue.isNotEmpty()
                    }
                        ?: false
                } else {
                    true
                }
                if (validate) {
                    continueCheckOut()
                } else {
                    setLoading(false)
                }
            } else {
                continueCheckOut()
            }
        } else if (!isClosedOrderTime) {
            if(orderType != "COLLECTION" && orderType != "CURB-SIDE") {
                val message = getString(R.string.location_is_closed)
                onError(message)
            }
            else {
                continueCheckOut()
            }

        } else {
            val message = getString(R.string.location_is_closed)
            onError(message)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun setAddress(address: Address) {
        getPrefs().selectedAddress = address
        viewBinding.tvDeliveryAddress.text = getString(R.string.address)
        viewBinding.tvPostCode.setVisible(true)
        viewBinding.tvAddress.setVisible(true)
        // Fields of the first two rules form the address line, the rest the post code line
        var address1 = ""
        var address2 = ""
        // The index counts every rule, including hidden ones, so the split is by rule position,
        // not by displayed field.
        getMainViewModel().company?.addressFieldRules?.forEachIndexed { index, addressFieldRule ->
            if (addressFieldRule.display == true) {
                address.addressFields?.filter {
                    !it.fieldValue.isNullOrEmpty() &&
                            it.fieldName.lowercase() == addressFieldRule.fieldName?.lowercase()
                }?.forEach {
                    if (index < 2) address1 += "${if (address1.isEmpty()) "" else ", "}${it.fieldValue}"
                    else address2 += "${if (address2.isEmpty()) "" else ", "}${it.fieldValue}"
                }
            }
            // The views are rewritten after every rule, so only the state after the last rule
            // remains.
            viewBinding.tvAddress.text = address1
            viewBinding.tvAddress.showIfNotEmpty()
            if (address2 != "") {
                viewBinding.tvPostCode.setVisible(true)
                // The replacements are case-sensitive and run before uppercasing, so only these
                // exact spellings are localised.
                viewBinding.tvPostCode.text =
                    address2
                        .replace("Home", getString(R.string.home))
                        .replace("Apartment", getString(R.string.apartment))
                        .replace("Office", getString(R.string.office))
                        .uppercase()
            } else
                viewBinding.tvPostCode.setVisible(false)
        }
    }

    private fun setCustomerDetails() {
        val customer = getPrefs().customer
        if (customer == null) {
            showToast("Not singed in")
            return
        }
        this.customer = customer
        viewBinding.tvCustomerName.text = "${customer.firstName} ${customer.lastName}"
        viewBinding.tvCustomerEmail.text = customer.email
        viewBinding.tvCustomerPhone.text = customer.phone
        getAddresses(customer.id)
        createOneSignalCredentials(customer)
    }

    private fun getAddresses(id: Int) {
        getViewModel().getAddresses(id).observe(this) {
            it.data?.let { list ->
                if (list.isNotEmpty()) {
                    // Prefers the previously selected address by id, falling back to the first
                    // address if it is no longer in the list.
                    address = getPrefs().selectedAddress?.let { prefsAddress ->
                        list.firstOrNull {
                            it.id == prefsAddress.id
                        }
                    } ?: list.firstOrNull()
                    setAddress(address!!)
                } else {
                    viewBinding.tvAddress.setVisible(false)
                    viewBinding.tvPostCode.setVisible(false)
                }
            }
        }
    }

    private fun createOneSignalCredentials(customer: Customer) {
        if (getPrefs().company?.clientSendPushNotification == true) {
            val subscriptionState = OneSignal.getPermissionSubscriptionState() ?: return
            val playerId = subscriptionState.subscriptionStatus.userId
            // A null credentials list makes this comparison false, so credentials are created only
            // when a list exists and lacks this player id.
            if (customer.oneSignalCredentials?.none { it.playerID == playerId } == true) {
                val oneSignalCredentials = OneSignalCredentials().apply {
                    this.playerID = playerId
                    this.customerID = customer.id
                }
                getViewModel().createOneSignalCredentials(
                    oneSignalCredentials
                ).observe(owner) {
                    if (it.isSuccess) {
                        customer.oneSignalCredentials =
                            (customer.oneSignalCredentials as ArrayList).apply {
                                add(it.data!!)
                            }
                        getPrefs().customer = customer
                        Timber.d(it.data.toString())
                    } else if (it.isError) {
                        Timber.e("createOneSignalCredentials error")
                    }
                }
            }
        }
    }
}
