/*
 * Lets a customer pay for an order with a saved card through the Checkout Android SDK, and handles
 * the 3DS step when the card needs it. At start the cached card list is shown and the newest card
 * is preselected. Tapping Pay runs a chain of requests: fetch the branch, check it is open for
 * this order type, confirm any pre-order time slot, then request the payment. A Pending result
 * opens the 3DS page in a WebView, and an Authorized result goes to the confirmation screen. The
 * isLoading flag blocks clicks while a request runs, and backToCheckout changes what Back does
 * once a failure has been shown.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.navArgs
import com.checkout.android_sdk.PaymentForm
import com.checkout.android_sdk.Utils.Environment
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCardBookCheckOutBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.CustomerOrder
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.ui.payment_methods.stripe.CardBookStripeFragmentDirections
import com.evnelia.utils.Util
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the card adapter's click listener, so each row tap either selects a card or, in delete
 * mode, deletes it.
 */
class CardBookCheckOutFragment : BaseNavFragment<CheckOutViewModel, FragmentCardBookCheckOutBinding>(),
    CardBookCheckOutAdapter.OnItemClickListener {

    override val viewModel: CheckOutViewModel by viewModel()

    /**
     * Navigation arguments carry the order, payment method, customer, branch and optional
     * pre-order time slot.
     */
    private val args: CardBookCheckOutFragmentArgs by navArgs()
    /**
     * Rebuilt on every list refresh and first set in initView; the later non-null assertions rely
     * on that order.
     */
    private var adapter: CardBookCheckOutAdapter? = null
    /**
     * Must be assigned before setLoading runs, because setLoading formats this order's subTotal.
     */
    private lateinit var customerOrder: CustomerOrder
    /**
     * The card to charge; requestPayment asserts it is non-null, and it is cleared when a card is
     * deleted.
     */
    private var checkOutInstrument: CheckOutInstrument? = null
    /**
     * The last payment returned by the server; checkPayment uses its id when sid is null.
     */
    private var paymentResponse: Payment? = null
    private var isLoading = false
    /**
     * Set by onApiFailed, so Back pops to the checkout screen instead of going up one step.
     */
    private var backToCheckout = false
    private lateinit var threeDSListener: PaymentForm.On3DSFinished
    /**
     * Kept so checkPayment can remove and destroy the 3DS page once a result arrives.
     */
    private var threeDSWebView: WebView? = null
    /**
     * Filled by the SDK 3DS listener and preferred over paymentResponse's id when checking the
     * payment.
     */
    private var sid: String? = null

    override fun initView() {
        super.initView()
        customerOrder = args.customerOrder
        // Uses the list cached on the shared main view model, so no network call is made on entry.
        setCardRecyclerView(mainViewModel.checkOutInstruments)
        setLoading(false)
        initCheckOut()

        var showPoweredLabel = false
        val company = mainViewModel.prefs.company!!
        // The powered-by label shows only when the company's web host ends with this suffix and
        // the order's gateway is "CheckOut", in any letter case.
        if (company.primaryWebHost?.endsWith(".shopfront.example") == true) {
            if ("CheckOut".equals(customerOrder.paymentGateway, ignoreCase = true)) {
                showPoweredLabel = true
            }
        }
        if (showPoweredLabel) {
            viewBinding.icPowered.setVisible(true)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            if (isLoading) return@setOnClickListener
            if (backToCheckout) {
                popBackStack(R.id.checkoutFragment, false)
            } else {
                navigateUp()
            }
        }
        // Reuses the Back logic, so after a failure Try again returns to the checkout screen.
        viewBinding.cvTryAgain.setOnClickListener {
            if (isLoading) return@setOnClickListener
            viewBinding.ivBack.performClick()
        }
        viewBinding.tvViewLastOrder.setOnClickListener {
        }
        viewBinding.tvProcessNewOrder.setOnClickListener {
        }
        viewBinding.pfEditToolbar.setOnClickListener {
            // Toggles delete mode for the rows; the label reads Done while delete mode is on and
            // Edit otherwise.
            adapter!!.delete = !adapter!!.delete
            viewBinding.pfEditToolbar.text = if (adapter!!.delete) {
                getString(R.string.done)
            } else {
                getString(R.string.edit)
            }
        }
        viewBinding.btnPayNow.setOnClickListener {
            if (isLoading) return@setOnClickListener
            if (checkOutInstrument != null) {
                getBranch()
            } else {
                showToast("Select card first")
            }
        }
        viewBinding.btnPayByNewCard.setOnClickListener {
            if (isLoading) return@setOnClickListener
            // Adding a new card is blocked while delete mode is on.
            if (adapter!!.delete) return@setOnClickListener
            navigate(
                CardBookCheckOutFragmentDirections
                    .actionToPayByCheckOutFragment(
                        args.paymentMethod,
                        customerOrder,
                        args.preOrderTimeSlot,
                        true
                    )
            )
        }
    }

    /**
     * In delete mode the card is deleted on the server and the list is reloaded. Loading stays on
     * until that reload or an error resets it.
     */
    override fun onItemClick(position: Int, delete: Boolean) {
        val checkOutInstrument = adapter!!.items[position] as CheckOutInstrument
        if (delete) {
            viewModel
                .deleteCheckOutInstrumentById(
                    checkOutInstrument.id!!,
                    checkOutInstrument.customerId
                )
                .observe(owner) {
                    if (it.isLoading()) {
                        setLoading(true)
                    } else if (it.isSuccess()) {
                        // Clearing the selection stops the deleted card from being charged; the
                        // reload then picks the newest card that remains.
                        this.checkOutInstrument = null
                        getCheckOutInstruments()
                    } else if (it.isError()) {
                        onError(R.string.delete_error)
                    }
                }
        } else {
            this.checkOutInstrument = checkOutInstrument
        }
    }

    private fun getCheckOutInstruments() {
        viewModel
            .findCheckOutInstruments(
                customerOrder.customerId!!,
                args.paymentMethod!!.id
            )
            .observe(owner) {
                // Both success and error end the load, and the list is rendered from it.data
                // either way. A null list hides the Pay and Edit controls.
                if (it.isSuccess() || it.isError()) {
                    setLoading(false)
                    setCardRecyclerView(it.data)
                }
            }
    }

    /**
     * Sorts the cards by id, newest first, and preselects the top one: ids 3, 7, 5 become 7, 5, 3,
     * and 7 is selected. Delete mode carries over only when the new list is not empty, so deleting
     * the last card leaves edit mode. The sorted list is written back to the shared cache.
     */
    private fun setCardRecyclerView(checkOutInstruments: List<CheckOutInstrument>?) {
        val hasItems = !checkOutInstruments.isNullOrEmpty()
        viewBinding.pfEditToolbar.setVisible(hasItems)
        viewBinding.btnPayNow.setVisible(hasItems)
        val items = checkOutInstruments?.sortedByDescending { it.id } ?: emptyList()
        val delete = adapter != null && adapter!!.delete && items.isNotEmpty()
        adapter = CardBookCheckOutAdapter(this, ArrayList(items))
        adapter!!.delete = delete
        adapter!!.setSelected(0)
        checkOutInstrument = items.firstOrNull()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.pfEditToolbar.text =
            if (adapter!!.delete) getString(R.string.done) else getString(R.string.edit)
        mainViewModel.checkOutInstruments = ArrayList(items)
    }

    private fun getBranch() {
        setLoading(true)
        // Loading emissions are skipped; any other result with no data counts as an error.
        viewModel.getBranch(customerOrder.branchId, false).observe(owner) {
            if (it.isLoading()) return@observe
            if (it.data != null) {
                checkStatus(it.data!!)
            } else {
                onError(R.string.response_error)
            }
        }
    }

    private fun checkStatus(branch: Branch) {
        // An inactive, offline or archived branch stops the payment before any slot or payment
        // request is made.
        if (!branch.active || branch.offline || branch.archive) {
            onError(R.string.text_not_accepting_orders)
            return
        }
        val canOrderNOW = Util.canOrderWithOrderType(
            branch, customerOrder.orderType, "NOW"
        )
        val canOrderLATER = Util.canOrderWithOrderType(
            branch, customerOrder.orderType, "LATER"
        )
        // An order that is not pre-ordered needs the branch to accept NOW orders. A pre-order
        // needs LATER and, when a time slot was chosen, that slot confirmed first. Every other
        // case reports the location as closed.
        if (canOrderNOW && !customerOrder.preOrdered) {
            requestPayment()
            return
        }
        if (canOrderLATER && customerOrder.preOrdered) {
            if (args.preOrderTimeSlot != null) {
                confirmPreOrderTimeSlot()
            } else {
                requestPayment()
            }
            return
        }
        onError(R.string.location_is_closed)
    }

    private fun confirmPreOrderTimeSlot() {
        viewModel
            .confirmPreOrderTimeSlot(
                args.customer.id,
                args.preOrderTimeSlot!!
            )
            .observe(owner) {
                if (it.isSuccess()) {
                    // The server answers whether the slot is still free. An empty error string
                    // resets loading without a toast, and the dialog explains the problem instead.
                    if (it.data == true) {
                        requestPayment()
                    } else {
                        onError("")
                        showTimeSlotNotAvailableDialog()
                    }
                } else if (it.isError()) {
                    onApiFailed(R.string.stripe_payment_error)
                }
            }
    }

    /**
     * Reads the gateway settings and matches keys in any letter case. Environment defaults to
     * sandbox, and any other value means live. Without a public API key the form gets no key and
     * no 3DS listener.
     */
    private fun initCheckOut() {
        if (context == null) return
        var environment = Environment.SANDBOX
        var apiKey: String? = null
        args.paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.let { mutableList ->
            mutableList.find { it.key?.lowercase() == "environment" }?.let {
                environment = if (it.value?.lowercase() == "sandbox") Environment.SANDBOX else Environment.LIVE
            }
            apiKey = mutableList.find { it.key?.lowercase() == "public_api_key" }?.value
        }
        if (apiKey == null) {
            showToast("Api key not found")
            return
        }
        viewBinding.checkoutCardForm
            .setEnvironment(environment)
            .setKey(apiKey!!)
        threeDSListener = object : PaymentForm.On3DSFinished {
            // Success and error both query the server for the payment's real state instead of
            // trusting the SDK callback.
            override fun onSuccess(token: String) {
                sid = token
                checkPayment()
            }

            override fun onError(errorMessage: String?) {
                sid = errorMessage
                checkPayment()
            }
        }
        viewBinding.checkoutCardForm.set3DSListener(threeDSListener)
    }

    private fun checkPayment() {
        viewModel.findPaymentByPaymentId(
            sid ?: paymentResponse!!.id,
            args.paymentMethod!!.id
        )
            .observe(owner) {
                // Every result that is no longer loading hides the card form and tears down the
                // 3DS WebView, so the page cannot fire again.
                if (!it.isLoading()) {
                    viewBinding.checkoutCardForm.setVisible(false)
                    threeDSWebView?.let { webView ->
                        viewBinding.checkoutCardForm.removeView(webView)
                        webView.destroy()
                    }
                    threeDSWebView = null
                }
                if (it.isSuccess()) {
                    paymentResponse = it.data
                    // Status is compared in any letter case; every status other than Authorized
                    // goes to the failure panel.
                    if ("Authorized".lowercase() == paymentResponse?.status?.lowercase()) {
                        goToOrderConfirmation()
                    } else {
                        onPaymentFailed(it.data)
                    }
                } else if (it.isError()) {
                    // The toolbar was hidden by handle3DS, so it is shown again before reporting
                    // the error.
                    viewBinding.toolBar.setVisible(true)
                    onError(R.string.response_error)
                }
            }
    }

    private fun requestPayment() {
        val company = mainViewModel.prefs.company!!
        val webHost = company.primaryWebHost
        // The amount is sent in minor units, rounded up: a subtotal of 12.345 becomes 1234.5 and
        // then 1235.
        val value = customerOrder.subTotal!!.multiply(BigDecimal("100"))
        val payment = Payment()
        payment.amount = value.setScale(0, BigDecimal.ROUND_UP).toLong()
        payment.paymentMethodId = args.paymentMethod!!.id
        payment.customerOrderId = customerOrder.id
        payment.customerId = args.customer.id
        payment.sourceType = "id"
        payment.checkOutInstrumentId = checkOutInstrument!!.checkoutInstrumentId
        payment.reference = customerOrder.transId
        payment.threeDSEnabled = true
        payment.attemptN3D = false
        payment.riskEnabled = true
        // These return URLs contain the "checkout/success" and "checkout/failure" paths that
        // handle3DS looks for.
        payment.successURL = "https://${webHost}/checkout/success?companyId=${company.id}"
        payment.failureURL = "https://${webHost}/checkout/failure?companyId=${company.id}"
        payment.paymentIP = Util.getIpv4HostAddress()
        payment.reUseCard = true
        payment.saveInstrument = false
        viewModel.requestPayment(payment).observe(owner) {
            if (it.isSuccess()) {
                paymentResponse = it.data
                // Pending means the card needs 3DS, Authorized means paid, and any other status is
                // shown as a decline.
                when {
                    "Pending".lowercase() == paymentResponse?.status?.lowercase() -> {
                        handle3DS(
                            it.data!!.redirectURL,
                            "checkout/success",
                            "checkout/failure"
                        )
                    }
                    "Authorized".lowercase() == paymentResponse?.status?.lowercase() -> {
                        goToOrderConfirmation()
                    }
                    else -> {
                        onPaymentFailed(it.data)
                    }
                }
            } else if (it.isError()) {
                onError(R.string.response_error)
            }
        }
    }

    /**
     * Hides the toolbar and puts a full-size WebView inside the card form container to show the
     * 3DS page.
     */
    private fun handle3DS(
        url: String?,
        successUrl: String,
        failUrl: String
    ) {
        viewBinding.toolBar.setVisible(false)
        viewBinding.checkoutCardForm.setVisible(true)
        WebView(requireContext()).also {
            it.loadUrl(url!!)
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            // Once the 3DS page redirects to the success or failure page, look up the payment result
            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, loadingUrl: String): Boolean {
                    // This is a substring match, so any URL containing either path counts.
                    // Returning true keeps the WebView from loading that page while the payment
                    // state is checked.
                    if (loadingUrl.contains(successUrl) || loadingUrl.contains(failUrl)) {
                        checkPayment()
                        return true
                    }
                    return false
                }
            }
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            viewBinding.checkoutCardForm.addView(it)
            threeDSWebView = it
        }
    }

    private fun goToOrderConfirmation() {
        setLoading(false)
        navigate(
            CardBookStripeFragmentDirections
                .actionToConfirmationFragment(
                    false,
                    args.branch,
                    customerOrder,
                    args.customer,
                    true
                )
        )
    }

    /**
     * While loading, the pay button is disabled and its title is blank. Otherwise it shows "Pay
     * now (amount)" using the order's subtotal.
     */
    private fun setLoading(loading: Boolean) {
        isLoading = loading
        viewBinding.btnPayNow.isEnabled = !loading
        if (loading) {
            viewBinding.circularProgress.show()
            viewBinding.tvTitlePay.text = ""
        } else {
            viewBinding.circularProgress.hide()
            viewBinding.tvTitlePay.text = String.format(
                "%s (%s)",
                getString(R.string.pay_now),
                formatMoney(customerOrder.subTotal)
            )
        }
    }

    private fun onError(resId: Int) = onError(getString(resId))

    /**
     * Resets loading and shows a toast only for a non-empty message.
     */
    private fun onError(error: String?) {
        setLoading(false)
        if (!error.isNullOrEmpty()) showToast(error)
    }

    /**
     * Builds the decline message. A known 3DS code (n, u or a) gives a fixed sentence. Without
     * one, the action summaries are joined line by line, but a top-level responseSummary replaces
     * them: actions "Declined" and "Retry" with summary "Insufficient funds" give just
     * "Insufficient funds". If nothing is left, the generic payment error is shown.
     */
    private fun onPaymentFailed(payment: Payment?) {
        viewBinding.toolBar.setVisible(true)
        viewBinding.checkoutCardForm.setVisible(false)
        var text = when (payment?.threeDSAuthenticationResponse?.lowercase()) {
            "n" -> "Authentication failed.\n"
            "u" -> "Authentication could not be completed owing to technical or other problems.\n"
            "a" -> "Authentication was attempted but could not be completed.\n"
            else -> ""
        }
        if (text.isBlank()) {
            payment?.paymentActionSummaries?.forEach { action ->
                text += "${action.responseSummary}\n"
            }
            payment?.responseSummary?.let {
                text = it
            }
        }
        onApiFailed(
            if (text.isBlank()) {
                getString(R.string.stripe_payment_error)
            } else {
                "Your payment was declined due to the following reason(s):\n $text"
            }
        )
    }

    private fun onApiFailed(errorResId: Int) = onApiFailed(getString(errorResId))

    /**
     * Shows the failure panel, relabels Try again to go back to checkout, and makes Back pop to
     * the checkout screen.
     */
    private fun onApiFailed(error: String?) {
        setLoading(false)
        viewBinding.lnErrorMessage.visibility = View.VISIBLE
        viewBinding.tvErrorMessage.text = error
        viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
        backToCheckout = true
        viewBinding.tvTitle.setText(R.string.failed)
        viewBinding.pfEditToolbar.setVisible(false)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCardBookCheckOutBinding {
        // Inflates the layout without attaching it; the fragment base class adds it to the
        // container.
        return FragmentCardBookCheckOutBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentCardBookCheckOutBinding {
        return FragmentCardBookCheckOutBinding.bind(view)
    }
}
