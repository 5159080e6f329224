/*
 * Shows one customer order, either just after it is placed or when opened from history, with its
 * header fields, delivery address, item list and a progress stepper driven by the order's
 * confirmation status. initView reads the branch and order from the navigation arguments and
 * starts a polling loop through onRefresh, which runs every 20 seconds. Each successful reload
 * replaces customerOrder and reruns setStatusOrder to restyle the stepper. Polling stops when the
 * status reaches COMPLETED or the view is destroyed. initViewModel watches the customer, company
 * and review state to toggle the review and support controls and to set up chat. When the screen
 * follows an order submission, the cart is cleared and purchase analytics are logged.
 */
package com.evnelia.ui.orders.confirmation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHistoryOrderDetailsBinding
import com.evnelia.extentions.dp
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchDrawable
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.utils.Fade
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Currency

class OrderConfirmationFragment :
    BaseNavFragment<OrdersViewModel, FragmentHistoryOrderDetailsBinding>() {

    override val viewModel by viewModel<OrdersViewModel>()
    private val args: OrderConfirmationFragmentArgs by navArgs()
    /**
     * Starts as the navigation argument and is replaced by the branch fetched in getBranch;
     * setStatusOrder reads orderTracking from whichever value is current.
     */
    private lateinit var branch: Branch
    /**
     * Replaced on every successful reload in onRefresh, so the click handlers always pass the
     * latest copy of the order.
     */
    private lateinit var customerOrder: CustomerOrder
    /**
     * Assigned only by the getCustomer observer; the review and order-details click handlers read
     * it and throw UninitializedPropertyAccessException if tapped before a customer arrives.
     */
    private lateinit var customer: Customer
    /**
     * Main-looper handler that holds the single pending polling tick; it stays null until initView
     * creates it.
     */
    private var refreshHandler: Handler? = null
    /**
     * Assigned by the getCompany observer in initViewModel.
     */
    private lateinit var company: Company

    override fun initView() {
        super.initView()
        // A review sent for an earlier order does not count for this one.
        if (!initiated) mainViewModel.isReview().value = false
        initiated = true
        // The non-null assertion throws if the branch argument is missing.
        branch = args.branch!!
        customerOrder = args.customerOrder
        getBranch()
        setStatusOrder()

        val looper = Looper.getMainLooper()
        refreshHandler = Handler(looper)
        // The first call loads the order at once and schedules the next tick; later ticks
        // reschedule themselves.
        onRefresh()

        // Shows the order's location until getBranch succeeds and overwrites it with the branch
        // name.
        viewBinding.tvName.text = customerOrder.location
        viewBinding.tvTo.text = "${customerOrder.customerFirstName} ${customerOrder.customerLastName}"
        viewBinding.tvTransId.text = "#${customerOrder.id}"
        customerOrder.orderConfirmationStatus?.let {
            // Review button visibility is also set by getBranch, the isReview observer and the
            // REJECTED status.
            setVisible(
                viewBinding.btnReview,
                it == "AUTOCONFIRMED" || it == "COMPLETED"
            )
        }
        setAddress()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The cast throws ClassCastException if orderItems is any List other than an ArrayList.
        viewBinding.recyclerView.adapter =
            BasketAdapter(customerOrder.orderItems as ArrayList<OrderItem>, false, false)

        // isSendOrder is set only on arrival from a fresh submission, so reopening an order from
        // history neither clears the cart nor logs a purchase again.
        if (args.isSendOrder) {
            mainViewModel.clearShoppingCart()
            logEvent()
        }
    }

    private fun logEvent() {
        // Two server names log only the Facebook purchase, a third also logs the Firebase event,
        // and any other build logs nothing.
        if (BuildConfig.SERVER_NAME == "rockhero" || BuildConfig.SERVER_NAME == "deliveryshark") {
            logPurchaseEvent()
        } else if (BuildConfig.SERVER_NAME == "deliveree") {
            logPurchaseEvent()
            logPurchaseFirebaseEvent()
        }
    }

    private fun logPurchaseEvent() {
        // The purchase is logged inside a company observer, so each value delivered by getCompany
        // logs one more purchase.
        if (FacebookSdk.isInitialized()) {
            val logger = AppEventsLogger.newLogger(activity)
            val parameters = Bundle()
            parameters.putString(
                "customerOrderId",
                customerOrder.id.toString()
            )
            viewModel.getCompany.observe(viewLifecycleOwner) {
                // Currency.getInstance throws IllegalArgumentException when the code returned for
                // the company is not a known ISO 4217 code.
                logger.logPurchase(
                    customerOrder.subTotal,
                    Currency.getInstance(Util.getCompanyCurrency(it)),
                    parameters
                )
            }
        }
    }

    private fun logPurchaseFirebaseEvent() {
        viewModel.getCompany.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            bundle.putString(
                "customerOrderId",
                customerOrder.id.toString()
            )
            // sub_total is added only when the order has one, converted to Double for the bundle.
            customerOrder.subTotal?.let { bundle.putDouble("sub_total", it.toDouble()) }
            bundle.putString("currency", Util.getCompanyCurrency(it))
            FirebaseAnalytics.getInstance(requireContext()).logEvent("purchase", bundle)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Mirrors the loading flag, which onRefresh posts on every reload, onto the progress bar.
        viewModel.loading.observe(viewLifecycleOwner) { value ->
            setVisible(viewBinding.progressBar, value)
        }
        viewModel.getCustomer.observe(viewLifecycleOwner) {
            customer = it
            // Chat is set up again for every customer value delivered while the build flag is on.
            if (BuildConfig.ZOPIM_CHAT_ENABLED) createZopimChat()
        }
        // A review sent from this screen sets the flag to true, which hides the button whatever
        // the other visibility rules decided.
        mainViewModel.isReview().observe(viewLifecycleOwner) {
            setVisible(
                viewBinding.btnReview,
                !it
            )
        }

        viewModel.getCompany.observe(viewLifecycleOwner) {
            company = it
            val remoteConfig = Firebase.remoteConfig
            // For PORTAL companies the support card is hidden when neither remote config key is
            // set, or when only contact_support is set and its JSON neither uses branch data nor
            // has a phone or email. getBoolean and getString throw JSONException if a key is
            // absent. When zendesk is set, the card stays visible.
            if (it.companyType == "PORTAL") {
                if (remoteConfig.getString("contact_support").isEmpty() && remoteConfig.getString("zendesk").isEmpty()){
                    viewBinding.confirmCardPhone.visibility = View.GONE
                }else if (remoteConfig.getString("contact_support").isNotEmpty() && remoteConfig.getString("zendesk").isEmpty()) {
                    val json = JSONObject(remoteConfig.getString("contact_support"))
                    if (!json.getBoolean("use_branch_data") && (json.getString("phone").isEmpty() && json.getString("email").isEmpty()))
                        viewBinding.confirmCardPhone.visibility = View.GONE
                }
            }
            // For RESTAURANT companies only the email field matters; the phone is not checked.
            if (it.companyType == "RESTAURANT" && remoteConfig.getString("contact_support").isNotEmpty() && remoteConfig.getString("zendesk").isEmpty()){
                val json = JSONObject(remoteConfig.getString("contact_support"))
                if (!json.getBoolean("use_branch_data") && (json.getString("email").isEmpty()))
                    viewBinding.confirmCardPhone.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.confirmCardPhone.setOnClickListener {
            // The support screen receives false and the branch current at tap time, which is the
            // fetched branch once getBranch has succeeded.
            navigate(
                OrderConfirmationFragmentDirections.actionToSupportFragment(
                    false,
                    branch
                )
            )
        }
        viewBinding.btnReview.setOnClickListener {
            navigate(
                OrderConfirmationFragmentDirections.actionToCreateReviewFragment(
                    branch, customerOrder,customer
                )
            )
        }

        viewBinding.confirmOrderDetails.setOnClickListener {
            navigate(
                OrderConfirmationFragmentDirections.actionToOrderDetailFragment(
                    false, branch, customerOrder,customer
                )
            )
        }
        viewBinding.icBack.setOnClickListener {
            // The cart is cleared on every exit. After a submission the user goes to order history
            // rather than back to checkout.
            mainViewModel.clearShoppingCart()
            if (args.isSendOrder) {
                navigate(
                    OrderConfirmationFragmentDirections.actionToOrderHistoryFragment()
                )
            } else {
                navigateUp()
            }
        }
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // A manual refresh also resets the 20-second timer, because onRefresh cancels the
            // pending tick first.
            onRefresh()
        }
    }

    private fun getBranch() {
        // The non-null assertion on data means a success result without a branch would throw.
        viewModel.getBranch(customerOrder.branchId).observe(owner) {
            if (it.isSuccess) {
                branch = it.data!!
                viewBinding.tvName.text = branch.name
                // Review is offered only when the branch takes reviews and this order has none
                // yet, nor one just sent from this screen.
                setVisible(
                    viewBinding.btnReview,
                    branch.hasReviews == true && customerOrder.review == null && mainViewModel.isReview().value != true
                )
            }
        }
    }

    private fun loadBranchImage() {
        val locationWebLogo = branch.locationWebLogoUrl
        if (!locationWebLogo.isNullOrEmpty()) {
            Util.getLogo(viewBinding.imgPicture, locationWebLogo,
                object : Callback {
                    override fun onSuccess() {
                        Fade.fromTo(viewBinding.imgPicture, 0.0f, 1f, 200)
                    }

                    override fun onError(e: Exception?) {
                        setVisible(viewBinding.imgPicture, false)
                    }
                })
        }
    }

    private fun onRefresh() {
        // reload the order status every 20 seconds
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler?.postDelayed({
            onRefresh()
        }, 20000)
        // The non-null assertion on the order id throws if the order has none.
        viewModel.getCustomerOrder(customerOrder.id!!).observe(owner) {
            viewModel.loading.postValue(it.isLoading)
            // Both outcomes stop the swipe spinner. An error also shows a toast and leaves the
            // displayed order unchanged.
            if (it.isError) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
                showToast(this, it.message)
                Log.d(it.error?.message)
            } else if (it.isSuccess) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
                // Only non-null data replaces the order, so an empty success keeps the previous
                // status on screen.
                if (it.data != null) {
                    customerOrder = it.data
                    setStatusOrder()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the queued tick so onRefresh does not run against a binding that no longer exists.
        refreshHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on every reload. Each status branch sets only the views it touches, so styling applied
     * by an earlier call stays unless a later branch overrides it.
     */
    private fun setStatusOrder() {
        val progressViews = arrayListOf(
            viewBinding.progress1, viewBinding.progress2, viewBinding.progress3
        )
        val images = arrayListOf(
            viewBinding.image1, viewBinding.image2,
            viewBinding.image3, viewBinding.image4
        )
        val color = mainViewModel.config.activeColor
        // Drawable tinted with the active colour, used for segments that are finished; COMPLETED
        // gives all three segments this drawable.
        val empty = fetchDrawable(this, R.drawable.bg_confirm_progress)
        empty?.setTint(mainViewModel.config.activeColor)
        // Gradient from the active colour to a light grey with 10 dp corners, used for the segment
        // currently in progress, for example progress3 while ONITSWAY.
        val full =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    mainViewModel.config.activeColor,
                    Color.parseColor("#ffe2e2e2")
                )
            ).apply {
                cornerRadius = dp(this@OrderConfirmationFragment, 10)
            }


        val containers = arrayListOf(
            viewBinding.lnReadyToPickup,
            viewBinding.lnPending,
            viewBinding.lnAccepted
        )
        viewBinding.tvHourOrder.isAllCaps = true
        // The long phrase is replaced before the bare "ASAP" so it is not split. For example,
        // "ASAP (AROUND 30 minutes)" becomes the asap_around string, then " 30 ", then the minutes
        // string. isAllCaps then uppercases the result.
        viewBinding.tvHourOrder.text = customerOrder.orderTime?.replace(
            "ASAP (AROUND", getString(R.string.asap_around)
        )?.replace(
            "minutes)", getString(R.string.minutes)
        )?.replace(
            "ASAP", getString(R.string.asap)
        )?.replace(
            "or earlier", getString(R.string.or_earlier)
        )

        // Pickup orders have no ready-to-pickup step. Its container is hidden, and all three
        // containers, including the hidden one, get weight 1.5.
        if (customerOrder.orderType == "COLLECTION" ||
            customerOrder.orderType == "CURB-SIDE"
        ) {
            setVisible(viewBinding.lnReadyToPickup, false)
            containers.forEach {
                val params = it.layoutParams as LinearLayout.LayoutParams
                params.weight = 1.5f
                it.layoutParams = params
            }
        }
        // Generic pass. PENDING colours the first two icons and marks segment 1 in progress,
        // ACCEPTED marks segment 1 finished, READYTOPICKUP finishes 1 and starts 2, and ONITSWAY
        // finishes 1 and 2 and starts 3.
        when (customerOrder.orderConfirmationStatus) {
            "SUBMITTED" -> {
                viewBinding.tvStatus.setText(R.string.submitted)
            }
            "PENDING" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_from_store)
                viewBinding.progress1.background = full
                viewBinding.image1.setColorFilter(color)
                viewBinding.image2.setColorFilter(color)
                viewBinding.imageStatus.setImageDrawable(
                    fetchDrawable(
                        this,
                        R.drawable.ic_box_status
                    )
                )
            }
            "ACCEPTED" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_order_is_prepared)
                viewBinding.progress1.background = empty
                viewBinding.image1.setColorFilter(color)
                viewBinding.image2.setColorFilter(color)
                viewBinding.imageStatus.setImageDrawable(
                    fetchDrawable(
                        this,
                        R.drawable.ic_box_status
                    )
                )
            }
            "ONITSWAY" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_on_it_way)
                viewBinding.progress1.background = empty
                viewBinding.progress2.background = empty
                viewBinding.progress3.background = full
                viewBinding.image1.setColorFilter(color)
                viewBinding.image2.setColorFilter(color)
                viewBinding.image3.setColorFilter(color)
                viewBinding.image4.setColorFilter(color)
                viewBinding.imageStatus.setImageDrawable(
                    fetchDrawable(
                        this,
                        R.drawable.ic_courier
                    )
                )
            }
            "READYTOPICKUP" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_ready_driver)
                viewBinding.progress1.background = empty
                viewBinding.progress2.background = full
                viewBinding.image1.setColorFilter(color)
                viewBinding.image2.setColorFilter(color)
                viewBinding.image3.setColorFilter(color)
                viewBinding.imageStatus.setImageDrawable(
                    fetchDrawable(
                        this,
                        R.drawable.ic_courier
                    )
                )
            }
            "REJECTED" -> {
                // A rejected order hides the review button, the stepper and the status line. The
                // canceled line shows the rejection text, plus the store's message when one is
                // present.
                setVisible(viewBinding.btnReview, false)
                setVisible(viewBinding.confirmProgress, false)
                setVisible(viewBinding.tvStatus, false)
                setVisible(viewBinding.tvCanceled, true)
                customerOrder.orderConfirmationStatusMessage?.let {
                    viewBinding.tvCanceled.text = getString(R.string.confirmation_rejected) + " $it"
                }

            }
            "AUTOCONFIRMED" -> {
                viewBinding.tvStatus.setText(R.string.you_order_processed)
                // Auto-confirmed orders show only the status text, with no stepper.
                setVisible(viewBinding.confirmProgress, false)
            }
            "COMPLETED" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_received_order)
                viewBinding.progress1.background = empty
                viewBinding.progress2.background = empty
                viewBinding.progress3.background = empty
                viewBinding.image1.setColorFilter(color)
                viewBinding.image2.setColorFilter(color)
                viewBinding.image3.setColorFilter(color)
                viewBinding.image4.setColorFilter(color)
                viewBinding.imageStatus.setImageDrawable(
                    fetchDrawable(
                        this,
                        R.drawable.ic_home_status
                    )
                )
                // This cancels the tick onRefresh just queued, so polling stops until a manual
                // refresh starts it again.
                refreshHandler?.removeCallbacksAndMessages(null)
            }
        }
        val type = customerOrder.orderType
        // Second pass by order type, applied on top of the generic pass; delivery-like orders only
        // repeat the ONITSWAY text.
        when (type) {
            "CATERING", "DELIVERY" -> when (customerOrder.orderConfirmationStatus) {

                "ONITSWAY" -> viewBinding.tvStatus.setText(R.string.confirmation_on_it_way)
            }
            "CURB-SIDE", "COLLECTION" -> when (customerOrder.orderConfirmationStatus) {
                "ONITSWAY" -> {
                    // For pickup orders ONITSWAY is shown as three steps. Segment 2 and icon 3 are
                    // hidden, segment 3 gets the empty-progress drawable, and icon 4 goes back to
                    // the inactive colour.
                    setVisible(viewBinding.progress1, true)
                    setVisible(viewBinding.progress3, true)
                    viewBinding.progress3.background =
                        fetchDrawable(this, R.drawable.bg_confirm_progress_empty)
                    setVisible(viewBinding.progress2, false)
                    setVisible(viewBinding.image2, true)
                    setVisible(viewBinding.image3, false)
                    viewBinding.image4.setColorFilter(fetchColor(this, R.color.image_progress))
                    viewBinding.imageStatus.setImageDrawable(
                        fetchDrawable(
                            this,
                            R.drawable.ic_box_status
                        )
                    )
                }
                "ACCEPTED" -> {
                    // Pickup orders hide the third segment and icon, so the stepper shows fewer
                    // steps than for delivery.
                    viewBinding.tvStatus.setText(R.string.confirmation_order_is_prepared)
                    setVisible(viewBinding.progress3, false)
                    setVisible(viewBinding.image3, false)
                }
                "READYTOPICKUP" -> {
                    viewBinding.tvStatus.setText(R.string.confirmation_ready_picked)
                    setVisible(viewBinding.progress3, false)
                    setVisible(viewBinding.image3, false)
                    viewBinding.imageStatus.setImageDrawable(
                        fetchDrawable(
                            this,
                            R.drawable.ic_home_status
                        )
                    )
                }
                "PENDING" -> {
                    setVisible(viewBinding.progress2, true)
                    setVisible(viewBinding.progress3, false)
                    setVisible(viewBinding.image2, true)
                    setVisible(viewBinding.image3, false)
                }
                "COMPLETED" -> {
                    setVisible(viewBinding.progress3, false)
                    setVisible(viewBinding.image3, false)
                    // Stops polling for finished pickup orders, like the generic COMPLETED branch.
                    refreshHandler?.removeCallbacksAndMessages(null)
                }
            }
        }
        // Without order tracking the later steps are hidden and lnPending takes weight 3. The
        // params are reassigned so the changed weight takes effect.
        if (!branch.orderTracking) {
            setVisible(viewBinding.image3, false)
            setVisible(viewBinding.image4, false)
            setVisible(viewBinding.progress3, false)
            setVisible(viewBinding.progress2, false)
            (viewBinding.lnPending.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 3f
            }.apply {
                viewBinding.lnPending.layoutParams = this
            }
            // With the ORDERCONFIRMATION setting and an accepted order, the generic "being
            // prepared" text is replaced by a plain accepted message.
            if (branch.orderConfirmationSetting == "ORDERCONFIRMATION" &&
                customerOrder.orderConfirmationStatus == "ACCEPTED"
            ) {
                viewBinding.tvStatus.setText(R.string.you_order_accepted)
            }
        }
    }
    private fun setProgress(
        progressViews: ArrayList<View>,
        empty: Drawable?,
        images: ArrayList<ImageView>,
        color: Int,
        ordinal: Int,
        full: Drawable?
    ) {
        for (i in 0 until ordinal) {
            progressViews[i].background = if (i == ordinal) full else empty
            images[i].setColorFilter(color)
        }
    }

    private fun setAddress() {
        // Pickup orders return early after hiding the address views, so tvAddress1 keeps its
        // previous text.
        val address = when (customerOrder.orderType) {
            "COLLECTION", "CURB-SIDE" -> {
                setVisible(viewBinding.tvDeliveryAddress, false)
                setVisible(viewBinding.cardAddress, false)
                return
            }
            else -> customerOrder.customerOrderAddress?.customerOrderAddressFields
                ?.foldIndexed("") { index, acc, model ->
                    when (index) {
                        in 0..1 -> when {
                            acc.isEmpty() -> model.fieldValue
                            model.fieldValue.isNotEmpty() -> "$acc, ${model.fieldValue}"
                            else -> acc
                        }
                        else -> when (model.fieldName) {
                            "postCode",
                            "zipCode" -> "$acc${then(acc.isEmpty(), "") ?: "\n"}${model.fieldValue}"
                            else -> acc
                        }
                    }
                } ?: ""
        }
        viewBinding.tvAddress1.text = address
    }

    private fun createZopimChat() {
        fun getVisitorInfo(): VisitorInfo {
            // Null name parts become empty strings, so a customer with no names is sent as a
            // single space. A null email or phone is sent as an empty string.
            val visitorInfo =
                VisitorInfo.Builder().name("${customer.firstName ?: ""} ${customer.lastName ?: ""}")
                    .email(customer.email ?: "").phoneNumber(customer.phone ?: "").build()
            return visitorInfo
        }

        // Called again for each customer emission, re-initialising chat with the key from
        // resources and the latest visitor details.
        ZopimChat.init(getString(R.string.zopim_key))
        ZopimChat.setVisitorInfo(getVisitorInfo())
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHistoryOrderDetailsBinding =
        FragmentHistoryOrderDetailsBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentHistoryOrderDetailsBinding =
        FragmentHistoryOrderDetailsBinding.bind(view)


}
