/*
 * Shows the order summary and runs order submission as a chain of LiveData lookups, each started
 * from the previous step's observer. initView takes the company, basket and cart from the shared
 * mainViewModel and the branch, customer, order and time slot from navigation arguments. It then
 * asks whether the customer has past orders before it fills in prices, discounts, taxes and the
 * total. Pressing submit refreshes the branch, checks that it is open, rejects a transaction id
 * that already has an order, may confirm a pre-order slot, and creates the order. Non-card orders
 * then open the confirmation screen. Stripe and CheckOut orders are marked pending, checked for
 * idempotency keys and passed to the card screens.
 */
package com.evnelia.ui.order_summary

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentOrderSummaryBinding
import com.evnelia.databinding.ItemPaymentSummaryBinding
import com.evnelia.extentions.disableFor
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.utils.DateUtil
import com.evnelia.utils.OrderType
import com.evnelia.utils.PaymentType
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoin

class OrderSummaryFragment :
    BaseNavFragment<OrderSummaryViewModel, FragmentOrderSummaryBinding>() {
    /**
     * Scoped to the main_navigation graph, so fragments in that graph share this instance. The
     * three factory arguments are resolved by Koin from the constructor's parameter types.
     */
    override val viewModel: OrderSummaryViewModel by navGraphViewModels(R.id.main_navigation) {
        OrderSummaryViewModel.Factory(
            getKoin().get(),
            getKoin().get(),
            getKoin().get()
        )
    }

    /**
     * Supplies branch, customer, customerOrder and preOrderTimeSlot; initView copies them into the
     * fields below.
     */
    private val args: OrderSummaryFragmentArgs by navArgs()

    private lateinit var basket: Basket

    private lateinit var shoppingCart: ShoppingCart

    private lateinit var company: Company

    /**
     * Stays null when the order is not pre-ordered. confirmPreOrderTimeSlot runs only when it is
     * set.
     */
    private var preOrderTimeSlot: PreOrderTimeSlot? = null

    private lateinit var customer: Customer

    /**
     * The order being built. findIdempotencyKeys and getLastOrderDate replace it with the server's
     * copy after creation, so later screens get the saved order.
     */
    private lateinit var customerOrder: CustomerOrder

    private var paymentMethod: PaymentMethod? = null

    /**
     * Set once in initView from the payment processor name. Together with isCheckOut it picks the
     * card branch in every later step.
     */
    private var isStripe = false

    private var isCheckOut = false

    private var isPayPal = false

    private var isLoading = false

    /**
     * Guards against double submit. It is set on the submit click and cleared only through
     * setLoading(false).
     */
    private var isSubmitting = false

    /**
     * Chosen by onApiFailed. It decides whether the try-again button returns to checkout or pops
     * back to home.
     */
    private var backToHome = false

    /**
     * Built with toString on a nullable chain, so with no basket payment method it holds the text
     * "null". That matches neither "CARD" nor "PAYPAL UP", and the label falls back to
     * submit_order.
     */
    private lateinit var paymentType: String

    private lateinit var branch: Branch

    /**
     * True when any card gateway flag is set. Card orders skip slot confirmation, get PENDING
     * status and report failures in the error panel instead of a toast.
     */
    private fun isCard(): Boolean {
        return isStripe || isPayPal || isCheckOut
    }

    override fun initView() {
        super.initView()
        // Requires mainViewModel.company to be set before this screen opens, or the !! throws.
        company = mainViewModel.company!!
        basket = mainViewModel.basket
        branch = args.branch
        preOrderTimeSlot = args.preOrderTimeSlot
        customer = args.customer
        customerOrder = args.customerOrder
        paymentMethod = basket.paymentMethod
        shoppingCart = mainViewModel.shoppingCart

        paymentType = basket.paymentMethod?.paymentType.toString()

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Both true flags are passed to BasketAdapter as given. The list is the basket's items,
        // not the shopping cart's.
        viewBinding.recyclerView.adapter = BasketAdapter(basket.items, true, true)
        viewBinding.lnDuplicateIdempotencykey.setVisible(false)

        if (!customerOrder.specialInstructions.isNullOrBlank()) {
            viewBinding.instructionContainer.visibility = View.VISIBLE
            viewBinding.instructionContainer.visibility = View.VISIBLE
            viewBinding.tvInstructionTitle.text =
                Util.capitalize(getString(R.string.special_instruction))
            viewBinding.tvInstruction.text = customerOrder.specialInstructions
        } else {
            viewBinding.instructionContainer.visibility = View.GONE
        }
        // Grocery portal companies never show the instruction block, even when the order has
        // instructions.
        if (company.companyType == "GROCERYPORTAL") {
            viewBinding.instructionContainer.visibility = View.GONE
        }

        // Only CARD or PAYPAL UP payments with processor STRIPE or CHECKOUT get the pay-by-card
        // label and a gateway flag. Any other processor leaves both flags false, so the order is
        // submitted like a non-card one.
        val submitBtnLabel =
            if (paymentType == "CARD" || paymentType == "PAYPAL UP") {
                when (basket.paymentMethod?.paymentMethodIntegration?.processorName) {
                    "STRIPE" -> {
                        isStripe = true
                        getString(R.string.pay_by_card)
                    }

                    "CHECKOUT" -> {
                        isCheckOut = true
                        getString(R.string.pay_by_card)
                    }

                    else -> getString(R.string.submit_order)
                }
            } else {
                getString(R.string.submit_order)
            }

        viewBinding.tvSubmitBtn.text = submitBtnLabel


        // Reads the surcharge from customerOrder.paymentType, not from the basket's payment type
        // used for the label. createCustomerOrder later zeroes the surcharge before sending.
        if (customerOrder.paymentType == "CARD" && customerOrder.surCharge.isNotZero()) {
            viewBinding.lnSurCharge.visibility = View.VISIBLE
            viewBinding.tvSurCharge.text = formatMoney(customerOrder.surCharge)
        } else {
            viewBinding.lnSurCharge.visibility = View.GONE
        }

        viewBinding.tvPaymentType.setText(PaymentType.toStringResId(paymentType))
        viewBinding.tvDelivery.text = customerOrder.orderTime
        // orderType must already be set on the order passed in; the same value filters taxes and
        // checks branch hours later.
        val orderType = customerOrder.orderType!!
        val orderTypeTxtRes = OrderType.toStringResId(orderType)
        viewBinding.tvTitleTime.text = Util.capitalize(
            getString(
                R.string.order_summary_time,
                getString(orderTypeTxtRes)
            )
        )
        checkFirstCustomerOrder()
    }

    /**
     * Runs once at setup. On error the data is usually absent, so setValue gets false; only a
     * successful empty list counts as a first order.
     */
    private fun checkFirstCustomerOrder() {
        viewModel.getCustomerOrders(customer.id).observe(
            owner
        ) { resource: Resource<List<CustomerOrder?>?> ->
            setLoading(resource.isLoading)
            if (resource.isSuccess || resource.isError) {
                setValue(resource.data != null && resource.data!!.isEmpty())
            }
        }
    }

    // Fills in the price summary; some app builds grant a first-order discount
    private fun setValue(firstCustomerOrder: Boolean) {
        val deliveryCharge: BigDecimal? = customerOrder.deliveryCharge
        val promoCodeDiscount: BigDecimal = customerOrder.promoCodeDiscount?.abs() ?: BigDecimal.ZERO
        val vipDiscount: BigDecimal = customerOrder.vipDiscount?.abs() ?: BigDecimal.ZERO
        val surCharge: BigDecimal = customerOrder.surCharge ?: BigDecimal.ZERO
        val driverTip: BigDecimal? = customerOrder.driverTip
        // Overwrites the order's subtotal with the current cart value, so the summary follows the
        // cart rather than the incoming order.
        customerOrder.subTotal = shoppingCart.value
        val subTotal = customerOrder.subTotal!!
        viewBinding.tvSubTotal.text = formatMoney(subTotal)

        if (deliveryCharge.isNotZero()) {
            viewBinding.lnDeliveryCharge.visibility = View.VISIBLE
            viewBinding.tvDeliveryCharge.text = formatMoney(deliveryCharge)
        } else {
            viewBinding.lnDeliveryCharge.visibility = View.GONE
        }

        var firstCustomerOrderDiscount = BigDecimal.ZERO
        if (firstCustomerOrder) {
            firstCustomerOrderDiscount = when ("sampleapp") {
                "firstpromoapp" -> subTotal.multiply(BigDecimal("0.15"))
                "secondpromoapp" -> subTotal.multiply(BigDecimal("0.1"))
                else -> BigDecimal.ZERO
            }
            customerOrder.orderDiscount =
                customerOrder.orderDiscount?.add(firstCustomerOrderDiscount)
        }
        val orderDiscount: BigDecimal = customerOrder.orderDiscount?.abs() ?: BigDecimal.ZERO

        if (orderDiscount.isNotZero()) {
            viewBinding.lnOrderDiscount.visibility = View.VISIBLE
            viewBinding.tvOrderDiscount.text = "-" + formatMoney(orderDiscount)
        } else {
            viewBinding.lnOrderDiscount.visibility = View.GONE
        }

        if (promoCodeDiscount.isNotZero()) {
            viewBinding.lnOrderPromoCode.visibility = View.VISIBLE
            viewBinding.tvOrderPromoCode.text = "-" + formatMoney(promoCodeDiscount)
        } else {
            viewBinding.lnOrderPromoCode.visibility = View.GONE
        }

        if (vipDiscount.isNotZero()) {
            viewBinding.lnVipDiscount.visibility = View.VISIBLE
            viewBinding.tvVipDiscount.text = "-" + formatMoney(vipDiscount)
        } else {
            viewBinding.lnVipDiscount.visibility = View.GONE
        }

        if (driverTip.isNotZero()) {
            viewBinding.lnDriverTip.visibility = View.VISIBLE
            viewBinding.tvDriverTip.text = formatMoney(driverTip)
        } else {
            viewBinding.lnDriverTip.visibility = View.GONE
        }

        // Example: subtotal 20.00, delivery 3.00, surcharge 0.50, tip 2.00, promo 1.00 and order
        // discount 2.00 give 22.50 before taxes; a 1.20 tax row then makes 23.70.
        val totalPrice = subTotal.add(deliveryCharge ?: BigDecimal.ZERO)
            .add(surCharge)
            .add(driverTip ?: BigDecimal.ZERO)
            .subtract(promoCodeDiscount)
            .subtract(orderDiscount)
            .subtract(firstCustomerOrderDiscount)

        // From here customerOrder.subTotal holds the taxed grand total. That is the amount sent by
        // createCustomerOrder and quoted in the SMS text.
        customerOrder.subTotal = getTaxes(totalPrice)
        // Falls back to showing the untaxed total when the taxed sum comes out as zero.
        if (customerOrder.subTotal.isNotZero()) {
            viewBinding.tvTotalPrice.text = formatMoney(customerOrder.subTotal)
        } else {
            viewBinding.tvTotalPrice.text = formatMoney(totalPrice)
        }
    }

    /**
     * Adds one row per tax whose orderType matches the order's, and returns the input plus each
     * matching taxAmount. With no matching taxes, or a null tax list, it returns the input
     * unchanged.
     */
    private fun getTaxes(totalPrice: BigDecimal): BigDecimal {
        var total = totalPrice
        val orderType = customerOrder.orderType
        // Clears earlier rows so calling this again does not duplicate the tax lines.
        viewBinding.lnTaxes.removeAllViews()
        customerOrder.customerOrderTaxes?.filter { orderType == it.orderType }
            ?.forEach { tax ->
                val itemBinding: ItemPaymentSummaryBinding = ItemPaymentSummaryBinding.inflate(
                    layoutInflater,
                    viewBinding.lnTaxes,
                    false
                )
                // chargeMode 2 appends the rate as a whole percentage. For example, rate 0.13
                // gives " (13%)" and 0.075 gives 7.5, which rounds to " (8%)". Other modes show
                // only the label.
                itemBinding.titleTv.text = tax.taxLabel + when (tax.chargeMode) {
                    2 -> {
                        val rate = tax.rate!!.toFloat()
                        " (" + (rate * 100).roundToInt() + "%)"
                    }

                    else -> {
                        ""
                    }
                }
                itemBinding.amountTv.text = formatMoney(tax.taxAmount)
                viewBinding.lnTaxes.addView(itemBinding.root)
                total = total.add(tax.taxAmount)
            }

        return total
    }

    /**
     * An active, online, unarchived branch must allow the order's type "NOW" for an immediate
     * order, or "LATER" for a pre-order. Otherwise submission stops with the location-closed
     * toast.
     */
    private fun checkBranchStatus(branch: Branch) {
        if (branch.active && !branch.offline && !branch.archive) {
            val orderType = customerOrder.orderType
            val nowAllowed = Util.canOrderWithOrderType(branch, orderType, "NOW")
            val otherAllowed = Util.canOrderWithOrderType(branch, orderType, "LATER")
            if (nowAllowed && !customerOrder.preOrdered) {
                transIDExists(false)
            } else if (otherAllowed && customerOrder.preOrdered) {
                transIDExists(true)
            } else {
                onError(R.string.location_is_closed)
            }
        } else {
            onError(R.string.text_not_accepting_orders)
        }
    }

    /**
     * Fetches the branch again on each submit, so its status is current at press time rather than
     * taken from the navigation argument.
     */
    private fun getBranch() {
        viewModel.getBranch(branch.id).observe(
            owner
        ) { resource: Resource<Branch?> ->
            if (resource.isLoading) {
                setLoading(true)
            } else if (resource.isSuccess) {
                checkBranchStatus(resource.data!!)
            } else if (resource.isError) {
                onError(R.string.response_error)
            }
        }
    }

    /**
     * Looks up orders carrying this order's transId. Only a non-null empty list lets submission
     * continue. A match, or an error without data, stops here: a toast for non-card orders, the
     * error panel for card ones.
     */
    private fun transIDExists(confirmTimeSlot: Boolean) {
        viewModel.getCustomerOrders(customer.id, customerOrder.transId).observe(
            owner
        ) { resource: Resource<List<CustomerOrder>> ->
            if (resource.isSuccess || resource.isError) {
                if (resource.data != null && resource.data!!.isEmpty()) {
                    hasPlacedCustomerOrder(confirmTimeSlot)
                } else {
                    if (isCard()) {
                        onApiFailed(R.string.stripe_payment_error, false)
                    } else {
                        onError(if (resource.isSuccess) R.string.order_already else R.string.response_error)
                    }
                }
            }
        }
    }

    /**
     * Fetches all the customer's orders to learn whether this is their first. On error it stops,
     * and on success it goes on either to slot confirmation or straight to order creation.
     */
    private fun hasPlacedCustomerOrder(confirmTimeSlot: Boolean) {
        viewModel.getCustomerOrders(
            customer.id
        ).observe(owner) { resource: Resource<List<CustomerOrder?>?> ->
            if (resource.isError) {
                if (isCard()) {
                    onApiFailed(R.string.stripe_payment_error, false)
                } else {
                    onError(R.string.response_error)
                }
            }

            if (resource.isSuccess) {
                val hasPlacedCustomerOrder =
                    resource.data != null && resource.data!!.isNotEmpty()
                // Slot confirmation applies only to non-card pre-orders that have a slot; card
                // orders go straight to creation.
                if (!isCard() && confirmTimeSlot && preOrderTimeSlot != null) {
                    confirmPreOrderTimeSlot(hasPlacedCustomerOrder)
                } else {
                    createCustomerOrder(hasPlacedCustomerOrder)
                }
            }
        }
    }

    /**
     * A true result proceeds to creation. A false or null result stops loading and shows the
     * unavailable-slot dialog, so the user can pick another slot.
     */
    private fun confirmPreOrderTimeSlot(hasPlacedCustomerOrder: Boolean) {
        viewModel.confirmPreOrderTimeSlot(customer.id, preOrderTimeSlot!!).observe(
            owner
        ) { resource: Resource<Boolean?> ->
            if (resource.isError) {
                onError(R.string.response_error)
            }
            if (resource.isSuccess) {
                if (resource.data == true) {
                    createCustomerOrder(hasPlacedCustomerOrder)
                } else {
                    setLoading(false)
                    showTimeSlotNotAvailableDialog()
                }
            }
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun createCustomerOrder(hasPlacedCustomerOrder: Boolean) {
        val firstCustomerOrder = !hasPlacedCustomerOrder

        customerOrder.orderItems = shoppingCart.items
        customerOrder.orderStatus = "PROCESSED"
        customerOrder.surCharge = BigDecimal.ZERO
        val sdf: DateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH
        )

        var date: Date? = null
        // Uses the current time in the branch's time zone, reformatted to the server pattern. If
        // that text cannot be parsed, the device's current time is used instead, so date is never
        // null at the format call.
        val stringDate = DateUtil.getCurrentDate(branch.timeZone)
        try {
            date = sdf.parse(stringDate)
        } catch (e: ParseException) {
            date = Date()
        }
        customerOrder.orderDate = sdf.format(date!!).toString()
        customerOrder.sitePreference = "Android"
        customerOrder.customerType = "MEMBER"
        customerOrder.orderConfirmationStatus =
            if (branch.orderConfirmationSetting == "ORDERCONFIRMATION") "PENDING" else "AUTOCONFIRMED"
        // Each selected option is sent with quantity 1 and a zero purchase subtotal.
        customerOrder.orderItems?.forEach {
            it.orderItemOptions?.forEach { orderItemOption ->
                orderItemOption.purchaseSubTotal = BigDecimal.ZERO
                orderItemOption.quantity = 1
            }
        }

        // Drops the nested group and option lists from each option reference, so the order carries
        // the chosen options without their full trees.
        customerOrder.orderItems?.forEach {
            it.orderItemOptions?.forEach {
                it.option?.optionGroups = null
                it.parentOption?.optionGroups = null
                it.parentOptionGroup?.options = null
            }
        }

        // Card orders start as PENDING, not PROCESSED, and record which gateway will take the
        // payment.
        if (isCard()) {
            customerOrder.orderStatus = "PENDING"
            customerOrder.paymentGateway =
                if (isStripe) "Stripe" else if (isCheckOut) "CheckOut" else null
        }

        viewModel.createCustomerOrder(customerOrder).observe(
            owner
        ) { resource: Resource<CustomerOrder?> ->
            if (resource.isSuccess) {
                // Tags the session with the new order id before branching, so it is recorded for
                // both card and non-card orders.
                ShakeHelper.setMetadata("order_id", resource.data?.id.toString())
                if (isCard()) {
                    findIdempotencyKeys(resource.data!!)
                } else {
                    getLastOrderDate(resource.data!!, firstCustomerOrder)
                }
            }
            if (resource.isError) {
                if (isCard()) {
                    onApiFailed(R.string.stripe_payment_error, false)
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Reattaches the cart items to the server's copy and makes it the current order before
     * navigation. goToOrderConfirmation reads this.customerOrder.
     */
    private fun getLastOrderDate(customerOrder: CustomerOrder, firstOrder: Boolean) {
        customerOrder.firstCustomerOrder = firstOrder

        customerOrder.orderItems = shoppingCart.items
        this.customerOrder = customerOrder

        viewModel.getLastOrderDate(customer.id, branch.id).observe(
            owner
        ) { it: Resource<List<Date>?> ->
            if (it.isSuccess || it.isError) {
                // A null or empty date list counts as a failure and shows an error toast, even
                // though the order has already been created.
                if (it.data != null && it.data!!.isNotEmpty()) {
                    goToOrderConfirmation()
                    // Companies that get an order SMS
                    when (company.id) {
                            100, 68,
                            83, 82,
                            48,
                            106 ->
                            setSMS()
                    }
                } else {
                    onError(R.string.response_error)
                }
            }
        }
    }

    /**
     * Stops loading first, which also clears the submit guard, then opens confirmation with the
     * current branch, order and customer.
     */
    private fun goToOrderConfirmation() {
        setLoading(false)
        navigate(
            OrderSummaryFragmentDirections.actionToConfirmationFragment(
                false, branch, customerOrder, customer, true
            )
        )
    }

    private fun setSMS() {
        // Pickup and delivery orders get different wording. The quoted amount is
        // customerOrder.subTotal, which by now holds the server's value.
        val customerSMS: String =
            if (customerOrder.orderType == "DELIVERY")
                "Thank you for ordering with " + company.name + ". Your order of Rs. " + customerOrder.subTotal + " has been received. Your food will be delivered " + customerOrder.orderTime + " at your door-step."
            else
                "Thank you for ordering with " + company.name + ". Your order of Rs. " + customerOrder.subTotal + " has been received. Please collect your food " + customerOrder.orderTime + "."

        // Only a non-blank phone starting with "03" leads to sendSMS; any other number goes to
        // sendMessageNotSent.
        if (customerOrder.customerPhone.isNullOrBlank().not() &&
            customerOrder.customerPhone!!.startsWith("03")
        ) {
            sendSMS(customerSMS)
        } else {
            sendMessageNotSent()
        }
    }

    private fun sendSMS(customerSMS: String) {
        // SMS sending is not implemented
    }

    private fun sendMessageNotSent() {
    }

    /**
     * Stores the created order so the card screens receive the saved copy, then checks the
     * customer's idempotency keys before any charge.
     */
    private fun findIdempotencyKeys(customerOrder: CustomerOrder) {
        this.customerOrder = customerOrder
        viewModel.findIdempotencyKeys(customer.id)
            .observe(owner) { resource: Resource<List<IdempotencyKey>> ->
                if (resource.isSuccess) {
                    createChargeCard(resource.data)
                } else if (resource.isError) {
                    onApiFailed(R.string.stripe_payment_error, false)
                }
            }
    }

    /**
     * Only a non-null empty key list starts the gateway lookup. A null or non-empty list stops
     * loading and shows the duplicate panel with the first key's creation date.
     */
    private fun createChargeCard(idempotencyKeys: List<IdempotencyKey>?) {
        if (idempotencyKeys != null && idempotencyKeys.isEmpty()) {
            if (isStripe) {
                this.findStripeUserByCustomerID()
            } else if (isCheckOut) {
                this.findCheckOutInstruments()
            }
        } else {
            setLoading(false)
            viewBinding.lnDuplicateIdempotencykey.setVisible(true)
            viewBinding.tvTitleDuplicate.text =
                "${getString(R.string.you_have_already_made_successful)} ${idempotencyKeys?.firstOrNull()?.customerDateCreated}"
        }
    }

    //Card
    private fun findCheckOutInstruments() {
        // Needs paymentMethod set, which initView takes from the basket. Saved instruments are
        // kept in mainViewModel for the card-book screen; with none, the flow opens the
        // pay-by-CheckOut screen.
        viewModel.findCheckOutInstruments(customer.id, paymentMethod!!.id)
            .observe(owner) { resource ->
                setLoading(resource.isLoading)
                if (resource.isSuccess) {
                    if (resource.data != null && resource.data!!.isNotEmpty()) {
                        mainViewModel.checkOutInstruments = ArrayList(resource.data!!)
                        navigate(
                            OrderSummaryFragmentDirections.actionToCardBookCheckOutFragment(
                                paymentMethod, customerOrder, customer, branch, preOrderTimeSlot, 0
                            )
                        )

                    } else {
                        navigate(
                            OrderSummaryFragmentDirections.actionToPayByCheckOutFragment(
                                paymentMethod, customerOrder, preOrderTimeSlot, false
                            )
                        )
                    }
                } else if (resource.isError) {
                    showToast(R.string.response_error)
                }
            }
    }

    //Stripe
    private fun findStripeUserByCustomerID() {
        // Acts on the first non-loading result. Without a Stripe user it goes straight to the
        // new-card screen, with no saved methods and an empty customer id.
        viewModel.findStripeUserByCustomerID(customer.id).observe(
            owner
        ) {
            if (!it.isLoading) {
                if (it.data != null) {
                    findStripeCustomer(it.data!!)
                } else {

                    processStripeSCA(listOf(), "")
                }
            }
        }
    }

    /**
     * Removes its own observer after the first non-loading result, so a later emission cannot
     * start the payment-method lookup or navigation again.
     */
    private fun findStripeCustomer(stripeUser: StripeUser) {
        val stripeCustomerId = stripeUser.stripeCustomerId
        val liveData = viewModel.findStripeCustomer(stripeCustomerId, paymentMethod!!.id)
        liveData.observe(owner, object : Observer<Resource<StripeCustomer?>> {
            override fun onChanged(resource: Resource<StripeCustomer?>) {
                if (!resource.isLoading) {
                    liveData.removeObserver(this)
                    val id = resource.data?.id
                    if (id != null) {
                        findCustomerPaymentMethods(id)
                    } else {

                        processStripeSCA(listOf(), "")
                    }
                }
            }
        })
    }

    /**
     * Stops loading and keeps the methods in mainViewModel for the next screen. With saved methods
     * it opens the card book, passing the Stripe customer id. With none it opens the pay-by-Stripe
     * screen, which takes no customer id.
     */
    private fun processStripeSCA(
        paymentMethods: List<StripePaymentMethod>,
        stripeCustomerId: String
    ) {
        this.setLoading(false)
        mainViewModel.stripePaymentMethods = ArrayList(paymentMethods)
        navigate(
            if (paymentMethods.isNotEmpty())
                OrderSummaryFragmentDirections.actionToCardBookStripeFragment(
                    stripeCustomerId,
                    paymentMethod,
                    customerOrder,
                    customer,
                    branch,
                    preOrderTimeSlot,
                    0
                )
            else
                OrderSummaryFragmentDirections.actionToPayByStripeFragment(
                    paymentMethod,
                    customerOrder,
                    customer,
                    preOrderTimeSlot,
                )
        )
    }

    private fun findCustomerPaymentMethods(stripeCustomerId: String) {
        // Uses basket.paymentMethod's id, which is the same object initView stored in
        // paymentMethod.
        val liveData =
            viewModel.findStripePaymentMethods(stripeCustomerId, basket.paymentMethod?.id)
        liveData.observe(
            owner,
            object : Observer<Resource<List<StripePaymentMethod>>> {
                override fun onChanged(resource: Resource<List<StripePaymentMethod>>) {
                    // Waits for a final result and then detaches. Any error or empty list falls
                    // back to the new-card screen.
                    if (resource.isSuccess || resource.isError) {
                        liveData.removeObserver(this)
                        if (resource.data != null && resource.data!!.isNotEmpty()) {
                            processStripeSCA(resource.data!!, stripeCustomerId)
                        } else {

                            processStripeSCA(listOf(), "")
                        }
                    }
                }
            })
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        // Every end of a submit chain clears loading, and with it the running submit.
        if (!value) isSubmitting = false
        // Disables only the label view; btnSubmitOrder's own enabled state is handled by
        // disableFor and onApiFailed.
        viewBinding.tvSubmitBtn.isEnabled = !value
        if (value) {
            viewBinding.circularProgress.show()
           // Saves the label only when it is not blank. A second setLoading(true) in a row then
           // cannot overwrite the saved label with the empty text set below.
           if (viewBinding.tvSubmitBtn.text.isNotEmpty()) submitButtonLabel = viewBinding.tvSubmitBtn.text.toString()
            viewBinding.tvSubmitBtn.text = ""
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvSubmitBtn.text = submitButtonLabel
        }
    }

    /**
     * Holds the submit label while the spinner replaces it. It starts empty, so it is only
     * meaningful after setLoading(true) has run.
     */
    private var submitButtonLabel = ""

    private fun onError(@StringRes resId: Int) {
        onError(getString(resId));
    }

    /**
     * A blank message only ends loading and shows no toast.
     */
    private fun onError(message: String = "") {
        setLoading(false)
        if (!message.isBlank()) {
            showToast(message)
        }
    }

    private fun onApiFailed(@StringRes id: Int, backToHome: Boolean) {
        onApiFailed(getString(id), backToHome)
    }

    /**
     * Used for card-flow failures. It ends loading, shows the inline error panel, re-enables the
     * submit button and stores backToHome for the try-again action.
     */
    private fun onApiFailed(message: String, backToHome: Boolean) {
        setLoading(false)
        viewBinding.lnErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = message
        viewBinding.btnSubmitOrder.isEnabled = true
        this.backToHome = backToHome
        if (backToHome) {
            viewBinding.tvTitleButton.setText(R.string.back_to_home)
        } else {
            viewBinding.tvTitleButton.setText(R.string.back_to_checkout)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener() {
            navigateUp()
        }
        // The isSubmitting check drops taps while a chain runs, and disableFor briefly blocks the
        // button as well. Every submission starts by refreshing the branch.
        viewBinding.btnSubmitOrder.setOnClickListener {
            if (isSubmitting) return@setOnClickListener
            isSubmitting = true
            viewBinding.btnSubmitOrder.disableFor(1000);
            getBranch();
        }
        // Returns to checkout after a card failure, unless onApiFailed asked to go back to home.
        viewBinding.tvTryAgain.setOnClickListener {
            if (!backToHome) {
                navigateUp()
            } else {
                popBackStack(R.id.homeFragment, false)
            }
        }

        // Empties the cart before opening order history, so the pending basket is discarded.
        viewBinding.tvViewLastOrder.setOnClickListener {
            mainViewModel.clearShoppingCart()
            navigate(OrderSummaryFragmentDirections.actionToOrderHistoryFragment())
        }

        // Used from the duplicate panel. It skips the idempotency check and goes straight to the
        // Stripe or CheckOut lookup for the order already created. It does not set isSubmitting.
        viewBinding.tvProcessNewOrder.setOnClickListener {
            if (!isPayPal) {
                if (isStripe) {
                    findStripeUserByCustomerID()
                } else if (isCheckOut) {
                    findCheckOutInstruments()
                }
            }
        }
    }

    /**
     * Inflates without attaching; the base fragment handles attaching the view.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOrderSummaryBinding {
        return FragmentOrderSummaryBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentOrderSummaryBinding {
        return FragmentOrderSummaryBinding.bind(view)
    }
}
