/*
 * Collects card details, and a billing address when the payment method asks for a postal code,
 * then checks the branch can still take the order and charges the order subtotal through Stripe.
 * On submit, loadData fetches the branch and setOpenStatuses picks a path. A pre-ordered order
 * with a time slot is rechecked by confirmPreOrderTimeSlot. Then createPaymentIntent asks the
 * backend for a client secret, and confirmPayment creates a Stripe payment method and starts
 * confirmation, whose result arrives in onActivityResult. After a successful charge, a chain
 * starting at createSetupIntent tries to store the card for the customer, and every branch of it
 * ends at order confirmation. Failures of the intent, payment method and confirmation steps go
 * through onApiFailed, which replaces the form with an error panel and makes back return to
 * checkout.
 */
package com.evnelia.ui.payment_methods.stripe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddCardStripeBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.utils.Util
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.ShippingInformation
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.ShippingInfoWidget
import org.koin.android.ext.android.get
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @property args The arguments used for navigating to this fragment.
 */
class PayByStripeFragment
    : BaseNavFragment<StripeViewModel, FragmentAddCardStripeBinding>() {
    /** Arguments used for navigating to this fragment. */
    private val args: PayByStripeFragmentArgs by navArgs()

    // Copied from the navigation arguments in initView, so it must not be read before initView
    // runs.
    private lateinit var customer: Customer
    // Holds the integration params that supply the postal-code flag, the Stripe public key and the
    // connect account, and its id is sent with every backend request.
    private var paymentMethod: PaymentMethod? = null
    // Id of the Stripe payment method created in confirmPayment, which the card-saving chain needs
    // after the charge succeeds.
    private var stripePaymentMethodId: String? = null
    // Set by onApiFailed so that back and try-again pop to the checkout screen instead of going up
    // one step.
    private var backToCheckout = false
    private lateinit var customerOrder: CustomerOrder
    // Built in confirmPayment and reused in onActivityResult, which rebuilds it when it is not yet
    // set.
    private lateinit var stripe: Stripe
    // True only when the billing address widget is shown, and it controls both its validation in
    // loadData and whether billing details are sent to Stripe.
    private var shippingInformationEnable = false
    // Scoped to the main navigation graph, so other fragments in that graph share this instance
    // and its state, and the factory gets its three dependencies from Koin.
    override val viewModel by navGraphViewModels<StripeViewModel>(R.id.main_navigation) {
        StripeViewModel.Factory(get(), get(), get())
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCardStripeBinding {
        return FragmentAddCardStripeBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentAddCardStripeBinding {
        return FragmentAddCardStripeBinding.bind(view)
    }

    // Copies the navigation arguments into fields, resets the pay button through onError with no
    // message, and sets up the address widget from the postal-code flag.
    override fun initView() {
        super.initView()
        customer = args.customer
        paymentMethod = args.paymentMethod
        customerOrder = args.customerOrder
        // The save-card box is checked and hidden here, so onActivityResult goes on to card saving
        // unless something else unchecks it.
        viewBinding.ckbSaveCard.isChecked = true
        viewBinding.ckbSaveCard.setVisible(false)
        onError()

        // Finds the first integration param whose key is require_billing_postal_code, or null when
        // the payment method, its integration or its params are missing.
        val requirePostalCode = paymentMethod?.paymentMethodIntegration
            ?.paymentMethodIntegrationParams?.firstOrNull { pmp -> pmp.key == "require_billing_postal_code" }?.value

        // Comparing the string form means a null value becomes "null" and hides the widget, and
        // only the exact lowercase value "true" shows it.
        if (requirePostalCode.toString() == "true") {
            viewBinding.shippingInfoWidget.visibility = View.VISIBLE
            shippingInformationEnable = true
            val fields: List<ShippingInfoWidget.CustomizableShippingField> = ArrayList(
                listOf(
                    ShippingInfoWidget.CustomizableShippingField.City,
                    ShippingInfoWidget.CustomizableShippingField.State,
                    ShippingInfoWidget.CustomizableShippingField.Phone,
                )
            )
            viewBinding.shippingInfoWidget.setHiddenFields(fields)
            var postalCode = ""
            var addressLine1 = ""
            var addressLine2 = ""
            // Address fields on the order take precedence, and the customer's default addresses
            // are used only when the order has no field list.
            if (customerOrder.customerOrderAddress?.customerOrderAddressFields != null) {
                // Field names are lowercased before matching, so "PostCode" and "postcode" both
                // fill postalCode, and a later field with the same name overwrites an earlier one.
                customerOrder.customerOrderAddress?.customerOrderAddressFields?.forEach { address ->
                    when (address.fieldName.lowercase()) {
                        "postcode" -> {
                            postalCode = address.fieldValue
                        }

                        "addressline1" -> {
                            addressLine1 = address.fieldValue
                        }

                        "addressline2" -> {
                            addressLine2 = address.fieldValue
                        }
                    }
                }
            } else {
                // When more than one address is marked default, their fields are read in order and
                // the last match for each name wins.
                customer.addresses?.filter { address ->
                    address.isDefault == true
                }?.forEach { address ->
                    address.addressFields?.forEach { addr ->
                        when (addr.fieldName.lowercase()) {
                            "postcode" -> {
                                postalCode = addr.fieldValue
                            }

                            "addressline1" -> {
                                addressLine1 = addr.fieldValue
                            }

                            "addressline2" -> {
                                addressLine2 = addr.fieldValue
                            }
                        }
                    }
                }
            }
            // The country comes from the company locale and needs a company in the main view
            // model, while the name joins first and last name with a space, giving a single space
            // when both are null.
            val shippingInformation = ShippingInformation(
                com.stripe.android.model.Address.Builder()
                    .setCity(null)
                    .setCountry(getMainViewModel().company!!.companyLocale?.country)
                    .setLine1(addressLine1)
                    .setLine2(addressLine2)
                    .setPostalCode(postalCode)
                    .setState(null).build(),
                "${customer.firstName.orEmpty()} ${customer.lastName.orEmpty()}",
                null
            )
            viewBinding.shippingInfoWidget.populateShippingInfo(shippingInformation)
        } else {
            viewBinding.shippingInfoWidget.visibility = View.GONE
            shippingInformationEnable = false
        }
        // The card widget is hidden and then shown again after a delay, and only then are its
        // inner input layouts restyled.
        viewBinding.cardMultilineWidget.setVisible(false)
        runAfter(200) {
            viewBinding.cardMultilineWidget.setVisible(true)
            findTextInputLayouts(viewBinding.cardMultilineWidget)
        }
    }

    /**
     * Change custom stripe view
     */
    private fun findTextInputLayouts(view: View?) {
        // Walks the view tree depth first and gives every nested TextInputLayout the app's
        // edit-text background, including layouts inside other layouts.
        if (view !is ViewGroup) return
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is TextInputLayout) {
                child.setBackgroundResource(R.drawable.bg_edit_text_auth)
            }
            if (child is ViewGroup) findTextInputLayouts(child)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            // After onApiFailed this pops back to the checkout screen, keeping checkout on the
            // stack, and otherwise it simply navigates up.
            if (backToCheckout) {
                popBackStack(R.id.checkoutFragment, false)
            } else {
                navigateUp()
            }
        }
        viewBinding.cvTryAgain.setOnClickListener {
            viewBinding.ivBack.performClick()
        }
        viewBinding.btnSubmit.setOnClickListener {
            loadData()
        }
    }

    // Refuses to start when the card widget has no valid card or the shown address fails
    // validation, and otherwise reloads the current branch so open status is checked against fresh
    // data.
    private fun loadData() {
        if (viewBinding.cardMultilineWidget.card == null) {
            showToast(R.string.invalid_card_data)
            return
        }
        if (shippingInformationEnable && !viewBinding.shippingInfoWidget.validateAllFields()) {
            showToast(R.string.invalid_card_data)
            return
        }
        hideKeyboard()
        // Needs a branch in the main view model, and while loading the pay button is disabled with
        // its label cleared until onError or a later step restores it.
        viewModel.getBranch(getMainViewModel().branch!!.id, isLoadDelivery = false, isLoadMenu = false).observe(owner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    setOpenStatuses(resource.data!!)
                }
                Status.LOADING -> {
                    viewBinding.apply {
                        auLinearProgress.show()
                        tvPayBtn.text = ""
                        btnSubmit.isEnabled = false
                    }
                }
                else -> onError()
            }
        }
    }

    /**
     * Set open statuses order type based on Branch entity
     * @param branch Branch
     */
    private fun setOpenStatuses(branch: Branch) {
        // An inactive, offline or archived branch stops the payment before any intent is created.
        if (!branch.active || branch.offline || branch.archive) {
            onError(R.string.text_not_accepting_orders)
            return
        }
        val hasOpenNow = Util.canOrderWithOrderType(branch, customerOrder.orderType, "NOW")
        val hasOpenLater = Util.canOrderWithOrderType(branch, customerOrder.orderType, "LATER")

        // An order for now needs NOW ordering to be open, and a pre-order needs LATER ordering.
        // For example, a pre-order at a branch with only NOW open gets the closed message.
        when {
            hasOpenNow && !customerOrder.preOrdered -> {
                createPaymentIntent()
            }

            hasOpenLater && customerOrder.preOrdered -> {
                // With no time slot argument the pre-order is paid at once, and with one the slot
                // is rechecked first.
                if (null == args.preOrderTimeSlot) {
                    createPaymentIntent()
                } else {
                    confirmPreOrderTimeSlot()
                }
            }

            else -> onError(R.string.location_is_closed)
        }
    }

    /**
     * Confirms the selected pre-order time slot is still available before paying,
     * otherwise shows the time slot not available dialog.
     */
    private fun confirmPreOrderTimeSlot() {
        // Check pickup time ( the time slot is available)
        viewModel.confirmPreOrderTimeSlot(
            customer.id,
            args.preOrderTimeSlot!!
        ).observe(owner) { resource ->
            if (resource.isSuccess) {
                // A successful check that returns false resets the button and shows the slot
                // dialog instead of paying.
                if (resource.data == true) {
                    createPaymentIntent()
                } else {
                    onError()
                    showTimeSlotNotAvailableDialog()
                }
            } else if (resource.isError) {
                // The response code is added to the message so the error panel shows which step
                // failed.
                onApiFailed(getString(R.string.stripe_payment_error) + "\n-confirmPreOrderTimeSlot -" + resource.code)
            }
        }
    }

    /**
     * Creates a payment intent for the order subtotal
     */
    private fun createPaymentIntent() {
        // The subtotal is scaled by 100 and rounded half-even to a whole number. For example,
        // 12.345 becomes 1234.5 and then "1234", while 12.355 becomes 1235.5 and then "1236".
        val amount = customerOrder.subTotal!!.multiply(BigDecimal("100"))
        viewModel.createPaymentIntent(
            PaymentIntent().apply {
                this.amount =
                    amount.setScale(0, RoundingMode.HALF_EVEN).toBigInteger().toString()
                date = customerOrder.orderDate
                paymentMethodID = paymentMethod!!.id
                customerID = customerOrder.customerId
                customerOrderID = customerOrder.transId
            }
        ).observe(owner) {
            // Loading emissions are skipped, so a missing client secret or a failed request always
            // ends on the error panel.
            if (it.isLoading) return@observe
            if (it.isSuccess && it.data?.clientSecret != null) {
                confirmPayment(it.data)
            } else {
                onApiFailed((it.error?.message ?: getString(R.string.stripe_payment_error)) + "\n-createPaymentIntent -" + it.code)
            }
        }
    }

    /**
     * Make payment
     * @param paymentIntent PaymentIntent
     */
    private fun confirmPayment(paymentIntent: PaymentIntent) {
        // Both values come from the integration params, and the public key must be present because
        // it is force-unwrapped when Stripe is configured.
        val publicApiKey = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.firstOrNull { pmp ->
            pmp.key == "public_api_key"
        }?.value
        val connectAccount = paymentMethod?.paymentMethodIntegration?.paymentMethodIntegrationParams?.firstOrNull { pmp ->
            pmp.key == "connect_account"
        }?.value
        // Stores the key and connect account in PaymentConfiguration, which onActivityResult reads
        // to rebuild the client when this fragment instance did not create it.
        requireActivity().let { activity ->
            PaymentConfiguration.init(activity, publicApiKey!!, connectAccount)
            stripe = Stripe(activity, PaymentConfiguration.getInstance(activity).publishableKey)
            val paymentMethodCard = viewBinding.cardMultilineWidget.card!!
            val billingDetails = com.stripe.android.model.PaymentMethod.BillingDetails(
                viewBinding.shippingInfoWidget.shippingInformation?.address,
                null,
                viewBinding.shippingInfoWidget.shippingInformation?.name,
                null
            )
            // Billing details are attached only when the address widget is enabled, and otherwise
            // the card is sent without an address.
            val params =
                PaymentMethodCreateParams.create(
                    paymentMethodCard.toPaymentMethodParamsCard(),
                    if (shippingInformationEnable) billingDetails else null
                )
            val confirmParams = ConfirmPaymentIntentParams
                .createWithPaymentMethodCreateParams(
                    params,
                    paymentIntent.clientSecret!!,
                    "yourapp://post-authentication-return-url"
                )

            val uiCustomization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build()
            val stripe3ds2Config = PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setTimeout(5)
                .setUiCustomization(uiCustomization)
                .build()
            // The 3D Secure settings are applied globally before confirmation so any challenge
            // screen uses them.
            PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                    .set3ds2Config(stripe3ds2Config)
                    .build()
            )
            // A payment method is created first, and its id is kept for saving the card.
            // Confirmation then starts from this fragment, so its result comes back in
            // onActivityResult.
            stripe.createPaymentMethod(
                params,
                stripeAccountId = connectAccount,
                callback = object : ApiResultCallback<com.stripe.android.model.PaymentMethod> {
                    override fun onSuccess(result: com.stripe.android.model.PaymentMethod) {
                        stripePaymentMethodId = result.id
                        stripe.confirmPayment(
                            this@PayByStripeFragment,
                            confirmParams,
                            connectAccount
                        )
                    }

                    override fun onError(e: Exception) {
                        onApiFailed(getString(viewModel.getErrorResId(e)) + "\n-createPaymentMethod")
                    }
                }
            )

        }
    }

    // When stripe was not set in confirmPayment, for example after the process was recreated, it is
    // rebuilt from the stored payment configuration, and the result is ignored if there is none.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only success and confirmation failures from Stripe are handled here, and other activity
        // results pass to the base class first.
        super.onActivityResult(requestCode, resultCode, data)
        if (!::stripe.isInitialized) {
            val activity = requireActivity()
            stripe = try {
                Stripe(activity, PaymentConfiguration.getInstance(activity).publishableKey)
            } catch (e: IllegalStateException) {
                return
            }
        }
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                // A payment that succeeded or awaits capture counts as paid, and any other status
                // is shown as a failure with Stripe's error message when it has one.
                if (result.intent.status == StripeIntent.Status.Succeeded || result.intent.status == StripeIntent.Status.RequiresCapture) {
                    if (viewBinding.ckbSaveCard.isChecked) {
                        createSetupIntent()
                    } else {
                        goToOrderConfirmation()
                    }
                } else {
                    Timber.e("confirmPayment failed: %s", result.intent.status)
                    val errorMessage = result.intent.lastPaymentError?.message
                    if (!errorMessage.isNullOrBlank()) {
                        onApiFailed(errorMessage)
                    } else {
                        onApiFailed(getString(R.string.stripe_payment_error) + "\n-confirmPayment -" + result.intent.status)
                    }
                }
            }

            override fun onError(error: Exception) {
                // Passes the view model's string resource for the exception to the error panel.
                onApiFailed(viewModel.getErrorResId(error))
            }
        })
    }

    // Opens order confirmation with isSendOrder set, using the branch held by the main view model.
    private fun goToOrderConfirmation() {
        val branch = getMainViewModel().branch
        navigate(
            PayByStripeFragmentDirections
                .actionToConfirmationFragment(
                    viaMenuDrawer = false,
                    branch = branch,
                    customerOrder = customerOrder,
                    customer = customer,
                    isSendOrder = true
                )
        )
    }

    /**
     * Push CleverTap event
     */
    private fun pushEvent() {
        if (CleverTapAPI.getDefaultInstance(context) != null) {
            getMainViewModel().company?.let { company ->
                val dataDetails = HashMap<String, Any?>()
                dataDetails["Store_ID"] = getMainViewModel().branch?.id
                dataDetails["Store_Name"] = getMainViewModel().branch?.name
                dataDetails["Payment_Method"] = customerOrder.paymentType
                dataDetails["Order_Type"] = customerOrder.orderType
                dataDetails["First_Customer_Order"] = customerOrder.firstCustomerOrder
                dataDetails["Subtotal"] = customerOrder.amount
                dataDetails["Promo_Code_Discount_Amount"] = customerOrder.promoCodeDiscount
                dataDetails["Promo_Code"] = customerOrder.promoCode
                dataDetails["Order_Discount_Amount"] = customerOrder.orderDiscount
                val totalSavingsAmount = customerOrder.promoCodeDiscount?.let { promoCodeDiscount ->
                    promoCodeDiscount.add(customerOrder.orderDiscount ?: BigDecimal.ZERO)
                        .add(customerOrder.orderCredit ?: BigDecimal.ZERO)
                        .add(customerOrder.vipDiscount ?: BigDecimal.ZERO)
                }
                dataDetails["Total_Savings"] = totalSavingsAmount
                dataDetails["Delivery_Charge"] = customerOrder.deliveryCharge
                dataDetails["Driver_Tip"] = customerOrder.driverTip
                dataDetails["Taxes"] = customerOrder.customerOrderTaxes
                dataDetails["Card_Surcharge"] = customerOrder.surCharge
                dataDetails["Amount"] = customerOrder.subTotal
                dataDetails["Currency"] = Util.getCompanyCurrencySymbol(company)
                dataDetails["Customer_Order_ID"] = customerOrder.id
                dataDetails["Device_Type"] = "ANDROID_ORDERING"
                dataDetails["Country_ID"] = company.companyLocale?.country
                dataDetails["Company_ID"] = getMainViewModel().branch?.companyId
                val eventItems = ArrayList<HashMap<String, Any?>>()
                customerOrder.orderItems?.forEach { item ->
                    val itemDetails: HashMap<String, Any?> = HashMap()
                    itemDetails["Category_ID"] = item.product?.categoryId
                    itemDetails["Product_ID"] = item.product?.id
                    itemDetails["Product_Name"] = item.product?.name
                    itemDetails["Quantity"] = item.quantity
                    itemDetails["Price"] = item.purchaseSubTotal
                    eventItems.add(itemDetails)
                }
                try {
                    CleverTapAPI.getDefaultInstance(requireActivity())
                        ?.pushChargedEvent(dataDetails, eventItems)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun createSetupIntent() {
        // Needs a payment method, and starts the chain that stores the card, which ends at
        // confirmation whether saving works or not.
        viewModel.createSetupIntent(paymentMethod?.id!!).observe(owner) {
            // This acts only on a final result. A missing client secret on either success or error,
            // or a missing payment method id, abandons saving.
            if (it.isSuccess || it.isError) {
                if (it.data?.clientSecret == null || stripePaymentMethodId == null) {
                    onError(R.string.stripe_add_card_error)
                    logEvent()
                    goToOrderConfirmation()
                    return@observe
                }
                findStripeUserByCustomerID(stripePaymentMethodId!!)
            }
        }
    }

    // Any final result moves on, and a missing or blank Stripe customer id is passed as null so
    // the next step creates a new customer.
    private fun findStripeUserByCustomerID(paymentMethodId: String) {
        viewModel.findStripeUserByCustomerID(customer.id).observe(owner) { resource ->
            if (resource.isLoading) return@observe
            findStripePaymentMethod(
                paymentMethodId,
                paymentMethod!!.id,
                resource.data?.stripeCustomerId?.takeIf { it.isNotBlank() },
            )
        }
    }

    // A known Stripe customer goes straight to attaching the card, and otherwise a customer is
    // created first. An error skips saving and goes to confirmation.
    private fun findStripePaymentMethod(
        stripePaymentMethodId: String,
        paymentMethodId: Int,
        stripeCustomerId: String?
    ) {
        viewModel.findPaymentMethod(stripePaymentMethodId, paymentMethodId)
            .observe(this) { result ->
                if (result.isSuccess && result.data != null) {
                    if (stripeCustomerId != null) {
                        createStripeCustomerPaymentMethod(result.data, stripeCustomerId)
                    } else {
                        createStripeCustomer(result.data)
                    }
                } else if (result.isError) {
                    logEvent()
                    goToOrderConfirmation()
                }
            }
    }

    // Creates the Stripe customer from the customer's email, then links it to this customer
    // through createStripeUser.
    private fun createStripeCustomer(
        stripePaymentMethod: StripePaymentMethod
    ) {
        viewModel.createCustomer(
            StripeCustomer().apply {
                email = customer.email
                paymentMethodID = paymentMethod!!.id
            }
        ).observe(owner) {
            if (it.isSuccess && it.data?.id != null) {
                createStripeUser(customer, it.data.id!!, stripePaymentMethod)
            } else if (it.isError) {
                logEvent()
                goToOrderConfirmation()
            }
        }
    }

    // Records the link between the app customer and the Stripe customer id, then attaches the card
    // on success.
    private fun createStripeUser(
        customer: Customer,
        stripeCustomerId: String,
        stripePaymentMethod: StripePaymentMethod
    ) {
        viewModel.createStripeUser(
            com.evnelia.models.payment.stripe.StripeUser(
                customer.id,
                stripeCustomerId
            )
        ).observe(owner) {
            if (it.isSuccess) {
                createStripeCustomerPaymentMethod(stripePaymentMethod, stripeCustomerId)
            } else if (it.isError) {
                logEvent()
                goToOrderConfirmation()
            }
        }
    }

    // Sets the payment method id on the passed object itself before sending it, and navigates to
    // confirmation on any final result, logging success only when the request succeeded.
    private fun createStripeCustomerPaymentMethod(
        stripePaymentMethod: StripePaymentMethod,
        stripeCustomerId: String
    ) {
        stripePaymentMethod.paymentMethodID = paymentMethod!!.id
        viewModel.createPaymentMethod(
            stripeCustomerId,
            stripePaymentMethod
        ).observe(owner) {
            if (it.isSuccess) {
                logEvent(true)
            }
            if (it.isLoading) {
                return@observe
            }
            goToOrderConfirmation()
        }
    }

    private fun onError(resId: Int) {
        onError(getString(resId))
    }

    // Hides progress, restores the pay label with the formatted subtotal and re-enables submit,
    // and shows a toast only for a non-empty message, so calls with no argument just reset the
    // button.
    private fun onError(toastMessage: String? = "") {
        viewBinding.auLinearProgress.hide()
        viewBinding.tvPayBtn.text =
            String.format(
                "%s (%s)",
                getString(R.string.pay_now),
                formatMoney(customerOrder.subTotal)
            )
        viewBinding.btnSubmit.isEnabled = true
        if (toastMessage.isNullOrEmpty()) return
        showToast(toastMessage)
    }

    private fun onApiFailed(@StringRes resId: Int) {
        onApiFailed(getString(resId))
    }

    // Switches the screen to its failure state by hiding the card form, showing the message, and
    // relabeling the retry action to go back to checkout.
    private fun onApiFailed(msg: String) {
        onError()
        viewBinding.lnErrorMessage.setVisible(true)
        viewBinding.tvErrorMessage.text = msg
        viewBinding.lnDuplicateIdempotencykey.setVisible(false)
        viewBinding.cardContainer.setVisible(false)
        viewBinding.btnSubmit.isEnabled = true
        viewBinding.tvTryAgain.setText(R.string.back_to_checkout)
        backToCheckout = true
        viewBinding.tvTitle.setText(R.string.failed)
    }

    private fun logEvent(success: Boolean = false) {
        if ("brandhome" in arrayOf("brandone", "brandtwo")) {
            logAddPaymentInfoEvent(success)
        } else if ("brandhome" == "brandthree") {
            logAddPaymentInfoEvent(success)
            logAddPaymentInfoFirebaseEvent(success)
        }
    }

    // The event is sent only when the Facebook SDK is initialized, with fb_success set to 1 or 0.
    private fun logAddPaymentInfoEvent(success: Boolean) {
        val parameters = Bundle()
        parameters.putInt("fb_success", if (success) 1 else 0)
        if (com.facebook.FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(activity).logEvent("fb_mobile_add_payment_info", parameters)
        }
    }

    // Sends the Firebase add_payment_info event with a success flag of 1 or 0.
    private fun logAddPaymentInfoFirebaseEvent(success: Boolean) {
        val parameters = Bundle()
        parameters.putInt("add_payment_info_success", if (success) 1 else 0)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("add_payment_info", parameters)
    }
}
