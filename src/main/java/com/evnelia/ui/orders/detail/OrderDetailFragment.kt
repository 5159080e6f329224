/*
 * Shows one customer order, passed in through navigation arguments along with its branch, as a
 * read-only detail screen. initView fills the header, timing text, charges and discounts. It then
 * hands taxes, status, order type, address and payment type to private helpers that all read the
 * same customerOrder field, and lists the ordered items through a view-only BasketAdapter. Whether
 * the support card shows is decided later, when the view model's company data arrives, from the
 * company type and two remote-config strings. initListeners links the support card to the support
 * screen and the back icon to upward navigation.
 */
package com.evnelia.ui.orders.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentOrderDetailBinding
import com.evnelia.databinding.ItemPaymentSummaryBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.then
import com.evnelia.models.Company
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.utils.Util
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.math.roundToInt

class OrderDetailFragment : BaseNavFragment<OrdersViewModel, FragmentOrderDetailBinding>() {

    override val viewModel: OrdersViewModel by viewModel()
    private val args: OrderDetailFragmentArgs by navArgs()
    /**
     * Assigned at the start of initView and read by every helper, so a helper called before that
     * throws an uninitialized-property error.
     */
    private lateinit var customerOrder: CustomerOrder
    /**
     * Set from the company observation; nothing else in this class reads it.
     */
    private var company: Company? = null

