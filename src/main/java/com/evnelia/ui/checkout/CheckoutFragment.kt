package com.evnelia.ui.checkout

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.navGraphViewModels
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.postDelayed
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.smoothScrollTo
import com.evnelia.models.Address
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.ShoppingCart
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.Util
import java.math.BigDecimal
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    /**
     * Scoped to the main navigation graph, so checkout state survives trips to the address list or
     * profile and back. The factory pulls each repository from Koin.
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

    private val orderTypeRadios = mutableListOf<RadioButton>()


    private lateinit var company: Company

    private lateinit var basket: Basket

    private lateinit var shoppingCart: ShoppingCart

    private var address: Address? = null

    private var promoCodeStr: String? = null

    private var paymentMethods: List<PaymentMethod>? = null

    private lateinit var branch: Branch

    private var isLoading = false

    private var promoCode = false

    private var checkIsPromo = false

    private var continueClicked = false

    private lateinit var activeColor: ColorStateList

    private var dialogPromo: PromoCodeAlertDialog? = null

    private var dialogDate: Dialog? = null

    private var dialogTime: Dialog? = null

    private var firstChooseOrderLater = true

    private var paymentType = ""

    private var orderType: String? = null

    private val orderTypes = ArrayList<String>()

    private var orderTime: String = ""

    private val orderTimes = ArrayList<String>()

    private var preOrderSessionChoose: PreOrderSession? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null
    private var isClosedOrderTime = false

    private var driverTip: BigDecimal = BigDecimal.ZERO

    private var customerOrder: CustomerOrder =
        CustomerOrder()

    private lateinit var customer: Customer


    private var isReOrder: Boolean = false



    override fun initView() {
        super.initView()
        // Both company and basket.branch must be set in the main view model before this screen
        // opens; the !! on either throws otherwise.
        company = mainViewModel.company!!

        basket = mainViewModel.basket

        shoppingCart = mainViewModel.shoppingCart

        address = prefs.selectedAddress

        branch = basket.branch!!

        activeColor = ColorStateList.valueOf(mainViewModel.config.activeColor)

        // logEvent reads the lateinit customer, so it must be assigned before the call at the end
        // of this method or that read throws.
        setCustomerDetails()

        // Order types and the driver tip are loaded once. On later passes the fields already hold
        // the user's choices, so only the chosen order type is applied again, 100 ms later.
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
     * The first branch reports the checkout start to Facebook only, the second to both Facebook
     * and Firebase. Both send the cart item count and value in the company currency.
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

    override fun initViewModel() {
        super.initViewModel()
        // Returns "order for later" to its unchosen state. firstChooseOrderLater goes back to true
        // so the next tap fetches fresh pre-order times.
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

        // continueClicked and promoCode are set before the branch is fetched again, so the fetch
        // result is handled as a Continue request and not as a promo-code check.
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

        // Switching to "order now" drops any chosen pre-order date and time. It also resets
        // firstChooseOrderLater, so choosing "later" again reloads the time slots.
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

        viewBinding.lnOrderLater.setOnClickListener {
            // Until a slot has been picked, tapping "later" fetches the pre-ordering times. After
            // that it only toggles the radios and keeps the earlier pick.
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


    private fun logInitiateCheckoutEvent(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        totalPrice: Double
    ) {
        // Nothing is logged when the Facebook SDK has not been initialised.
        if (FacebookSdk.isInitialized()) {
            val facebookEventLogger = AppEventsLogger.newLogger(this.activity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems)
            // The flag is sent as an int, 1 for true and 0 for false.
            params.putInt(
                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                if (paymentInfoAvailable) 1 else 0
            )
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            // totalPrice goes as the event's value to sum, not as a bundle entry.
            facebookEventLogger.logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                totalPrice, params
            )
        }
    }

    private fun logInitiateCheckoutFirebaseEvent(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        totalPrice: Double
    ) {
        // Custom keys are used where FirebaseAnalytics.Param has no constant. The total price is
        // sent as a plain double parameter, e.g. a cart value of 12.50 becomes 12.5.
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

}
