/*
 * Collects card details in the Checkout SDK payment form, turns them into a card token, checks
 * that the branch can take the order, and then charges it through the view model. Control runs
 * from form submit to onTokenGenerated, getBranch, checkStatus, an optional pre-order slot
 * confirmation, and then requestPayment. An "authorized" status opens order confirmation,
 * "pending" loads the 3DS page in a WebView inside the form, and any other status shows the
 * failure panel. After 3DS, checkPayment fetches the payment again to decide the outcome. The
 * fields token, paymentResponse and sid carry data between these steps, and isLoading drives the
 * enabled state and the pay button label.
 */
package com.evnelia.ui.payment_methods.checkout

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import com.checkout.android_sdk.Input.MonthInput
import com.checkout.android_sdk.Input.YearInput
import com.checkout.android_sdk.PaymentForm
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.Environment
import com.checkout.android_sdk.network.NetworkError
import com.google.android.material.textfield.TextInputLayout
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddCardCheckOutBinding
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeFromParent
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setMarginsDP
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.utils.Util
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayByCheckOutFragment : BaseNavFragment<CheckOutViewModel, FragmentAddCardCheckOutBinding>() {
    override val viewModel: CheckOutViewModel by viewModel()
    private val args by navArgs<PayByCheckOutFragmentArgs>()

    private lateinit var customer: Customer
    private lateinit var customerOrder: CustomerOrder

    private var paymentMethod: PaymentMethod? = null
    private var backToCheckout = false

    private var paymentResponse: Payment? = null
    private var token: String? = null
    private var sid: String? = null
    private lateinit var env: Environment

    override fun initView() {
        super.initView()

        // Requires a customer to be stored in prefs before this screen opens.
        customer = mainViewModel.prefs.customer!!

        paymentMethod = args.paymentMethod
        customerOrder = args.customerOrder

        // The key is matched ignoring case. A value of "sandbox" in any case gives SANDBOX and any
        // other value, such as "Live", gives LIVE. A missing method, integration or parameter also
        // gives SANDBOX.
        env = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.firstOrNull {
            it.key?.lowercase() == "environment"
        }?.let {
            (it.value?.lowercase() == "sandbox").then(Environment.SANDBOX) ?: Environment.LIVE
        } ?: Environment.SANDBOX

        // The form gets the public key under the environment worked out above. If no such
        // parameter exists, only a toast is shown and the form has no key.
        paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.firstOrNull {
            it.key?.lowercase() == "public_api_key"
        }?.value?.let {
            viewBinding.checkoutCardForm.setEnvironment(env)
                .setKey(it)
        } ?: showToast("Api key not found")

        // Setting this to false also writes the "pay now (subtotal)" label, so it has to come
        // after customerOrder is assigned.
        isLoading = false

        // The form stays invisible for 200 ms. The two tree walks run only after that, so they
        // restyle whatever children the form has built by then.
        viewBinding.checkoutCardForm.includeBilling(false)
        viewBinding.checkoutCardForm.setInvisible(true)
        runAfter(200L) {
            viewBinding.checkoutCardForm.setVisible(true)
            findViews(viewBinding.checkoutCardForm)
            findTextInputLayouts(viewBinding.checkoutCardForm)
        }

        val company = mainViewModel.prefs.company!!
        // isOTWebHost is true only when the company's primary host ends with the fixed suffix. A
        // null host counts as false, and the badge also needs the order's gateway to equal
        // "CheckOut", ignoring case.
        val isOTWebHost = company.primaryWebHost?.endsWith(".shopfront.example") ?: false

        if (isOTWebHost && "CheckOut".equals(customerOrder.paymentGateway, true))
            viewBinding.icPowered.setVisible(true)
    }

    /**
     * Set after the first successful match so later recursive calls return at once and the
     * restyling happens only once.
     */
    private var viewsFound = false
    /**
     * The SDK form's own pay button. It stays hidden, btnSubmit clicks it, and it stays null if
     * the expected layout is not found.
     */
    private var formPayBtn: Button? = null

    // Hides the SDK form's own header and pay button and moves the save-card checkbox into the form
    private fun findViews(v: View) {
        // Views that are not groups, and empty groups, get a child count of 0 and return
        // immediately.
        val childCount = (v is ViewGroup).then((v as ViewGroup).childCount) ?: 0
        if (childCount <= 0 || viewsFound) {
            return
        }

        (v as? ViewGroup)?.also { vg ->
            for (i in 0 until vg.childCount) {
                val c = vg.getChildAt(i)
                // A LinearLayout that directly holds a HorizontalScrollView is taken as the form
                // root. Its children at index 0 and 1 are hidden and index 8 is expected to be the
                // pay row. If that index is missing, getChildAt returns null and no button is
                // found.
                if (c is HorizontalScrollView && v is LinearLayout) {
                    vg.getChildAt(0).setVisible(false)
                    vg.getChildAt(1).setVisible(false)

                    val payLayout = vg.getChildAt(8) as? LinearLayout
                    formPayBtn = payLayout?.getChildAt(0) as? Button

                    // The custom pay area is shown only when the SDK button exists, because
                    // btnSubmit can only forward clicks to it.
                    formPayBtn?.also { fpb ->
                        fpb.setVisible(false)
                        viewBinding.payContainer.setVisible(true)
                    }

                    // The checkbox must leave its current parent first, since Android throws if a
                    // view that already has a parent is added elsewhere.
                    viewBinding.cbSaveCard.removeFromParent()
                    viewBinding.cbSaveCard.buttonTintList = ColorStateList.valueOf(mainViewModel.config.activeColor)

                    val lp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        setMarginsDP(requireContext(), 4, 0, 4, 0)
                    }

                    payLayout?.addView(viewBinding.cbSaveCard, lp)
                    viewBinding.cbSaveCard.setVisible(true)

                    viewsFound = true
                    break
                }

                // Depth-first search. The break only ends the current level, but viewsFound makes
                // every outer recursive call return on entry.
                if (c is ViewGroup) {
                    findViews(c)
                }
            }
        }
    }

    /**
     * Walks the whole tree with no stop flag, giving every TextInputLayout a white box background.
     */
    private fun findTextInputLayouts(v: View) {
        val childCount = (v is ViewGroup).then((v as ViewGroup).childCount) ?: 0
        if (childCount <= 0) {
            return
        }

        (v as? ViewGroup)?.also { vg ->
            for (i in 0 until vg.childCount) {
                val c = vg.getChildAt(i)

                (c as? TextInputLayout)?.also { til ->
                    til.setBoxBackgroundColor(fetchColor(R.color.white))
                }

                // Colours the parent group, not the month or year input itself.
                if (c is MonthInput || c is YearInput) {
                    v.setBackgroundColor(fetchColor(R.color.white))
                }

                if (c is ViewGroup) {
                    findTextInputLayouts(c)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // After onApiFailed sets backToCheckout, back pops to checkoutFragment and keeps it on the
        // stack. Otherwise it goes up one step.
        viewBinding.ivBack.setOnClickListener {
            if (backToCheckout)
                popBackStack(R.id.checkoutFragment, false)
            else
                navigateUp()
        }
        viewBinding.cvTryAgain.setOnClickListener {
            // Try again reuses the back logic, so it follows the same backToCheckout rule.
            viewBinding.ivBack.performClick()
        }

        viewBinding.btnSubmit.setOnClickListener {
            // Does nothing while formPayBtn is null.
            formPayBtn?.performClick()
        }

        viewBinding.checkoutCardForm.setFormListener(object : PaymentForm.PaymentFormCallback {
            override fun onFormSubmit() {
                hideKeyboard()
                isLoading = true
            }

            override fun onTokenGenerated(response: CardTokenisationResponse?) {
                // Kept for requestPayment, which sends it as the payment's sourceToken.
                token = response?.token

                getBranch()
            }

            override fun onError(response: CardTokenisationFail?) {
                // Clears loading so the user can correct the card and submit again.
                isLoading = false
                showToast("${getString(R.string.response_error)}: ${response?.errorType}")
            }

            override fun onNetworkError(error: NetworkError?) {
                isLoading = false
                showToast(R.string.no_internet)
            }

            override fun onBackPressed() {
                // The form is cleared before the back action runs.
                viewBinding.checkoutCardForm.clearForm()
                viewBinding.ivBack.performClick()
            }

        })

        // Both outcomes end in checkPayment. On error, the string the SDK passes is stored in sid,
        // and checkPayment then looks up that value instead of paymentResponse's id.
        threeDSListener = object : PaymentForm.On3DSFinished {
            override fun onSuccess(token: String?) {
                checkPayment()
            }

            override fun onError(errorMessage: String?) {
                sid = errorMessage
                checkPayment()
            }

        }

        viewBinding.checkoutCardForm.set3DSListener(threeDSListener)
    }

    private fun getBranch() {
        // Loading emissions are ignored, and a result without data ends in a response_error toast.
        viewModel.getBranch(customerOrder.branchId, false)
            .observe(owner) {
                if (it.isLoading)
                    return@observe

                if (it.data != null) {
                    checkStatus(it.data!!)
                } else onError(R.string.response_error)
            }
    }

    private fun checkStatus(branch: Branch) {
        // Checks run in order and the first failure wins. Example: a pre-ordered order whose order
        // type is not allowed "LATER" gets location_is_closed, even if "NOW" would be allowed.
        if (!branch.active || branch.offline || branch.archive) {
            onError(R.string.text_not_accepting_orders)
        } else if (!Util.canOrderWithOrderType(
                branch,
                customerOrder.orderType,
                "NOW"
            ) && !customerOrder.preOrdered
        ) {
            onError(R.string.location_is_closed)
        } else if (!Util.canOrderWithOrderType(
                branch,
                customerOrder.orderType,
                "LATER"
            ) && customerOrder.preOrdered
        ) {
            onError(R.string.location_is_closed)
        } else {
            // A time slot is confirmed only for pre-orders that came with a slot argument. All
            // other orders are paid directly.
            if (customerOrder.preOrdered) {
                if (args.preOrderTimeSlot != null) {
                    confirmPreOrderTimeSlot()
                } else {
                    requestPayment()
                }
            } else requestPayment()
        }
    }

    private fun checkPayment() {
        // The WebView lives inside checkoutCardForm, so hiding the form also hides the 3DS page.
        viewBinding.checkoutCardForm.setVisible(false)
        viewBinding.payContainer.setVisible(formPayBtn != null)

        viewModel.findPaymentByPaymentId(
            sid ?: paymentResponse!!.id,
            paymentMethodId = paymentMethod!!.id
        ).observe(owner) {
            // Loading clears on any final result, success or error.
            if (!it.isLoading) {
                isLoading = false
            }

            if (it.isSuccess) {
                paymentResponse = it.data

                // Only "authorized", in any case, counts as success here. A status still "pending"
                // goes to the failure panel.
                when (paymentResponse?.status?.lowercase()) {
                    "authorized" -> goToOrderConfirmation()
                    else -> onPaymentFailed(paymentResponse)
                }
            } else if (it.isError) {
                onError(R.string.response_error)
            }
        }
    }

    private fun requestPayment() {
        val company = mainViewModel.prefs.company!!
        val backURL = "https://${company.primaryWebHost}"
        // The amount is sent in minor units. The subtotal is multiplied by 100 and rounded up to a
        // whole number, so 12.345 becomes 1234.5 and then 1235, while 12.30 becomes 1230.
        val subTotal = customerOrder.subTotal!!.multiply(BigDecimal("100"))

        val payment = Payment().apply {
            amount = subTotal.setScale(
                0,
                BigDecimal.ROUND_UP
            ).toLong()
            paymentMethodId = paymentMethod!!.id
            customerOrderId = customerOrder.id
            customerId = customer.id
            sourceType = "token"
            sourceToken = token
            reference = customerOrder.transId

            threeDSEnabled = true
            attemptN3D = false
            riskEnabled = true
            // Both URLs sit on the company's host and contain "checkout/success" or
            // "checkout/failure", which handle3DS watches for in the 3DS redirect.
            successURL = "$backURL/checkout/success?companyId=${company.id}"
            failureURL = "$backURL/checkout/failure?companyId=${company.id}"
            paymentIP = Util.getIpv4HostAddress()
            reUseCard = false
            // Whether the card is stored follows the checkbox moved into the SDK pay row.
            saveInstrument = viewBinding.cbSaveCard.isChecked
        }

        viewModel.requestPayment(payment).observe(owner) {
            if (it.isSuccess) {
                paymentResponse = it.data

                // "pending" means 3DS is required, so the redirect URL from the response is opened
                // in a WebView.
                when (paymentResponse?.status?.lowercase()) {
                    "authorized" -> goToOrderConfirmation()
                    "pending" -> handle3DS(
                        paymentResponse?.redirectURL,
                        "checkout/success",
                        "checkout/failure"
                    )
                    else -> onPaymentFailed(paymentResponse)
                }
            } else if (it.isError) {
                onError(R.string.response_error)
            }
        }
    }

    private fun handle3DS(url: String?, successUrlPart: String, failUrlPart: String) {
        // The toolbar and pay area are hidden so the 3DS page fills the screen. onPaymentFailed
        // shows the toolbar again.
        isLoading = true
        viewBinding.toolBar.setVisible(false)
        viewBinding.payContainer.setVisible(false)

        // This static call turns off remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)

        val webView = WebView(requireContext()).apply {
            loadUrl(url!!)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // Once the 3DS page redirects back to the shop, the payment status is checked
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The match is a substring test, and success and failure parts are handled the
                    // same way. The payment status fetched by checkPayment decides the outcome,
                    // not the URL.
                    if (url != null && (url.contains(successUrlPart) || url.contains(failUrlPart))) {
                        // Stops loading the shop page so it never appears inside the WebView.
                        view?.stopLoading()
                        checkPayment()
                    }
                }
            }

            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        viewBinding.checkoutCardForm.addView(webView)
    }

    private var loading = false
    /**
     * The setter disables the form and both pay buttons while loading and swaps the label for the
     * spinner. Because it reads viewBinding and customerOrder, it can only be set after the view
     * exists and initView has assigned the order.
     */
    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
            viewBinding.checkoutCardForm.isEnabled = !value
            viewBinding.btnSubmit.isEnabled = !value
            formPayBtn?.isEnabled = !value
            if (value) {
                viewBinding.circularProgress.show()
                viewBinding.tvPayBtn.text = ""
            } else {
                viewBinding.circularProgress.hide()
                viewBinding.tvPayBtn.text = String.format(
                    "%s (%s)",
                    getString(R.string.pay_now),
                    formatMoney(customerOrder.subTotal)
                )
            }
        }

    private fun confirmPreOrderTimeSlot() {
        // Requires a slot argument, which checkStatus checks before calling this.
        viewModel.confirmPreOrderTimeSlot(customer.id, args.preOrderTimeSlot!!)
            .observe(owner) {
                if (it.isSuccess) {
                    // false or null data calls onError with no message, which only clears loading,
                    // and then shows the slot dialog.
                    if (it.data == true) {
                        requestPayment()
                    } else {
                        onError()
                        showTimeSlotNotAvailableDialog()
                    }
                } else if (it.isError) {
                    onApiFailed(R.string.stripe_payment_error)
                }
            }
    }

    private fun goToOrderConfirmation() {
        // Sends the branch held by mainViewModel, not the branch fetched in getBranch.
        val branch = mainViewModel.branch
        navigate(
            PayByCheckOutFragmentDirections.actionToConfirmationFragment(
                false,
                branch,
                customerOrder,
                customer,
                true
            )
        )
    }

    private fun onError(@StringRes message: Int) {
        onError(getString(message))
    }

    /**
     * Calling with the default empty message clears loading without a toast.
     */
    private fun onError(message: String = "") {
        isLoading = false
        if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    private fun onPaymentFailed(payment: Payment?) {
        viewBinding.toolBar.setVisible(true)

        // The 3DS response code is matched ignoring case. Codes other than "a", "n" and "u" give
        // an empty message.
        var message = when (payment?.threeDSAuthenticationResponse?.lowercase()) {
            "a" -> "Authentication was attempted but could not be completed.\n"
            "n" -> "Authentication failed.\n"
            "u" -> "Authentication could not be completed owing to technical or other problems.\n"
            else -> ""
        }

        // With no 3DS message, each action summary is added as its own line. Example: "Declined"
        // and "Risk" give "Declined\nRisk\n". A non-null top-level responseSummary then replaces
        // that whole text.
        if (message.isBlank()) {
            payment?.paymentActionSummaries?.also { summaries ->
                summaries.forEach {
                    message += "${it.responseSummary}\n"
                }
            }

            payment?.responseSummary?.also {
                message = it
            }
        }

        // A blank result falls back to the generic stripe_payment_error string. Otherwise the
        // reasons get a declined prefix.
        message = message.isBlank().then(getString(R.string.stripe_payment_error))
            ?: "Your payment was declined due to the following reason(s):\n $message"

        onApiFailed(message)
    }

    private fun onApiFailed(@StringRes errorMessage: Int) {
        onApiFailed(getString(errorMessage))
    }

    private fun onApiFailed(errorMessage: String) {
        // Clears loading first, so the label and buttons reset before the panel is shown.
        onError()

        viewBinding.payContainer.setVisible(false)
        viewBinding.checkoutCardForm.isEnabled = true

        viewBinding.lnErrorMessage.setVisible(true)
        viewBinding.tvErrorMessage.text = errorMessage

        viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
        viewBinding.tvTitle.setText(R.string.failed)
        // From now on, back and try again pop to checkoutFragment instead of going up one step.
        backToCheckout = true
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCardCheckOutBinding = FragmentAddCardCheckOutBinding.inflate(
        inflater, container, false
    )

    override fun bindViewBinding(view: View): FragmentAddCardCheckOutBinding =
        FragmentAddCardCheckOutBinding.bind(view)

    /**
     * Assigned in initListeners, so reading it earlier throws.
     */
    internal lateinit var threeDSListener: PaymentForm.On3DSFinished
}
