/*
 * Runs the checkout screen: the customer picks an order type, a payment method, ordering now or a
 * booked pre-order slot, a delivery address, a promo code and a driver tip, and the screen builds
 * a CustomerOrder for the order summary. Choosing an order type loads payment methods, which
 * rebuild the payment radios and then the now/later time rows. Continue refreshes the branch and
 * checks that it is open, then fetches a transaction id and fills the order. It then checks
 * delivery zones and minimum amounts and runs the surcharge, discount and promo-code calculations
 * in that order. After those it adds the delivery charge, taxes and locale and saves the customer.
 * The promo dialog starts the same chain with promoCode set, so the run stops before navigation.
 * The shared customerOrder field is replaced at each step, and only a run started by Continue
 * navigates.
 */
package com.evnelia.ui.checkout

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.navigation.navGraphViewModels
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.DialogPickerViewBinding
import com.evnelia.databinding.DialogTipAmountBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.postDelayed
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.extentions.showToast
import com.evnelia.extentions.smoothScrollTo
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
import com.evnelia.models.DeliveryZone
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.PaymentMethod
import com.evnelia.models.Picker
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.models.Tax
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.OrderType
import com.evnelia.utils.PaymentType
import com.evnelia.utils.PostCodeSplitter
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.LinkedList
import kotlin.math.ceil
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import timber.log.Timber

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    /**
     * Scoped to the main_navigation graph, so destinations in that graph share one instance and it
     * survives trips to the address list or profile and back; the factory takes its repositories
     * and prefs from Koin.
     */
    override val viewModel: CheckoutFragmentViewModel by navGraphViewModels(R.id.main_navigation) {
        CheckoutFragmentViewModel.Factory(
            getKoin().get<BranchRepository>(),
            getKoin().get<UserRepository>(),
            getKoin().get<AddressRepository>(),
            getKoin().get<OrdersRepository>(),
            getKoin().get<AppPrefs>()
        )
    }

    private val prefs by inject<AppPrefs>()

    /**
     * Order-type radios in the same order as orderTypes, so an index into orderTypes picks the
     * matching radio in setOrderType.
     */
    private val orderTypeRadios = mutableListOf<RadioButton>()


    private lateinit var company: Company

    private lateinit var basket: Basket

    private lateinit var shoppingCart: ShoppingCart

    /**
     * Delivery address used for the order; it starts from the saved selection and is replaced by
     * getAddresses once the customer's address list arrives.
     */
    private var address: Address? = null

    /**
     * Promo code last submitted from the promo dialog; null or empty makes
     * calculatePromoCodeDiscounts skip the promo step.
     */
    private var promoCodeStr: String? = null

    /**
     * Payment methods from the first loaded result; once set, getPaymentMethods rebuilds the
     * radios from it instead of requesting again, and setPaymentMethods filters it per order type
     * locally.
     */
    private var paymentMethods: List<PaymentMethod>? = null

    private lateinit var branch: Branch

    private var isLoading = false

    /**
     * True while the promo dialog drives the checkout chain; it skips the pre-order time check in
     * createCustomerOrder and keeps updateCustomer from navigating.
     */
    private var promoCode = false

    /**
     * Set once a promo code yields a non-zero discount; the next showAlertDialogPromoCode reads it
     * to hide the cancel button and then clears it.
     */
    private var checkIsPromo = false

    /**
     * Set by Continue and cleared just before navigating to the summary, so a later customer
     * update does not navigate a second time.
     */
    private var continueClicked = false

    private lateinit var activeColor: ColorStateList

    private var dialogPromo: PromoCodeAlertDialog? = null

    private var dialogDate: Dialog? = null

    private var dialogTime: Dialog? = null

    /**
     * True until a time slot is booked; while true, tapping the order-later row opens the date
     * picker instead of only checking the radio.
     */
    private var firstChooseOrderLater = true

    /**
     * Payment type of the checked payment radio; empty until setPaymentMethods performs the first
     * click.
     */
    private var paymentType = ""

    /**
     * Selected order type, null until setOrderType first runs; lookups compare it with literal
     * types such as DELIVERY, COLLECTION, CURB-SIDE and CATERING.
     */
    private var orderType: String? = null

    private val orderTypes = ArrayList<String>()

    /**
     * First entry of getOrderTimes, shown beside the order-now label and copied into the order;
     * replaced by the slot's date and time when the order is pre-ordered.
     */
    private var orderTime: String = ""

    private val orderTimes = ArrayList<String>()

    /**
     * Session and slot reserved through the picker dialogs; both must be set for an order-later
     * checkout to pass createCustomerOrder.
     */
    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    /**
     * Positions reported by the picker adapters, used to index the session list and then the
     * chosen session's slot list.
     */
    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null
    /**
     * True when the branch allows neither ordering now nor later for the order type;
     * handleProcessCheckOut then refuses to continue.
     */
    private var isClosedOrderTime = false

    /**
     * Selected driver tip, zero meaning none; reset whenever the order type is set and copied into
     * the order by createCustomerOrder.
     */
    private var driverTip: BigDecimal = BigDecimal.ZERO

    /**
     * Order under construction; createCustomerOrder fills it and the surcharge, discount and promo
     * steps replace it with the objects their view model calls return.
     */
    private var customerOrder: CustomerOrder =
        CustomerOrder()

    private lateinit var customer: Customer


    private var isReOrder: Boolean = false



    /**
     * Reads the company, basket, cart and branch from the main view model, which must already hold
     * a company and a branch. Order-type rows are built only on the first call. Later calls
     * reapply the saved order type after 100 ms; as it already equals orderType, setOrderType then
     * only re-tints the radios and resets the driver tip.
     */
    override fun initView() {
        super.initView()
        company = mainViewModel.company!!

        basket = mainViewModel.basket

        shoppingCart = mainViewModel.shoppingCart

        address = prefs.selectedAddress

        branch = basket.branch!!

        activeColor = ColorStateList.valueOf(mainViewModel.config.activeColor)

        setCustomerDetails()

        if (!initiated) {
            setOrderTypes()
            getDriverTip()
            initiated = true
        } else {
            if (orderType != null) {
                orderType?.let {
                    100L.runAfter {
                        setOrderType(it)
                    }
                }
            }
        }

        logEvent()
    }

    /**
     * Picks which analytics receive the initiate-checkout event by comparing a fixed tenant string
     * with brand names: the first two brands send it to Facebook only, the third to both Facebook
     * and Firebase. The payload is the cart item count and value, and customer must already be
     * set.
     */
    private fun logEvent() {
        val isRockHeroBranch =
            "tenantapp" == "brandone" || "tenantapp" == "brandtwo"

        if (isRockHeroBranch) {
            logInitiateCheckoutEvent(
                "Initiate Checkout",
                customer.id.toString(),
                "customerOrder",
                shoppingCart.itemCount,
                false,
                Util.getCompanyCurrency(company),
                shoppingCart.value.toDouble()
            )
        } else if ("tenantapp" == "brandthree") {

            logInitiateCheckoutEvent(
                "Initiate Checkout",
                customer.id.toString(),
                "customerOrder",
                shoppingCart.itemCount,
                false,
                Util.getCompanyCurrency(company),
                shoppingCart.value.toDouble()
            )

            logInitiateCheckoutFirebaseEvent(
                "Initiate Checkout",
                customer.id.toString(),
                "customerOrder",
                shoppingCart.itemCount,
                false,
                Util.getCompanyCurrency(company),
                shoppingCart.value.toDouble()
            )
        }
    }

    /**
     * Listens for a pre-order reset from the main view model; on true it drops the reserved
     * session and slot and restores the order-later label, so the next later tap opens the picker
     * again.
     */
    override fun initViewModel() {
        super.initViewModel()
        mainViewModel.onResetPreOrderDateTime.observe(owner) {
            if (it == true) {
                firstChooseOrderLater = true
                preOrderSessionChoose = null
                preOrderTimeSlotChoose = null
                preOrderSessionChoose = null
                preOrderTimeSlotChoose = null
                viewBinding.tvOrderLate.text = getString(com.evnelia.R.string.order_for_late)
                viewBinding.tvSelectDateTime.visibility = View.VISIBLE
                viewBinding.ivEdit.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }

        viewBinding.lnDeliveryAddress.setOnClickListener {
            val action =
                CheckoutFragmentDirections.actionToAddressListFragment(true)
            navigate(action)
        }

        // Starts the checkout chain as a Continue run: promoCode is cleared so updateCustomer may
        // navigate at the end, and the branch is refreshed with the Continue spinner on.
        viewBinding.btnContinue.setOnClickListener {
            hideKeyboard()
            continueClicked = true
            promoCode = false
            getBranch(branch.id, true)
        }

        viewBinding.acCardCustomer.setOnClickListener {
            val action = CheckoutFragmentDirections.actionToUserProfileFragment(true)
            navigate(action)
        }

        // Switches to ordering now and drops any reserved slot and picker positions, so choosing
        // later again starts from the date picker.
        viewBinding.lnOrderNow.setOnClickListener {
            viewBinding.rdOrderNow.isChecked = true
            viewBinding.rdOrderNow.buttonTintList = activeColor
            viewBinding.rdOrderLate.isChecked = false
            viewBinding.rdOrderLate.buttonTintList = fetchColorList(
                com.evnelia.R.color.grey
            )
            positionChooseTime = null
            positionChooseDate = null
            preOrderSessionChoose = null
            preOrderTimeSlotChoose = null
            firstChooseOrderLater = true
            viewBinding.tvOrderLate.setText(R.string.order_for_late)
            viewBinding.tvSelectDateTime.setVisible(false)
            viewBinding.ivEdit.setVisible(false)
        }

        // The first later tap fetches pre-order times and opens the picker; once a slot is booked,
        // the tap only re-checks the later radio and keeps that slot.
        viewBinding.lnOrderLater.setOnClickListener {
            if (firstChooseOrderLater) {
                getPreOrderingTimes()
            } else {
                viewBinding.rdOrderNow.isChecked = false
                viewBinding.rdOrderNow.buttonTintList =
                    fetchColorList(
                        com.evnelia.R.color.grey
                    )
                viewBinding.rdOrderLate.isChecked = true
                viewBinding.rdOrderLate.buttonTintList = activeColor
            }
        }


        // The select link and the edit icon both reopen the picker so another slot can be booked.
        viewBinding.tvSelectDateTime.setOnClickListener {
            getPreOrderingTimes()
        }

        viewBinding.ivEdit.setOnClickListener {
            getPreOrderingTimes()
        }

        viewBinding.lnPromotionalCode.setOnClickListener {
            showAlertDialogPromoCode()
        }

        // Scroll the focused instructions field into view once the keyboard has opened
        viewBinding.edtInstructions.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewBinding.nestedScrollView.postDelayed(300) {
                    viewBinding.nestedScrollView.smoothScrollTo(v)
                }
            }
        }

    }


    /**
     * Sends Facebook's initiated-checkout event with the cart value as the summed amount, only
     * when the Facebook SDK is initialised; the payment flag travels as 1 or 0.
     */
    private fun logInitiateCheckoutEvent(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        totalPrice: Double
    ) {
        if (FacebookSdk.isInitialized()) {
            val facebookEventLogger = AppEventsLogger.newLogger(this.activity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems)
            params.putInt(
                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                if (paymentInfoAvailable) 1 else 0
            )
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            facebookEventLogger.logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                totalPrice, params
            )
        }
    }

    /**
     * Logs Firebase's begin_checkout event with the same data; most keys are plain strings rather
     * than Firebase constants, and total_price carries the cart value.
     */
    private fun logInitiateCheckoutFirebaseEvent(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        totalPrice: Double
    ) {
        val params = Bundle()
        params.putString("content", contentData)
        params.putString("content_id", contentId)
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        params.putInt("num_items", numItems)
        params.putInt("payment_info_available", if (paymentInfoAvailable) 1 else 0)
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        params.putDouble("total_price", totalPrice)


        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            FirebaseAnalytics.Event.BEGIN_CHECKOUT,
            params
        )

    }

    /**
     * Opens a new promo dialog on each call, prefilled with the last code. A non-empty code is
     * stored on the order and the branch is refreshed without the Continue spinner, which runs the
     * checkout chain with promoCode set. calculatePromoCodeDiscounts then closes the dialog on a
     * non-zero discount or shows the invalid-code error.
     */
    private fun showAlertDialogPromoCode() {
        dialogPromo = PromoCodeAlertDialog(requireContext()).apply {
            setCancelable(false)
            show()
        }
        val binding = dialogPromo!!.binding
        dialogPromo!!.setView(binding.root)

        promoCodeStr ?.let {
            binding.edtPromoCode.setText(it)
        }

        binding.positiveBtn.setOnClickListener {
            if (binding.edtPromoCode.text.toString().isNotEmpty()) {
                // If a code has been accepted by the time of this click, the dialog closes without
                // running the chain again.
                if (checkIsPromo) {
                    dialogPromo?.dismiss()
                    return@setOnClickListener
                }

                promoCodeStr = binding.edtPromoCode.text.toString()
                customerOrder.promoCode = promoCodeStr!!

                promoCode = true
                dialogPromo?.setLoading(true)
                dialogPromo?.setError("")
                getBranch(branch.id, false)
            } else {
                dialogPromo?.setError(getString(R.string.promo_code_invalid))
            }
        }

        binding.negativeBtn.setOnClickListener {
            dialogPromo?.dismiss()
        }

        // The cancel button is hidden right after a code has been accepted, and the flag is
        // cleared so later openings show it again.
        binding.negativeBtn.setVisible(!checkIsPromo)
        checkIsPromo = false
    }

    /**
     * Treats the branch as open when the current order type can be ordered either now or later,
     * and hands that result to handleProcessCheckOut.
     */
    private fun checkBranchStatus(fragment: CheckoutFragment, branch: Branch) {
        val nowAvailable = branch.canOrderWithOrderType(fragment.orderType, "NOW")
        val laterAvailable = branch.canOrderWithOrderType(fragment.orderType, "LATER")
        if (nowAvailable || laterAvailable) {
            fragment.handleProcessCheckOut(true)
        } else {
            fragment.handleProcessCheckOut(false)
        }
    }

    /**
     * Refreshes the branch and stores it on this fragment, the main view model and the basket
     * before the open check. Both success and error responses are used when they carry a Branch;
     * otherwise a response error is shown. Passing false for startLoading leaves the Continue
     * button idle during promo runs.
     */
    private fun getBranch(id: Int, startLoading: Boolean = true) {
        setLoading(startLoading)
        viewModel.getBranch(id).observe(owner) { response ->
            when (response.isSuccess || response.isError) {
                true -> (response.data as? Branch)?.let { branch ->
                    this.branch = branch
                    mainViewModel.branch = branch
                    basket.setBranch(branch)
                    checkBranchStatus(this, branch)
                } ?: onError(R.string.response_error)
                else -> Unit
            }
        }
    }

    /**
     * Loads pre-order sessions for the branch and order type and shows the linear progress while
     * loading; orderType must already be set.
     */
    private fun getPreOrderingTimes() {
        viewModel.getPreOrderingTimes(branch.id, orderType!!).observe(this) { response ->
            viewBinding.linearProgress.setVisible(response.isLoading)
            when {
                response.isSuccess -> showDialogPickerDate(response.data!!)
                response.isError -> onError(R.string.response_error)
            }
        }
    }

    /**
     * Lists each session as its capitalised day plus date. The date dialog is created once and
     * reused, but its content is re-inflated on every call, so earlier listeners are replaced.
     * Select needs a highlighted row and opens the time picker for the session at
     * positionChooseDate.
     */
    private fun showDialogPickerDate(preOrderSessions: List<PreOrderSession>) {
        val list = LinkedList<Picker>()
        preOrderSessions.forEach { preOrderSession ->
            val item = Picker()
            item.name =
                "${Util.capitalize(preOrderSession.day ?: "")}, ${preOrderSession.date}"
            list.add(item)
        }

        if (dialogDate == null) {
            dialogDate = Dialog(requireContext())
            dialogDate?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogDate?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogDate?.setCancelable(false)
        val binding = DialogPickerViewBinding.inflate(layoutInflater)
        dialogDate?.setContentView(binding.root)
        binding.imgClose.setOnClickListener{
            dialogDate?.dismiss()
        }

        binding.listView.adapter = PickerDialogAdapter(list, binding.listView) { position ->
            positionChooseDate = position
        }

        binding.btnSelect.setOnClickListener {
            if (list.firstOrNull { it.selected } != null) {
                val preOrderSession = preOrderSessions[positionChooseDate!!]
                showDialogPickerTime(preOrderSession, dialogDate!!)
            } else {
                showToast(R.string.alert_select_date)
            }
        }
        dialogDate?.show()
    }

    /**
     * Lists the session's time slots in a second reusable dialog; its close button dismisses both
     * dialogs. A chosen slot is reserved through bookPreOrderTimeSlot before it counts as the
     * selection.
     */
    private fun showDialogPickerTime(preOrderSession: PreOrderSession, dialogDate: Dialog) {
        val list = LinkedList<Picker>()
        val preOrderTimeSlots = preOrderSession.preOrderTimeSlots
        preOrderTimeSlots?.forEach { preOrderTimeSlot ->
            val item = Picker()
            item.name = (preOrderTimeSlot.timeSlot)
            list.add(item)
        }

        if (dialogTime == null) {
            dialogTime = Dialog(requireContext())
            dialogTime?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogTime?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogTime?.setCancelable(false)
        val binding = DialogPickerViewBinding.inflate(layoutInflater)
        dialogTime?.setContentView(binding.root)
        binding.tvDate.text = getString(R.string.select_order_time)
        binding.imgClose.setOnClickListener {
            dialogTime?.dismiss()
            dialogDate.dismiss()
        }

        binding.listView.adapter = PickerDialogAdapter(list, binding.listView) { position ->
            positionChooseTime = position
        }

        // Any order type other than curb-side, collection or catering gets the delivery booking
        // label.
        binding.tvSelect.text = when (orderType) {
            "CURB-SIDE" -> getString(R.string.book_curbside_time)
            "COLLECTION" -> getString(R.string.book_collection_time)
            "CATERING" -> getString(R.string.book_catering_time)
            else -> getString(R.string.book_delivery_time)
        }

        binding.btnSelect.setOnClickListener {
            if (list.any { it.selected }) {
                val preOrderTimeSlot = preOrderTimeSlots?.get(positionChooseTime!!)
                bookPreOrderTimeSlot(dialogDate, dialogTime!!, preOrderTimeSlot!!, preOrderSession, binding)
            } else {
                showToast(R.string.alert_select_time)
            }
        }
        dialogTime?.show()
    }

    /**
     * Reserves the slot for the customer and passes every emitted state to the result handler; the
     * button label is captured first so it can be restored after the spinner hides it.
     */
    private fun bookPreOrderTimeSlot(
        dialogDate: Dialog,
        dialogTime: Dialog,
        preOrderTimeSlot: PreOrderTimeSlot,
        preOrderSession: PreOrderSession,
        binding: DialogPickerViewBinding
    ) {
        val nameTime = binding.tvSelect.text.toString()
        viewModel.bookPreOrderTimeSlot(customer.id, preOrderTimeSlot).observe(this) {
            bookPreOrderTimeSlotResult(
                binding,
                nameTime,
                preOrderSession,
                preOrderTimeSlot,
                dialogTime,
                dialogDate,
                it
            )
        }
    }

    /**
     * While loading, the spinner replaces the button label. A success with data true keeps the
     * session and slot, closes both pickers, checks the later radio and shows the booking under
     * the later label. A success with any other data leaves the choice unset and reports the slot
     * as unavailable.
     */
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
        binding.tvSelect.text = if (resource.isLoading) "" else btnTitle

        if (resource.isSuccess) {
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
                // The label becomes two lines: the order-later text, then the date and slot in
                // brackets.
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

    /**
     * Starts the pricing chain: the order discount is cleared so it is recomputed, and the payment
     * method is looked up and stored on the basket. When a method exists, the view model adds the
     * surcharge and the resulting order goes to calculateDiscounts; a missing method ends the run
     * with a response error.
     */
    private fun postData() {
        customerOrder.orderDiscount = BigDecimal.ZERO
        val paymentMethod: PaymentMethod? = setPaymentMethod(paymentType, orderType)
        if (paymentMethod == null)
            onError(com.evnelia.R.string.response_error)
        else
            viewModel.chargeSurcharge(customerOrder, paymentMethod).observe(owner) {
                when {
                    it.isSuccess -> calculateDiscounts(it.data as CustomerOrder)
                    it.isError -> onError(com.evnelia.R.string.response_error)
                    else -> Unit
                }
            }
    }

    /**
     * Second pricing step: discounts are calculated on the surcharged order and the result goes to
     * the promo step.
     */
    private fun calculateDiscounts(customerOrder: CustomerOrder){
            viewModel.calculateDiscounts(customerOrder).observe(owner){
                when{
                    it.isSuccess -> calculatePromoCodeDiscounts(it.data as CustomerOrder)
                    it.isError -> onError(com.evnelia.R.string.response_error)
                    else -> Unit
                }
            }
    }

    /**
     * Adopts the discounted order. With no promo code it goes straight to checkLanguageLocale;
     * otherwise it resets the promo discount to zero and recalculates it. A non-zero promo
     * discount counts as an accepted code; zero counts as invalid and keeps the dialog open with
     * cancel shown. Either way the chain goes on, so a promo run also saves the customer but does
     * not navigate.
     */
    private fun calculatePromoCodeDiscounts(discountedOrder: CustomerOrder) {
        customerOrder = discountedOrder
        if(promoCodeStr==null || promoCodeStr==""){
            checkLanguageLocale()
        }
        else {
            customerOrder.promoCode = promoCodeStr
            customerOrder.promoCodeDiscount = BigDecimal.ZERO
            viewModel.calculatePromoCodeDiscounts(customerOrder).observe(owner){
                when {
                    it.isSuccess -> {
                        customerOrder = it.data as CustomerOrder
                        mainViewModel.basket.customerOrder = customerOrder
                        if (promoCode) {
                            dialogPromo?.setLoading(false)
                            val binding = dialogPromo?.binding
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
        // Total_Savings adds the order discount, credit and VIP discount to the promo discount,
        // treating missing parts as zero, and is null when the promo discount is null. Example:
        // promo 2.00 and order discount 1.00 with no credit or VIP gives 3.00.
        val map = HashMap<String, Any?>()
        map["Promo_Code"] = promoCodeStr
        map["Store_Name"] = mainViewModel.branch?.name
        map["Store_ID"] = mainViewModel.branch?.id
        map["Order_Time"] = customerOrder.orderTime
        map["Pre_Discount_Price"] = customerOrder.amount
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
        // The delivery charge is added before the taxes are built, so APPLY_ON_SUBTOTAL taxes
        // include it; subTotal must already be set.
        customerOrder.subTotal = customerOrder.subTotal!!.add(customerOrder.deliveryCharge)
        setCustomerOrderTaxes()
        // A subscribed OneSignal state turns push notifications on for the customer; an
        // unsubscribed one leaves the stored value as it is.
        val permissionSubscriptionState = OneSignal.getPermissionSubscriptionState()
        val subscribed: Boolean =
            permissionSubscriptionState?.subscriptionStatus?.subscribed ?: false
        if (subscribed)
            customer.receivePushNotification = true
        // A customer who already has a language and a country keeps them unless both differ from
        // the matched locale; a customer missing either value takes the locale's pair. Example:
        // customer language en with country GB against locale en with US: the language matches, so
        // nothing changes.
        if (prefs.languageCountry.isNotEmpty()) {
            company.languageLocales?.find {
                "${it.language}_${it.country}" == prefs.languageCountry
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
        } else {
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
        updateCustomer()
    }

    /**
     * Saves the customer through the view model; any result carrying data is stored in prefs and
     * stops loading. Only a Continue run that is not a promo run navigates to the order summary
     * with the customer, order, branch and reserved slot. continueClicked is cleared first, so a
     * repeated emission does not navigate twice.
     */
    private fun updateCustomer() {
        fun onSuccess(customer: Customer) {
            setLoading(false)
            mainViewModel.prefs.customer = customer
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
            if (it.isSuccess || it.isError) {
                if (it.data != null) {
                    onSuccess(it.data)
                } else onError(R.string.response_error)
            }
        }
    }

    /**
     * Builds one tax line per branch tax whose order type matches the current one or is ALL.
     * Charge mode 1 uses the rate value itself as the amount. Mode 2 multiplies the base chosen by
     * the tax rule by the rate and rounds up to two decimals, and any other mode gives zero.
     * Example: food 19.99 under APPLY_ON_FOOD at rate 0.075 gives 1.49925, rounded up to 1.50.
     */
    private fun setCustomerOrderTaxes() {
        val taxes: MutableList<CustomerOrderTax> = ArrayList()
        branch.taxes?.filter { tax: Tax -> tax.orderType == orderType || tax.orderType == "ALL" }?.forEach { branchTax: Tax ->
            val rate: BigDecimal? = when (branchTax.chargeMode) {
                1 -> {
                    branchTax.rate
                }
                // An unknown rule has a zero base and so a zero amount; the food-based rules
                // require amount to be set.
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

    /**
     * Fills the order from the cart, customer, branch and screen, then routes validation. Delivery
     * and catering look up a delivery zone by the company's zone type. Other types check the
     * payment-method minimum here and go straight to postData. The id is the current time in
     * milliseconds truncated to Int. For types other than collection and curb-side, an address is
     * required and its fields are copied in the order of the company's address rules.
     */
    private fun createCustomerOrder(transId: String?) {
        ShakeHelper.setMetadata("trans_id", transId)
        customerOrder.id = System.currentTimeMillis().toInt()
        if (orderType != "COLLECTION" && orderType != "CURB-SIDE") {
            val customerOrderAddress = CustomerOrderAddress()
            customerOrderAddress.id = address!!.id
            val customerOrderAddressFields: LinkedList<CustomerOrderAddressField> =
                LinkedList<CustomerOrderAddressField>()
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
        // Promo runs skip the time check. For order later, a reserved session and slot are
        // required and the order time becomes the slot's date and time; otherwise the order is
        // marked as not pre-ordered.
        if (!promoCode)
            if (viewBinding.rdOrderLate.isChecked) {
                if (preOrderSessionChoose == null || preOrderTimeSlotChoose == null) {
                    onError(R.string.alert_select_date_time)
                    return
                } else {
                    customerOrder.preOrdered = true
                    customerOrder.orderTime = preOrderTimeSlotChoose?.dateAndTimeSlot
                }
            } else {
                customerOrder.preOrdered = false
            }

        driverTip?.let {
            customerOrder.driverTip = it
        }

        // Polygon and radius zones go through the address coordinates; each postcode-style type
        // passes its value in a different argument of findDeliveryZones.
        if (orderType == "DELIVERY" || orderType == "CATERING") {
            if (company.isDeliveryZoneTypePolygonOrRadius) {
                checkDeliveryZones()
            } else if (company.deliveryZoneType == "ZIPCODE2") {
                // Only a field named postcode, in any case, is used; without one, an empty string
                // is sent.
                var postcode: String? = ""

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
                        zipcode = it.fieldValue
                    } ?: run {
                        zipcode = mainViewModel.postCode
                    }

                findDeliveryZones(null, zipcode, null, null, null)
            } else if (company.deliveryZoneType == "CITYAREA") {
                // City and area come from the customer's saved address whose id matches the order
                // address when the order address has fields, otherwise from the city and area held
                // by the main view model.
                var city: String? = ""
                var area: String? = ""
                if (!customerOrder.customerOrderAddress?.customerOrderAddressFields.isNullOrEmpty()) {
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
                    city = mainViewModel.city?.city
                    area = mainViewModel.area?.area
                }
                findDeliveryZones(null, null, null, city, area)
            }
        } else {
            // Collection and curb-side re-enable Continue and stop on an empty cart.
            if (orderType == "COLLECTION" || orderType == "CURB-SIDE") {
                viewBinding.btnContinue.isEnabled = true
                if (!shoppingCart.value.isNotZero) {
                    onError(R.string.you_shopping)
                    return
                }
            }
            // Orders without delivery carry no delivery charge. A non-zero payment-method minimum
            // means the cart is below it, and the run stops with that minimum in the message;
            // re-orders skip the check.
            customerOrder.deliveryCharge = BigDecimal.ZERO
            if (!isReOrder) {
                val valueShoppingCart: BigDecimal = shoppingCart.value
                val discount = validateMinimumAmountPaymentMethod(
                    valueShoppingCart, orderType!!, paymentType
                )
                if (discount!!.compareTo(BigDecimal.ZERO) > 0) {
                    onError(getString(R.string.minimum_order_discount,paymentType,orderType) + " " + formatMoney(discount))
                    return
                }
              postData()
            } else postData()
        }
        // Stores the order on the basket at once; the zone and pricing calls finish later and
        // replace the customerOrder field with their own results.
        mainViewModel.basket.customerOrder = customerOrder
    }

    /**
     * Takes the coordinates field of the customer's saved address whose id equals the order
     * address id, removes whitespace and splits on commas. Two or more parts go out as the first
     * two coordinate arguments. Example: 1.5, 2.5 becomes 1.5,2.5 and then the parts 1.5 and 2.5.
     * A missing address, field or second part reports that the area is not served.
     */
    private fun checkDeliveryZones() {
        val customerAddressId = customerOrder
            .getCustomerOrderAddress()?.id

        if (customerAddressId != null) {
            val address = customer.addresses?.firstOrNull { it.id == customerOrder
                .customerOrderAddress?.id }
                ?.addressFields?.firstOrNull { it.fieldName.lowercase() == "coordinates" }
                ?.let { it.fieldValue.removeWS() }
            val coordinates = address?.split(",")
            if (coordinates != null && coordinates.size > 1) {
                findDeliveryZones(coordinates, null, null, null, null)
            } else {
                onError(R.string.dont_deliver_to_area)
            }
         } else {
            onError(R.string.dont_deliver_to_area)
        }
    }

    /**
     * Uses only the first zone returned, and none means the area is not served. Unless
     * re-ordering, the cart must reach the zone minimum, and equal passes. Delivery orders then
     * get the zone's charge and catering gets zero, and the payment-method minimum is checked
     * before postData.
     */
    private fun onDeliveryZonesFound(deliveryZones: List<DeliveryZone>?) {
        val value = shoppingCart.value
        val totalAmount = customerOrder.amount
        val deliveryZone = deliveryZones?.firstOrNull()
        if (deliveryZone == null) {
            onError(R.string.dont_deliver_to_area)
        } else {
            if (!isReOrder && !validateMinimumDeliveryAmountByDeliveryZone(
                    value,
                    deliveryZone
                )
            ) {
                val minDeliveryAmount = formatMoney(deliveryZone.minimumDelivery)
                val errorMessage = String.format(
                    "%s %s. %s",
                    getString(R.string.value_minimum_is),
                    minDeliveryAmount,
                    getString(R.string.please_continue_shopping)
                )
                onError(errorMessage)
            } else {
                customerOrder.deliveryCharge = if (orderType == "DELIVERY") {
                    getDeliveryChargeByDeliveryZoneAndAmount(value, deliveryZone)
                } else {
                    BigDecimal.ZERO
                }
                if (!isReOrder) {
                    val amountShoppingCartPaymentMethod =
                        validateMinimumAmountPaymentMethod(value, orderType!!, paymentType)!!
                    if (amountShoppingCartPaymentMethod > BigDecimal.ZERO) {
                        val minimumAmount = formatMoney(amountShoppingCartPaymentMethod)
                        val errorMessage = getString(
                            R.string.the_minimum_amount,
                            paymentType,
                            orderType,
                            minimumAmount
                        )
                        onError(errorMessage)
                    } else {
                        postData()
                    }
                } else {
                    postData()
                }
            }
        }
    }

    /**
     * Asks the view model for zones of the company's zone type for the branch; callers fill only
     * the argument for that type. Coordinates, when given, need at least two entries. Results go
     * to onDeliveryZonesFound and errors to a response error.
     */
    private fun findDeliveryZones(
        coordinates: List<String>?,
        zipcode: String?,
        postcode: String?,
        city: String?,
        area: String?
    ) {
        viewModel
            .findDeliveryZones(
                0,
                1,
                company.deliveryZoneType!!,
                branch.id,
                coordinates?.get(0),
                coordinates?.get(1),
                zipcode,
                city,
                area = area,
                postcode = postcode
            ).observe(owner) {
                if (it.isSuccess) {
                    onDeliveryZonesFound(it.data)
                } else if (it.isError) {
                    onError(R.string.response_error)
                }
            }
    }

    // Outward code: the postcode without its last three characters.
    private fun getOutCodeFromPostCode(postcode:String?):String{
        // Example: AB12 3CD has 8 characters, keeps the first 5 and loses the space to give AB12;
        // three characters or fewer give an empty string, as do null and blank input.
        return if (!postcode.isNullOrBlank()) (postcode.substring(0, (postcode.count() - 3).coerceAtLeast(0))).removeWS() else ""
    }

    /**
     * Formats the minimum order of the zone matching the order address, chosen by the company's
     * zone type. ZIPCODE prefers the main view model's non-blank post code over the address zip.
     * ZIPCODE2 matches the address postcode's out-code and formats zero when no zone matches.
     * CITYAREA prefers the main view model's city and area. No match or another type returns an
     * empty string.
     */
    private fun getMinOrder() : String?{
        when(company.deliveryZoneType){
            "ZIPCODE"->{
                var  zipCode =  customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "zipcode"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""
                if (mainViewModel.postCode != null && mainViewModel.postCode?.isNotBlank() == true){
                    zipCode = mainViewModel.postCode!!
                }
                getDeliveryZone(branch,
                    zipCode
                )?.let {
                    return formatMoney(it.minimumDelivery)
                }

            }
            "ZIPCODE2"->{
                val outCode = getOutCodeFromPostCode(
                    customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                        ?.filter { it.fieldName.lowercase() ==  "postcode"}
                        ?.map { it.fieldValue }?.firstOrNull(),
                )
                return formatMoney(getMinDeliveryAmount(outCode))
            }
            "CITYAREA"->{
               var area = customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "area"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""
               var city =  customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "city"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""

                mainViewModel.area?.area?.let {
                    area = it
                }
                mainViewModel.city?.city?.let {
                    city = it
                }
                getDeliveryZone(branch,city, area )?.let {
                    return formatMoney(it.minimumDelivery)
                }
            }
        }
        return ""
    }

    /**
     * Matches city and area ignoring case; a zone lacking either value cannot match.
     */
    private fun getDeliveryZone(branch: Branch,city:String,area:String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull{ it.city?.lowercase() == city.lowercase() && it.area?.lowercase() == area.lowercase() }
    }

    /**
     * Case-insensitive match on the zone's zip code; the first matching zone wins.
     */
    private fun getDeliveryZone(branch: Branch,zipCode:String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull { it.zipCode?.lowercase() == zipCode.lowercase() }
    }

    /**
     * Looks for the zone whose first post code part equals the out-code, ignoring case; zero when
     * none matches or the branch has no zones.
     */
    private fun getMinDeliveryAmount(outCode:String): BigDecimal {
        val minimumOrder = branch.deliveryZones?.
        firstOrNull { it.firstPartZipCode?.lowercase() == outCode.lowercase() }?.minimumDelivery
        return minimumOrder ?: BigDecimal.ZERO
    }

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
        val outCode = postCodeSplitResult?.outCode ?: ""
        branch.deliveryZones?.let { list ->
            list.forEach { zone ->
                if (zone.firstPartZipCode?.lowercase() ==
                    outCode.lowercase()
                ) {
                    val min = zone.minimumDelivery
                    // Returns at the first matching zone whose minimum is above the value; a
                    // matching zone the value already reaches lets the search go on.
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
        // The return inside let exits the function with the minimum. Example: minimum 10.00 and
        // cart 8.50 gives 10.00; cart 12.00 gives zero, as does having no matching method.
        return paymentMethod?.let {
            if (value < it.minimumAmount) {
                return it.minimumAmount
            } else {
                BigDecimal.ZERO
            }
        } ?: run { BigDecimal.ZERO }
    }

    /**
     * Example: with a free-delivery threshold of 30.00, a cart of exactly 30.00 is not above it
     * and pays the below-threshold charge, while 30.01 pays the zone's delivery fee.
     */
    private fun getDeliveryChargeByDeliveryZoneAndAmount(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): BigDecimal {
        return if (value > deliveryZone.minimumFreeDelivery) {
            deliveryZone.deliveryFee
        } else {
            deliveryZone.lessThanFreeDeliveryCharge
        }
    }

    /**
     * A cart exactly at the zone minimum passes.
     */
    private fun validateMinimumDeliveryAmountByDeliveryZone(
        value: BigDecimal,
        deliveryZone: DeliveryZone
    ): Boolean {
        return value >= deliveryZone.minimumDelivery
    }

    /**
     * Copies the branch's fax, SMS and phone notification flags onto the order; the branch must
     * have all three set.
     */
    private fun setCustomerOrderSendSettings(
        customerOrder: CustomerOrder,
        branch: Branch
    ) = customerOrder.run {
        sendFax = branch.clientSendFax!!
        sendSms = branch.clientSendSms!!
        phoneNotify = branch.clientPhoneNotify!!
    }

    /**
     * Observes the transaction sequence and builds the order with the returned sequence id; a
     * failure shows a fixed message.
     */
    private fun continueCheckOut() {
        viewModel.transactionSequence.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val transactionId = it.data!!.sequenceID
                createCustomerOrder(transactionId)
            } else if (it.isError) {
                onError("Failed transactionSequence")
            }
        }
    }

    /**
     * Decides whether checkout may go on. Open with bookable times: delivery-type orders need a
     * saved address, and polygon or radius zones also need a non-empty coordinates field on the
     * selected or first address, else loading just stops. Collection and curb-side go on directly.
     * Open flag false with bookable times: only collection and curb-side go on. No bookable time
     * shows the closed message.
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
                    // With no address selected, the first saved address is taken and kept as the
                    // order address.
                    address = address ?: customer.addresses?.firstOrNull()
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

    /**
     * Saves the address as the selection before showing it. Only rules marked for display
     * contribute. A field joins when its name equals the rule's name ignoring case and its value
     * is not empty, and values on one line are comma-separated.
     */
    @SuppressLint("DefaultLocale")
    private fun setAddress(address: Address) {
        prefs.selectedAddress = address
        viewBinding.tvDeliveryAddress.text = getString(R.string.address)
        viewBinding.tvPostCode.setVisible(true)
        viewBinding.tvAddress.setVisible(true)
        // Fields of the first two rules form the address line, the rest the post code line
        var address1 = ""
        var address2 = ""
        mainViewModel.company?.addressFieldRules?.forEachIndexed { index, addressFieldRule ->
            if (addressFieldRule.display == true) {
                address.addressFields?.filter {
                    !it.fieldValue.isNullOrEmpty() &&
                            it.fieldName.lowercase() == addressFieldRule.fieldName?.lowercase()
                }?.forEach {
                    if (index < 2) address1 += "${if (address1.isEmpty()) "" else ", "}${it.fieldValue}"
                    else address2 += "${if (address2.isEmpty()) "" else ", "}${it.fieldValue}"
                }
            }
            // Text and visibility are refreshed after each rule, so the last pass leaves the
            // complete lines on screen.
            viewBinding.tvAddress.text = address1
            viewBinding.tvAddress.showIfNotEmpty()
            if (address2 != "") {
                viewBinding.tvPostCode.setVisible(true)
                // Known type words are swapped for localised strings before the line is
                // upper-cased.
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

    /**
     * Reads the signed-in customer from prefs; with none, a toast is shown and customer stays
     * unset. Otherwise it fills in the name, email and phone and starts the address and
     * push-credential loads.
     */
    private fun setCustomerDetails() {
        val customer = prefs.customer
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

    /**
     * Picks the address whose id equals the saved selection, else the first one; an empty list
     * hides both address lines.
     */
    private fun getAddresses(id: Int) {
        viewModel.getAddresses(id).observe(this) {
            it.data?.let { list ->
                if (list.isNotEmpty()) {
                    address = prefs.selectedAddress?.let { prefsAddress ->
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

    /**
     * Registers the device's OneSignal user id for the customer when the company sends push
     * notifications and the customer's credential list lacks that id; a null list skips
     * registration. On success the new credential is appended to that list, which must be an
     * ArrayList, and the customer is saved to prefs.
     */
    private fun createOneSignalCredentials(customer: Customer) {
        if (prefs.company?.clientSendPushNotification == true) {
            val subscriptionState = OneSignal.getPermissionSubscriptionState() ?: return
            val playerId = subscriptionState.subscriptionStatus.userId
            if (customer.oneSignalCredentials?.none { it.playerID == playerId } == true) {
                val oneSignalCredentials = OneSignalCredentials().apply {
                    this.playerID = playerId
                    this.customerID = customer.id
                }
                viewModel.createOneSignalCredentials(
                    oneSignalCredentials
                ).observe(owner) {
                    if (it.isSuccess) {
                        customer.oneSignalCredentials =
                            (customer.oneSignalCredentials as ArrayList).apply {
                                add(it.data!!)
                            }
                        prefs.customer = customer
                        Timber.d(it.data.toString())
                    } else if (it.isError) {
                        Timber.e("createOneSignalCredentials error")
                    }
                }
            }
        }
    }

    /**
     * Shows the now, later or closed rows from the branch's NOW, LATER and CLOSE checks for the
     * order type. Both available: now is checked and a later tap opens the picker. Only now: the
     * later row is hidden. Only later: it is pre-checked with the select link shown. Neither:
     * isClosedOrderTime is set and the closed row reads closed or offline depending on the CLOSE
     * check.
     */
    private fun setOrderTimesStatuses() {
        viewBinding.apply {
            branch.let {
                val canOrderNow = it.canOrderWithOrderType(orderType, "NOW")
                val canOrderLater = it.canOrderWithOrderType(orderType, "LATER")
                val isClosed = it.canOrderWithOrderType(orderType, "CLOSE")
                isClosedOrderTime = false
                if (canOrderNow && canOrderLater) {
                    lnOrderNow.setVisible(true)
                    lnOrderLater.setVisible(true)
                    viewOrderNow.setVisible(true)
                    lnClosed.setVisible(false)

                    rdOrderNow.isChecked = true
                    rdOrderLate.isChecked = false
                    rdOrderNow.buttonTintList = activeColor
                    rdOrderLate.buttonTintList =
                        fetchColorList(R.color.grey)
                    tvSelectDateTime.setVisible(false)
                    ivEdit.setVisible(false)
                    firstChooseOrderLater = true
                } else if (canOrderNow) {
                    lnOrderNow.setVisible(true)
                    viewOrderNow.setVisible(true)
                    lnOrderLater.setVisible(false)
                    lnClosed.setVisible(false)

                    rdOrderNow.isChecked = true
                    rdOrderLate.isChecked = false
                    rdOrderNow.buttonTintList = activeColor
                    rdOrderLate.buttonTintList =
                        fetchColorList(R.color.grey)
                    tvSelectDateTime.setVisible(false)
                    ivEdit.setVisible(false)
                } else if (canOrderLater) {
                    lnOrderNow.setVisible(false)
                    viewOrderNow.setVisible(false)
                    lnOrderLater.setVisible(true)
                    lnClosed.setVisible(false)

                    rdOrderNow.isChecked = false
                    rdOrderLate.isChecked = true
                    rdOrderNow.buttonTintList =
                        fetchColorList(R.color.grey)
                    rdOrderLate.buttonTintList = activeColor
                    tvSelectDateTime.setVisible(true)
                    ivEdit.setVisible(false)
                    firstChooseOrderLater = false
                } else {
                    isClosedOrderTime = true
                    lnOrderNow.setVisible(false)
                    viewOrderNow.setVisible(false)
                    lnOrderLater.setVisible(false)
                    lnClosed.setVisible(true)
                    tvOrderTimeClosed.setText(
                        if (isClosed) R.string.location_is_closed else R.string.location_is_offline
                    )
                }
            }
        }
    }

    /**
     * Runs after the payment radios are built. It hides the address and instruction rows for
     * collection and curb-side, and the instructions also for grocery-portal companies. It then
     * recomputes the order times, resets both radios to now for setOrderTimesStatuses to override,
     * and drops any reserved slot.
     */
    private fun setOrderTimes() {
        when (orderType) {
            "COLLECTION", "CURB-SIDE" -> {
                viewBinding.lnDeliveryAddress.setVisible(false)
                viewBinding.lnInstructions.setVisible(false)
            }
            else -> {
                viewBinding.lnDeliveryAddress.setVisible(true)
                viewBinding.lnInstructions.setVisible(true)
            }
        }
        if (mainViewModel.company?.companyType == "GROCERYPORTAL")
            viewBinding.lnInstructions.setVisible(false)
        orderTimes.clear()
        orderTimes.addAll(getOrderTimes())
        if (orderTimes.size > 0) {
            // With no times computed, orderTime keeps its previous value.
            orderTime = orderTimes[0]
        }
        viewBinding.rdOrderNow.isChecked = true
        viewBinding.rdOrderNow.buttonTintList = activeColor
        viewBinding.rdOrderLate.isChecked = false
        viewBinding.rdOrderLate.buttonTintList =
            fetchColorList(R.color.grey)
        setOrderTimesStatuses()
        positionChooseDate = null
        positionChooseTime = null
        preOrderTimeSlotChoose = null
        preOrderSessionChoose = null

        viewBinding.apply {
            tvOrderNow.text = getString(R.string.order_now) + " - " +
                    orderTime
            tvOrderLate.text = resources.getString(R.string.order_for_late)
        }
    }

    /**
     * Lists selectable times for each branch service of the current order type, one list after
     * another. The start is the current minute rounded up to 5 plus the service's preparation
     * minutes. Later entries step by 5 minutes for collection, curb-side and catering, or by 15
     * otherwise, through hour 23. Example: at 14:07 with 20 minutes for delivery, 10 + 20 = 30
     * gives an ASAP entry at 14:30, then 14:45, 15:00 and so on up to 23:45.
     */
    private fun getOrderTimes(): ArrayList<String> {
        val incSize = when (orderType) {
            "COLLECTION", "CURB-SIDE" -> 5
            "CATERING" -> 5
            else -> 15
        }

        val formatter: NumberFormat = DecimalFormat("00")
        if (branch.services == null) return ArrayList()

        val rarray = ArrayList<String>()

        branch.services?.let { services ->
            val servicesLocal =
                services.filter { service -> service.orderType == orderType }

            for (service in servicesLocal) {

                val minutes: Int = service.orderTime
                val calPlus15: Calendar = GregorianCalendar()
                // get the current unrounded minutes to begin time offset
                val calYear = calPlus15[Calendar.YEAR]
                val calMonth = calPlus15[Calendar.MONTH]
                val calDate = calPlus15[Calendar.DATE]
                val calHour: Int = calPlus15[Calendar.HOUR_OF_DAY]
                val calMinute: Int = calPlus15[Calendar.MINUTE]

                // round up to the next 5 minutes, then add the service's preparation time
                val roundedminutes = (ceil(calMinute / 5.0).toFloat() * 5.toFloat()).toInt() +
                        minutes

                val calMinResult: Calendar = GregorianCalendar()

                // Minutes above 59 roll into the hour through the calendar. Example: 14:58 rounds
                // to 60, plus 20 gives 80, read back as 15:20.
                calMinResult[calYear, calMonth, calDate, calHour, roundedminutes] = 0

                val areUhour = calMinResult[Calendar.HOUR_OF_DAY]
                val areUminute = calMinResult[Calendar.MINUTE]
                if (areUhour <= 23) {
                    var startMinute = areUminute
                    var start = areUhour
                    // Post-increment: the test uses the current hour and the body sees it as start
                    // - 1, so each hour from the start hour through 23 is listed.
                    while (start++ <= 23) {
                        for (i in startMinute..55 step incSize) {
                            // Only the very first slot becomes the ASAP label with the service's
                            // minutes; other entries print the hour unpadded and the minutes as
                            // two digits, such as 9:05.
                            val value = if ((start - 1) == areUhour && i == areUminute) {
                                getString(R.string.asap_around).uppercase() +
                                        " " + minutes + " " +
                                        getString(R.string.minutes)
                            } else {
                                "${start - 1}:${formatter.format(i)}"
                            }
                            rarray.add(value)
                        }
                        // later hours start at the full hour
                        startMinute = 0
                    }
                }
            }

        }
        return rarray
    }

    /**
     * Keeps enabled methods for the current order type on channel 0 or 3 and adds one radio per
     * payment type. Each radio's index is its id, so the click handler can check one and uncheck
     * the rest. The earlier type is re-selected when present, else the first, and performClick
     * sets paymentType. Ends by rebuilding the order times.
     */
    private fun setPaymentMethods(paymentMethodList: List<PaymentMethod>) {
        val paymentMethods = arrayListOf<String>()
        paymentMethodList.filter {
            it.status == "ENABLED" && it.orderType == orderType &&
                    (it.channel?.toInt() == 0 || it.channel?.toInt() == 3)
        }.forEach {
            paymentMethods.add(it.paymentType!!)
        }

        viewBinding.lnPaymentMethod.removeAllViews()

        val rds = arrayListOf<RadioButton>()
        var selectedPosition = 0
        paymentMethods.forEachIndexed { index, s ->

            val binding = ItemCheckoutRadioBinding.inflate(
                layoutInflater,
                viewBinding.lnPaymentMethod, true
            )
            binding.tvName.setText(PaymentType.toStringResId(s))
            binding.radio.buttonTintList =
                fetchColorList(R.color.grey)
            binding.radio.id = index
            rds.add(binding.radio)
            if (index == paymentMethods.size - 1)
                binding.divider.setVisible(false)

            binding.radioContainer.setOnClickListener {
                binding.radio.performClick()
            }

            binding.radio.setOnClickListener { clickedView ->
                val id = clickedView.id
                rds.forEach {
                    if (it.id == id) {
                        it.isChecked = true
                        it.buttonTintList = activeColor
                        paymentType = s
                    } else {
                        it.isChecked = false
                        it.buttonTintList =
                            fetchColorList(R.color.grey)
                    }
                }
            }
            if (paymentType == s) selectedPosition = index
        }
        rds.getOrNull(selectedPosition)?.performClick()

        setOrderTimes()
    }

    /**
     * Stores the method matching payment and order type on the basket and returns it; null when
     * nothing matches, which postData reports as a response error.
     */
    private fun setPaymentMethod(paymentType: String, orderType: String?): PaymentMethod? {
        // Only enabled methods on channel 0 or 3 are considered
        mainViewModel.basket.paymentMethod = branch.paymentMethods?.firstOrNull {
            it.status == "ENABLED"
                    && (it.channel == 0 || it.channel == 3)
                    && it.paymentType == paymentType
                    && it.orderType == orderType
        }
        return mainViewModel.basket.paymentMethod
    }

    /**
     * Builds one row per distinct order type of the branch's available services, in service order,
     * and selects the first. An inactive, offline or archived branch, or one without order types,
     * gets a toast and no rows. Only the row container reacts to taps; the radio's own listener
     * does nothing.
     */
    private fun setOrderTypes() {
        orderTypes.clear()
        if (!branch.active || branch.offline || branch.archive) {
            showToast(getString(R.string.text_not_accepting_orders))
            return
        }
        branch.availableServices.forEach {
            it.orderType?.let { it1 -> orderTypes.addIfNotContains(it1) }
        }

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

    /**
     * Checks the radio at the type's index and falls back to the first order type when the type is
     * unknown, so orderTypes must not be empty. A change of type is stored here and on the main
     * view model and reloads payment methods, which rebuild the payment radios and order times.
     * The driver tip is reset on every call.
     */
    private fun setOrderType(type: String) {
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
                if (mType != orderType) {
                    orderType = mType
                    mainViewModel.orderType = mType
                    getPaymentMethods()
                }
            } else {
                radio.isChecked = false
                radio.buttonTintList =
                    fetchColorList(R.color.grey)
            }
        }
        getDriverTip()
    }

    /**
     * Observes the payment list and rebuilds the radios on each loaded result with data. A cached
     * list is used at once without a new request; otherwise the request is sent and its result
     * arrives through the observer.
     */
    private fun getPaymentMethods() {
        viewModel.paymentMethodList.observe(viewLifecycleOwner) {
            viewBinding.linearProgress.setVisible(it.isLoading)
            if (it.isSuccess || it.isError) {
                it.data?.let { list ->
                    paymentMethods = list
                    setPaymentMethods(list)
                }
            }
        }
        paymentMethods?.let {
            setPaymentMethods(it)
            return
        }
        viewModel.getPaymentMethods(branch.id, paymentType)
    }

    /**
     * Clears the tip and shows the tip row only when the company enables driver tips and the order
     * type is delivery or catering. The four presets are 10, 15, 20 and 25 percent of the basket
     * value, for example 4.00, 6.00, 8.00 and 10.00 for a basket of 40.00.
     */
    private fun getDriverTip() {
        driverTip = BigDecimal.ZERO
        resetDriverTip()
        if (company.companySetting?.enableDriverTip == true
            && (orderType == "DELIVERY" || orderType == "CATERING")
        ) {
            viewBinding.lnDriverTip.setVisible(true)
            viewBinding.tvDriver.setVisible(true)
            val value = basket.value
            viewBinding.tvTip10Amount.text = formatMoney(value * BigDecimal("0.1"))
            viewBinding.tvTip15Amount.text = formatMoney(value * BigDecimal("0.15"))
            viewBinding.tvTip20Amount.text = formatMoney(value * BigDecimal("0.2"))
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
     * Returns every tip option to its unselected colours and clears the custom amount;
     * confirmAmount reads that empty text as no custom tip.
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

    /**
     * Each preset tap resets the options, then either clears the tip when the same amount is
     * already chosen, so a second tap deselects it, or stores the amount and highlights that
     * option. compareTo treats amounts that differ only in scale as equal.
     */
    private fun onTipClick() {
        viewBinding.lnTip10.setOnClickListener {
            resetDriverTip()
            val value = basket.value
            val v = value * BigDecimal("0.1")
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
            val v = value * BigDecimal("0.15")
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
            val v = value * BigDecimal("0.2")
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
            handleTip25Click()
        }

        viewBinding.lnTipEdit.setOnClickListener {
            handleTipConfirmClick()
        }

    }

    // Selecting the 25% tip a second time clears it again.
    private fun handleTip25Click() {
        resetDriverTip()
        val tip = basket.value.multiply(BigDecimal(0.25))
        when {
            tip.compareTo(driverTip) == 0 -> {
                driverTip = BigDecimal.ZERO
                return
            }
            else -> {
                driverTip = tip
            }
        }
        viewBinding.lnTip25.setBackgroundColor(mainViewModel.config.activeColor)
        viewBinding.tvTip25.setTextColor(fetchColor(R.color.tabColor))
        viewBinding.tvTip25Amount.setTextColor(fetchColor(R.color.tabColor))
    }

    private fun handleTipConfirmClick() {
        confirmAmount()
    }

    // Clears a custom tip that is already set, otherwise asks for the amount.
    private fun confirmAmount() {

        if (viewBinding.tvTipAmount.text.toString().isNotEmpty()) {
            resetDriverTip()
            driverTip = BigDecimal.ZERO
            return;
        }
        val dialog = Dialog(requireContext())
        val dialogTipAmountBinding = DialogTipAmountBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogTipAmountBinding.root)
        dialog.setCancelable(false)
        dialogTipAmountBinding.negativeBtn.setOnClickListener { dialog.dismiss() }
        dialogTipAmountBinding.tvCurrency.text = mainViewModel.company?.let { Util.getCompanyCurrencySymbol(it) }
        // Accepts text that Util.convertToDouble can read. The tip is then highlighted on the edit
        // option, its amount shown, and the option relabelled as clear, so the next tap on it
        // removes the tip.
        dialogTipAmountBinding.positiveBtn.setOnClickListener {
            if (dialogTipAmountBinding.edtAmount.text.toString().isNotEmpty()) {
                if (Util.convertToDouble(dialogTipAmountBinding.edtAmount.text.toString()) != null) {
                    resetDriverTip()

                    viewBinding.lnTipEdit.setBackgroundColor(mainViewModel.config.activeColor)
                    viewBinding.tvTipEdit.setTextColor(fetchColor(R.color.tabColor))
                    viewBinding.tvTipEdit.setText(R.string.clear_driver_tip)
                    viewBinding.tvTipAmount.setTextColor(fetchColor(R.color.tabColor))
                    driverTip = BigDecimal.valueOf(dialogTipAmountBinding.edtAmount.text.toString().toDouble())
                    viewBinding.tvTipAmount.text = formatMoney(driverTip)
                    viewBinding.tvTipAmount.setVisible(true)
                    dialog.dismiss()

                } else {
                    showToast(getString(R.string.alert_enter_valid_amount))
                }
            } else {
                showToast(getString(R.string.alert_enter_amount))
            }
        }
        dialog.show()
    }

    /**
     * Disables Continue while loading and swaps its label for the spinner.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        viewBinding.btnContinue.isEnabled = !isLoading
        when (value) {
            true -> {
                viewBinding.circularProgress.show()
                viewBinding.tvContinue.text = ""
            }
            else -> {
                viewBinding.circularProgress.hide()
                viewBinding.tvContinue.setText(R.string.continue_checkout)
            }
        }
    }

    /**
     * Failure paths call this to stop both the Continue spinner and the promo dialog's loading; a
     * blank message shows no toast.
     */
    private fun onError(message: String = "") {
        setLoading(false)
        this.dialogPromo?.setLoading(false)
        if (message.isNotBlank()) showToast(message)
    }

    private fun onError(message: Int) {
        onError(getString(message))
    }

    /**
     * Dismisses the picker and promo dialogs before the view is destroyed so they do not remain
     * open without it.
     */
    override fun onDestroyView() {
        this.dialogPromo?.dismiss()
        this.dialogDate?.dismiss()
        this.dialogTime?.dismiss()
        super.onDestroyView()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentCheckoutBinding.inflate(inflater, container, false)
    override fun bindViewBinding(view: View) = FragmentCheckoutBinding.bind(view)

}