    override fun initView() {
        super.initView()

        customerOrder = args.customerOrder // Get Order

        viewBinding.tvName.text = args.branch.name
        viewBinding.tvTimeOrder.text =
            customerOrder.orderDate?.let { Util.getDate("yyyy-MM-dd HH:mm", it) } ?: ""

        if (customerOrder.orderType == "COLLECTION" || customerOrder.orderType == "CURB-SIDE"){ //If collection - rename
            // Collection and curb-side orders get the same collection wording; delivery orders
            // keep the layout's labels.
            viewBinding.deliveredFrom.text = String.format( "%s %s", getString(R.string.storeinfo_collection), getString(R.string.from))
            viewBinding.detailsOrdersDeliveredTo.text = String.format("%s %s", getString(R.string.storeinfo_collection), getString(R.string.location))
        }

        viewBinding.tvTransId.text = String.format("# " + customerOrder.id)

        // Only a non-empty order time shows the expected-time row; a null or empty one hides the
        // whole row.
        if (customerOrder.orderTime != null && customerOrder.orderTime?.isNotEmpty() == true) {
            // Forces upper case on screen whatever casing the localized replacement strings use.
            viewBinding.tvTimeOrderNine.isAllCaps = true
            var expected = customerOrder.orderTime
            // Longer phrases are replaced first: 'ASAP (AROUND' must go before bare 'ASAP', or the
            // short word would be swapped first and the longer phrase would never match. E.g.
            // 'ASAP (AROUND 30 minutes)' becomes the asap_around text, ' 30 ', then the minutes
            // text.
            expected = expected?.replace("ASAP (AROUND", resources.getString(R.string.asap_around))
            expected = expected?.replace("minutes)", resources.getString(R.string.minutes))
            expected = expected?.replace("ASAP", resources.getString(R.string.asap))
            expected = expected?.replace("or earlier", resources.getString(R.string.or_earlier))
            viewBinding.tvTimeOrderNine.text = expected
        }else{
            viewBinding.relativeExpected.setVisible(false)
        }

        // The instruction row shows only when there is text; null text is written as empty.
        viewBinding.relativeInstruction.setVisible(!customerOrder.specialInstructions.isNullOrEmpty())
        viewBinding.tvInstruction.text = customerOrder.specialInstructions ?: ""

        // Each charge row is shown or hidden by whether its amount is non-zero, but its text is
        // set either way.
        viewBinding.relativeDeliveryCharge.setVisible(customerOrder.deliveryCharge.isNotZero())
        viewBinding.tvDeliveryCharge.text = formatMoney(customerOrder.deliveryCharge)

        viewBinding.relativeDeliveryTip.setVisible(customerOrder.driverTip.isNotZero())
        viewBinding.tvDriverTip.text = formatMoney(customerOrder.driverTip)

        // The discounts are nullable, so '== true' hides the row for a null discount as well as a
        // zero one; the minus sign is put before the formatted amount.
        viewBinding.tvOrderDiscount.setVisible(customerOrder.orderDiscount?.isNotZero() == true)
        viewBinding.tvOrderDiscountValues.text = "-" + formatMoney(customerOrder.orderDiscount)

        viewBinding.lnOrderPromoCode.setVisible(customerOrder.promoCodeDiscount?.isNotZero() == true)
        viewBinding.tvOrderPromoCode.text = "-" + formatMoney(customerOrder.promoCodeDiscount)

        viewBinding.relativeVipDiscount.setVisible(customerOrder.vipDiscount?.isNotZero() == true)
        viewBinding.tvVipDiscount.text = "-" + formatMoney(customerOrder.vipDiscount)

        viewBinding.tvSubTotal.text = formatMoney(customerOrder.amount)
        viewBinding.tvTotal.text = formatMoney(customerOrder.subTotal)

        // Set the taxes
        setTaxes()

        setStatus()

        setOrderType()

        setAddress()

        setPaymentType()

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // orderItems must be a non-null ArrayList at runtime, or this cast throws.
        viewBinding.recyclerView.adapter = BasketAdapter(
            items = customerOrder.orderItems as ArrayList<OrderItem>,
            isOnlyView = true,
            fromOrderDetail = true
        )

        // Runs on each company emission while the view is alive. This code only ever hides the
        // support card and never shows it again, so the layout's default visibility is where it
        // starts.
        viewModel.getCompany.observe(viewLifecycleOwner){
            company = it

            // For a PORTAL company the card hides when both keys are empty, or when only
            // contact_support is set, use_branch_data is false, and both phone and email are
            // empty. A non-empty zendesk value always keeps the card.
            if (it.companyType == "PORTAL"){
                if (Firebase.remoteConfig.getString("contact_support") == "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    viewBinding.confirmCardPhone.visibility = View.GONE
                }else if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    // getBoolean and getString throw JSONException if use_branch_data, phone or
                    // email is missing from the JSON.
                    val jsonObject = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if (!jsonObject.getBoolean("use_branch_data")){
                        val phone = jsonObject.getString("phone")
                        if (phone.isEmpty()){
                            val email = jsonObject.getString("email")
                            if (email.isEmpty()){
                                viewBinding.confirmCardPhone.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // For a RESTAURANT company only the email is checked. The card hides when
            // contact_support is set, zendesk is empty, branch data is not used and email is
            // empty. Other company types leave the card as it is.
            if (it.companyType == "RESTAURANT"){
                if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    val jsonObject = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if (!jsonObject.getBoolean("use_branch_data")){
                        val email = jsonObject.getString("email")
                        if (email.isEmpty()){
                            viewBinding.confirmCardPhone.visibility = View.GONE
                        }
                    }
                }
            }

        }

    }

    private fun setTaxes() {
        val orderType = customerOrder.orderType
        // Only taxes recorded for this order's own type are shown; a null tax list adds no rows.
        val filteredTaxes = customerOrder.customerOrderTaxes?.filter { orderType == it.orderType }
        filteredTaxes?.forEach { taxItem ->
            ItemPaymentSummaryBinding.inflate(
                layoutInflater,
                viewBinding.lnTaxes,
                false
            ).apply {
                // In chargeMode 2 the rate is added as a rounded percentage, so a rate of 0.2
                // gives ' (20%)'. In that mode rate must be non-null.
                titleTv.text = taxItem.taxLabel + (if (taxItem.chargeMode == 2) " (${(taxItem.rate!!.toFloat() * 100).roundToInt()}%)" else "")
                amountTv.text = formatMoney(taxItem.taxAmount)
                // Each row is inflated with lnTaxes as its parent but not attached, so it is added
                // here explicitly, in the list's order.
                viewBinding.lnTaxes.addView(root)
            }
        }
    }

    private fun setPaymentType() {
        // Known codes map to localized labels; any other code is shown as it is, and a null code
        // shows nothing.
        viewBinding.detailsOrdersPayCardNumber.text = when (customerOrder.paymentType) {
             "CARD" -> getString(R.string.card)
             "CASH" -> getString(R.string.cash)
             "CARDTERMINAL" -> getString(R.string.card_terminal)
            else -> customerOrder.paymentType
        }
    }

    private fun setAddress() {
        if (customerOrder.orderType == "COLLECTION" || customerOrder.orderType == "CURB-SIDE") {  //Set branch address if in COLLECTION (CURB SIDE IS THE SAME) - use branch address
            val address = StringBuilder(args.branch.addressLine1.orEmpty()) // Use StringBuilder for concatenation

            with(args.branch) {
                // City and country are added only as a pair; one without the other is dropped.
                if (city != null && country != null) {
                    address.append("\n$city, $country")
                }

                if (!postCode.isNullOrEmpty()) {
                    // The separator depends on whether the text so far is empty, so the post code
                    // gets its own line unless nothing comes before it.
                    address.append("${address.isEmpty().then("") ?: "\n"}${postCode}")
                }
            }

            viewBinding.tvAddress1.text = address.toString()
        }else {
            // A missing address, or a missing field list, clears the text and stops.
            if (customerOrder.customerOrderAddress == null) {
                viewBinding.tvAddress1.text = ""
                return
            }

            if (customerOrder.customerOrderAddress?.customerOrderAddressFields == null) {
                viewBinding.tvAddress1.text = ""
                return
            }

            // The first two fields form the street line; the post/zip code goes on its own line
            var address = ""
            // Fields are read in list order. Indexes 0 and 1 are joined with ', ', skipping empty
            // values, whatever their names. A later postCode or zipCode field starts a new line,
            // and any other later field is ignored. E.g. ['12 Main St', '', town 'Leeds', postCode
            // 'LS1'] gives '12 Main St' then 'LS1' on the next line.
            customerOrder.customerOrderAddress?.customerOrderAddressFields?.forEachIndexed { index, addressField ->
                if (index < 2) {
                    address = if (address.isNullOrEmpty()) {
                        addressField.fieldValue.orEmpty()
                    } else {
                        if (addressField.fieldValue.isNullOrEmpty()) {
                            address
                        } else {
                            "$address, ${addressField.fieldValue}"
                        }
                    }
                } else if (addressField.fieldName == "postCode" || addressField.fieldName == "zipCode") {
                    address =
                        address + "${address.isEmpty().then("") ?: "\n"}${addressField.fieldValue}"
                }
            }

            viewBinding.tvAddress1.text = address
        }
    }

    private fun setOrderType() {
        // Upper-cased with Locale.ROOT so the result does not change with the device locale; a
        // null type stays null.
        viewBinding.tvOrderType.text = when (customerOrder.orderType) {
            "READYTOPICKUP" -> getString(R.string.ready_to_pickup)
            "ONITSWAY" -> getString(R.string.on_it_way)
            "CURB-SIDE" -> getString(R.string.storeinfo_curb_side)
            "COLLECTION" -> getString(R.string.storeinfo_collection)
            "DELIVERY" -> getString(R.string.delivery)
            else -> customerOrder.orderType
        }?.uppercase(Locale.ROOT)
    }

    private fun setStatus() {
        // Follows the same pattern as setOrderType, keyed on the confirmation status.
        viewBinding.tvStatus.text = when (customerOrder.orderConfirmationStatus) {
            "READYTOPICKUP" -> getString(R.string.ready_to_pickup)
            "ONITSWAY" -> getString(R.string.on_it_way)
            "ACCEPTED" -> getString(R.string.accepted)
            "AUTOCONFIRMED" -> getString(R.string.autoconfirmed)
            "PENDING" -> getString(R.string.pending)
            "REJECTED" -> getString(R.string.rejected)
            "COMPLETED" -> getString(R.string.completed)
            else -> customerOrder.orderConfirmationStatus
        }?.uppercase(Locale.ROOT)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.confirmCardPhone.setOnClickListener {
            // Opens support, passing false and the branch from the arguments.
            navigate(
                OrderDetailFragmentDirections.actionToSupportFragment(
                    false,
                    args.branch
                )
            )
        }
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOrderDetailBinding {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        return FragmentOrderDetailBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentOrderDetailBinding {
        return FragmentOrderDetailBinding.bind(view)
    }
}
