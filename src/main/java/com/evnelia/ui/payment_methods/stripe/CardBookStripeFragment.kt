/*
 * Shows the customer's saved Stripe cards, lets them pick or delete one, and pays for the order
 * with the chosen card. Pressing pay runs a chain: checkBranchOpen fetches the branch, checkStatus
 * decides between an immediate order and a pre-order, confirmPreOrderTimeSlot may reserve the
 * slot, and createPaymentIntent asks the backend for a client secret. confirmPayment then hands
 * that secret to the Stripe SDK, and onActivityResult reads the outcome and either opens order
 * confirmation or shows the failure panel. The methods share the selected card in
 * stripePaymentMethod, the order taken from the navigation arguments, the Stripe instance and the
 * backToCheckout flag. The card list is also cached in the main view model between visits.
 */
package com.evnelia.ui.payment_methods.stripe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCardBookStripeBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap

/**
 * Receives row taps from CardBookStripeAdapter through OnItemClickListener, so selection and
 * deletion both enter through onItemClick.
 */
class CardBookStripeFragment : BaseNavFragment<StripeViewModel, FragmentCardBookStripeBinding>(),
    CardBookStripeAdapter.OnItemClickListener {

    /**
     * Scoped to the main_navigation graph, so other fragments in that graph share this view model
     * instance; the factory pulls its three repositories from Koin.
     */
    override val viewModel: StripeViewModel by navGraphViewModels(R.id.main_navigation) {
        val paymentRepository: PaymentRepository = getKoin().get()
        val branchRepository: BranchRepository = getKoin().get()
        val orderRepository: OrdersRepository = getKoin().get()
        StripeViewModel.Factory(paymentRepository, branchRepository, orderRepository)
    }

    private val args: CardBookStripeFragmentArgs by navArgs()
    private var adapter: CardBookStripeAdapter? = null
    /**
     * Assigned in confirmPayment; onActivityResult checks isInitialized because a result can
     * arrive on an instance where confirmPayment never ran.
     */
    private lateinit var stripe: Stripe

    /**
     * The card to charge; setCardRecyclerView resets it to the first card on every rebuild, and it
     * is null after a deletion until the list reloads or when no cards exist.
     */
    private var stripePaymentMethod: StripePaymentMethod? = null
    private lateinit var customerOrder: CustomerOrder
    /**
     * Set only by refreshGetApiFailed; once true, the back arrow pops to checkoutFragment instead
     * of navigating up one screen.
     */
    private var backToCheckout = false
    private var isLoading = false


    override fun initView() {
        super.initView()
        // Must be assigned before setLoading(false), which formats customerOrder.subTotal into the
        // pay button label.
        customerOrder = args.customerOrder
        // Seeds the list from the cached cards, so this screen makes no network request to show
        // cards on entry.
        setCardRecyclerView(getMainViewModel().stripePaymentMethods)
        setLoading(false)
    }


    override fun initListeners() {
        super.initListeners()
        viewBinding.let {
            it.ivBack.setOnClickListener {
                if (backToCheckout) popBackStack(R.id.checkoutFragment, false) else navigateUp()
            }
            // Try again reuses the back arrow's handler, so after a failure it returns to
            // checkout.
            it.cvTryAgain.setOnClickListener { viewBinding.ivBack.performClick() }
            it.tvViewLastOrder.setOnClickListener {
            }
            it.tvProcessNewOrder.setOnClickListener {
            }
            it.pfEditToolbar.setOnClickListener {
                // Toggles delete mode on the adapter; relies on initView having created the
                // adapter through setCardRecyclerView.
                adapter!!.delete = !adapter!!.delete
                viewBinding.pfEditToolbar.text =
                    if (adapter!!.delete) getString(R.string.done) else getString(R.string.edit)
            }
            it.btnPayNow.setOnClickListener {
                if (stripePaymentMethod != null) {
                    checkBranchOpen()
                } else showToast("Select card first")
            }
            it.btnAddCard.setOnClickListener {
                navigate(
                    CardBookStripeFragmentDirections.actionToAddCardStripeFragment(
                        args.paymentMethod,
                        customerOrder,
                        args.customer,
                        args.preOrderTimeSlot
                    )
                )
            }
        }

    }

    /**
     * Position indexes the adapter's items; in delete mode the card is removed on the server and
     * the list reloaded, otherwise the tapped card becomes the one to charge.
     */
    override fun onItemClick(position: Int, delete: Boolean) {
        val stripePaymentMethod: StripePaymentMethod =
            adapter!!.items[position] as StripePaymentMethod
        if (delete) {
            viewModel.deletePaymentMethod(stripePaymentMethod.id, stripePaymentMethod.paymentMethodID)
                .observe(owner) { resource ->
                    when {
                        resource.isLoading() -> setLoading(true)
                        resource.isSuccess() -> {
                            // Cleared so a stale, deleted card cannot be charged while the reload
                            // is in flight.
                            this.stripePaymentMethod = null
                            findPaymentMethods()
                        }
                        resource.isError() -> onError(R.string.delete_error)
                    }
                }
        } else {
            this.stripePaymentMethod = stripePaymentMethod
        }
    }

    private fun findPaymentMethods() {
        val paymentMethodId = args.paymentMethod?.id
        val stripeCustomerId = args.stripeCustomerId
        // Only success and error are handled here, so the loading state set by the delete observer
        // stays on until this request finishes.
        viewModel.findPaymentMethods(stripeCustomerId, paymentMethodId).observe(owner) { resource ->
            if (resource.isSuccess()) {
                setLoading(false)
                setCardRecyclerView(resource.data)
            } else if (resource.isError()) {
                onError(R.string.response_error)
            }
        }
    }


    private fun setCardRecyclerView(stripePaymentMethods: List<StripePaymentMethod>?) {
        // A null or empty list hides both the edit toggle and the pay button.
        val isAvailable = !stripePaymentMethods.isNullOrEmpty()
        viewBinding.pfEditToolbar.setVisible(isAvailable)
        viewBinding.btnPayNow.setVisible(isAvailable)
        val payMethods: List<StripePaymentMethod> = stripePaymentMethods.orEmpty()
        // Delete mode carries over a rebuild only while cards remain; deleting the last card in
        // delete mode gives showDelete false, and the toolbar returns to the edit label.
        val showDelete = adapter?.delete == true && payMethods.isNotEmpty()
        adapter = CardBookStripeAdapter(this, ArrayList(payMethods)).apply { delete = showDelete }
        // Marks row 0 in the adapter and matches it in the field; on an empty list firstOrNull
        // leaves the field null.
        adapter?.setSelected(0)
        stripePaymentMethod = payMethods.firstOrNull()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.pfEditToolbar.text = if (adapter!!.delete) {
            getString(R.string.done)
        } else {
            getString(R.string.edit)
        }
        // Writes the current list back to the cache that initView reads on the next visit.
        getMainViewModel().stripePaymentMethods = ArrayList(payMethods)
    }


    private fun checkBranchOpen() {
        setLoading(true)
        val data = viewModel.getBranch(args.branch.id, false)
        // The observer removes itself once the branch request has finished loading
        var observer: Observer<Resource<*>>? = null
        observer = Observer<Resource<*>> { resource ->
            when {
                !resource.isLoading() -> observer?.let { data.removeObserver(it) }
            }
            if (resource.isError()) onError(R.string.response_error)
            // The cast assumes a successful branch resource always carries a Branch.
            if (resource.isSuccess()) checkStatus(resource.data as Branch)
        }
        data.observe(this, observer)
    }

    private fun checkStatus(branch: Branch) {
        // Any one of inactive, offline or archived stops the order before any payment work starts.
        if (branch?.active == false || branch?.offline == true || branch?.archive == true)
            onError(R.string.text_not_accepting_orders)
        else {
            val orderType = customerOrder.orderType
            val isAvailableNow: Boolean =
                Util.canOrderWithOrderType(branch, orderType, "NOW")
            val isAvailablePreOrder: Boolean =
                Util.canOrderWithOrderType(branch, orderType, "LATER")
            // For example, a branch open now with a non-preordered order goes straight to the
            // intent; a preordered order where only the NOW check passes falls through to
            // location_is_closed.
            when {
                isAvailableNow && !customerOrder.preOrdered -> {
                    createPaymentIntent(stripePaymentMethod!!)
                }
                isAvailablePreOrder && customerOrder.preOrdered -> {
                    // A pre-order without a chosen slot skips the slot check and is charged
                    // directly.
                    if (args.preOrderTimeSlot != null) confirmPreOrderTimeSlot(stripePaymentMethod!!)
                    else createPaymentIntent(stripePaymentMethod!!)
                }
                else -> onError(R.string.location_is_closed)
            }
        }
    }

    /**
     * True in the data lets payment proceed; false or null resets loading and shows the
     * unavailable-slot dialog, and a request error shows the failure panel.
     */
    private fun confirmPreOrderTimeSlot(stripePaymentMethod: StripePaymentMethod) {
        viewModel.confirmPreOrderTimeSlot(
            args.customer.id,
            args.preOrderTimeSlot!!
        ).observe(owner) { resource ->
            when {
                resource.isSuccess() -> {
                    when {
                        resource.data == true -> {
                            createPaymentIntent(stripePaymentMethod)
                        }
                        else -> {
                            onError()
                            showTimeSlotNotAvailableDialog()
                        }
                    }
                }
                resource.isError() -> refreshGetApiFailed(R.string.stripe_payment_error)
            }
        }
    }

    private fun createPaymentIntent(stripePaymentMethod: StripePaymentMethod) {
        // Converts the subtotal to minor units: 12.345 becomes 1234.5, and HALF_EVEN rounds it to
        // 1234, while 12.355 becomes 1235.5 and rounds to 1236.
        val bigDecimal = customerOrder.subTotal!!.multiply(BigDecimal("100"))
        val paymentIntent = PaymentIntent().apply {
            amount = bigDecimal.setScale(0, RoundingMode.HALF_EVEN).toBigInteger().toString()
            date = customerOrder.orderDate
            paymentMethodID = args.paymentMethod?.id
            customerID = customerOrder.customerId
            customerOrderID = customerOrder.transId
            stripeCustomerID = args.stripeCustomerId
            this.stripePaymentMethod = stripePaymentMethod.id
        }
        // Continues only with a returned client secret; an error, or a success that lacks the
        // secret, shows the failure panel.
        viewModel.createPaymentIntent(paymentIntent).observe(owner) { resource ->
            when {
                !resource.isLoading() -> {
                    when {
                        resource.isSuccess() && resource.data?.clientSecret != null -> {
                            confirmPayment(stripePaymentMethod, resource.data!!)
                        }
                        else -> {
                            Log.d(resource.error.toString())
                            refreshGetApiFailed(R.string.stripe_payment_error)
                        }
                    }
                }
            }
        }
    }

    /** The value of one of the Stripe integration's parameters (public_api_key, connect_account). */
    private fun integrationParam(key: String) =
        args.paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.find { it?.key == key }?.value

    /**
     * Initialises the global Stripe configuration with the integration's public key and connected
     * account, builds a client from that key, then confirms the backend intent with the saved
     * card's id. The publicApiKey!! throws if the integration lacks that parameter, and the
     * outcome arrives later in onActivityResult.
     */
    private fun confirmPayment(
        paymentMethod: StripePaymentMethod,
        paymentIntent: PaymentIntent
    ) {
        val publicApiKey = integrationParam("public_api_key")
        val connectAccount = integrationParam("connect_account")
        PaymentConfiguration.init(requireActivity(), publicApiKey!!, connectAccount)
        stripe = Stripe(
            requireActivity(), PaymentConfiguration.getInstance(
                requireActivity()
            ).publishableKey
        )
        val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
            paymentMethod.id,
            paymentIntent.clientSecret!!,
            returnUrl = "yourapp://post-authentication-return-url"
        )

        val uiCustomization =
            PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build()

        val config = PaymentAuthConfig.Builder()
            .set3ds2Config(
                PaymentAuthConfig.Stripe3ds2Config.Builder()
                    .setTimeout(5)
                    .setUiCustomization(uiCustomization)
                    .build()
            )
            .build()

        // Sets the global 3DS2 authentication config before confirming, so any challenge screen
        // launched by confirmPayment uses the timeout and UI customization built above.
        PaymentAuthConfig.init(config)
        try {
            // Passing connectAccount confirms the intent against the connected account it was
            // created for.
            stripe.confirmPayment(this, confirmParams, connectAccount)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Forwards every activity result to stripe.onPaymentResult, which checks whether the request
     * code belongs to a payment and only then invokes the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val status = result.intent.status
                // RequiresCapture counts as paid because the card is authorised and the charge is
                // left for capture.
                if (status == StripeIntent.Status.Succeeded ||
                    status == StripeIntent.Status.RequiresCapture
                ) {
                    goToOrderConfirmation(customerOrder)
                } else {
                    val str = Gson().toJson(result)
                    Timber.e(str)
                    val lastPaymentError = result.intent.lastPaymentError
                    // Prefers Stripe's own error text for the failure panel and falls back to the
                    // generic payment error when it is blank.
                    if (!lastPaymentError?.message.isNullOrBlank()) {
                        refreshGetApiFailed(result.intent.lastPaymentError?.message!!)
                    } else refreshGetApiFailed(R.string.stripe_payment_error)
                }
            }

            override fun onError(e: java.lang.Exception) {
                val resId = viewModel.getErrorResId(e)
                refreshGetApiFailed(resId)
            }
        }

        if (!::stripe.isInitialized) {
            // Rebuilds the client from the integration key; if that key is missing the method
            // returns and the result is dropped.
            stripe = Stripe(requireActivity(), integrationParam("public_api_key") ?: return)
        }
        stripe.onPaymentResult(requestCode, data, callback)
    }

    private fun goToOrderConfirmation(customerOrder: CustomerOrder) {
        setLoading(false)
        navigate(
            CardBookStripeFragmentDirections.actionToConfirmationFragment(
                false, args.branch, customerOrder,
                args.customer, true
            )
        )
    }

    /**
     * Builds the charged event for CleverTap: order-level properties plus one map per item, and
     * returns early when no default CleverTap instance or company is available.
     */
    private fun pushEvent() {
        CleverTapAPI.getDefaultInstance(context) ?: return
        val company = getMainViewModel().company ?: return
        val hashMap: HashMap<String, Any?> = HashMap<String, Any?>().apply {
            put("Store_ID", getMainViewModel().branch?.id)
            put("Store_Name", getMainViewModel().branch?.name)
            put("Payment_Method", customerOrder.paymentType)
            put("Order_Type", customerOrder.orderType)
            put("First_Customer_Order", customerOrder.firstCustomerOrder)
            put("Subtotal", customerOrder.amount)
            put("Promo_Code_Discount_Amount", customerOrder.promoCodeDiscount)
            put("Promo_Code", customerOrder.promoCode)
            put("Order_Discount_Amount", customerOrder.orderDiscount)
            // Null when promoCodeDiscount is null; otherwise the other discounts are added with
            // null counted as zero, so 2 + null + 1.5 + null gives 3.5.
            put(
                "Total_Savings", customerOrder.promoCodeDiscount
                    ?.add(customerOrder.orderDiscount ?: BigDecimal.ZERO)
                    ?.add(customerOrder.orderCredit ?: BigDecimal.ZERO)
                    ?.add(customerOrder.vipDiscount ?: BigDecimal.ZERO)
            )
            put("Delivery_Charge", customerOrder.deliveryCharge)
            put("Driver_Tip", customerOrder.driverTip)
            put("Taxes", customerOrder.customerOrderTaxes)
            put("Card_Surcharge", customerOrder.surCharge)
            put("Amount", customerOrder.subTotal)
            put("Currency", Util.getCompanyCurrencySymbol(company))
            put("Customer_Order_ID", customerOrder.id)
            put("Device_Type", "ANDROID_ORDERING")
            put("Country_ID", company.companyLocale?.country)
            put("Company_ID", getMainViewModel().branch?.companyId)
        }
        val pItems: ArrayList<HashMap<String, Any?>> = ArrayList<HashMap<String, Any?>>()
        customerOrder.orderItems?.forEach { orderItem ->
            pItems.add(
                HashMap<String, Any?>().apply {
                    put("Category_ID", orderItem.product?.categoryId)
                    put("Product_ID", orderItem.product?.id)
                    put("Product_Name", orderItem.product?.name)
                    put("Quantity", orderItem.quantity)
                    put("Price", orderItem.purchaseSubTotal)
                }
            )
        }
        try {
            CleverTapAPI.getDefaultInstance(requireActivity()).apply {
                this?.pushChargedEvent(hashMap, pItems)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The pay button is disabled while loading, and its label is blanked under the spinner, then
     * restored as pay_now plus the formatted subtotal.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        viewBinding.btnPayNow.isEnabled = !value
        if (value) {
            viewBinding.let {
                it.circularProgress.show()
                it.tvTitlePay.text = ""
            }
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvTitlePay.text =
                getString(R.string.pay_now) + " (${formatMoney(customerOrder.subTotal)})"
        }
    }

    private fun onError(value: Int) {
        onError(getString(value))
    }

    /**
     * An empty message only clears loading, which confirmPreOrderTimeSlot uses just before showing
     * its dialog.
     */
    private fun onError(value: String = "") {
        setLoading(false)
        if (value.isNotEmpty()) showToast(value)
    }

    private fun refreshGetApiFailed(resourceId: Int) {
        refreshGetApiFailed(getString(resourceId))
    }

    /**
     * Switches the screen into its failed state: shows the message, relabels try again, hides the
     * edit toggle and sets backToCheckout so both exits lead to checkout.
     */
    private fun refreshGetApiFailed(value: String) {
        setLoading(false)
        viewBinding.lnErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = value
        viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
        backToCheckout = true
        viewBinding.tvTitle.setText(R.string.failed)
        viewBinding.pfEditToolbar.setVisible(false)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCardBookStripeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentCardBookStripeBinding.bind(view)

}
