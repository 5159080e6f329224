package com.evnelia.ui.checkout

import android.content.res.ColorStateList
import android.widget.RadioButton
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.databinding.ItemCheckoutRadioBinding
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.setVisible
import com.evnelia.models.Branch
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.utils.PaymentType
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.ceil

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    /**
     * activeColor and branch must be assigned before any order-time or payment-method method runs.
     */
    private lateinit var activeColor: ColorStateList

    private lateinit var branch: Branch

    private var orderType: String? = null

    private var paymentType: String = ""

    private var firstChooseOrderLater = true

    private val orderTimes: ArrayList<String> = arrayListOf()

    private fun setOrderTimesStatuses() {
        viewBinding.apply {
            branch.let {
                // "CLOSE" only decides between the closed and offline messages when neither now
                // nor later is available.
                val canOrderNow = it.canOrderWithOrderType(orderType, "NOW")
                val canOrderLater = it.canOrderWithOrderType(orderType, "LATER")
                val isClosed = it.canOrderWithOrderType(orderType, "CLOSE")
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
                    // In this state the radio checks and tints are left as they were.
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

    private var isClosedOrderTime: Boolean = false
    private var preOrderSessionChoose: PreOrderSession? = null
    private var positionChooseTime: Int? = null
    private var preOrderTimeSlotChoose: PreOrderTimeSlot? = null
    private var positionChooseDate: Int? = null

    private var orderTime: String = ""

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
        // Runs after the when, so grocery portals hide instructions even for delivery.
        if (mainViewModel.company?.companyType == "GROCERYPORTAL")
            viewBinding.lnInstructions.setVisible(false)
        // Cleared before refilling so repeated calls do not append. If the new list is empty,
        // orderTime keeps its previous value.
        orderTimes.clear()
        orderTimes.addAll(getOrderTimes())
        if (orderTimes.size > 0) {
            orderTime = orderTimes[0]
        }
        // Defaults to "now". setOrderTimesStatuses below switches to "later" when ordering now is
        // not offered.
        viewBinding.rdOrderNow.isChecked = true
        viewBinding.rdOrderNow.buttonTintList = activeColor
        viewBinding.rdOrderLate.isChecked = false
        viewBinding.rdOrderLate.buttonTintList =
            fetchColorList(R.color.grey)
        setOrderTimesStatuses()
        // Drops any pre-order date or slot picked under the previous order type.
        positionChooseDate = null
        positionChooseTime = null
        preOrderTimeSlotChoose = null
        preOrderSessionChoose = null

        viewBinding.apply {
            // orderTime is the first slot, normally the ASAP label.
            tvOrderNow.text = getString(R.string.order_now) + " - " +
                    orderTime
            tvOrderLate.text = resources.getString(R.string.order_for_late)
        }
    }

    private fun getOrderTimes(): ArrayList<String> {
        // Gap between offered slots, in minutes.
        val incSize = when (orderType) {
            "COLLECTION", "CURB-SIDE" -> 5
            "CATERING" -> 5
            else -> 15
        }

        // Pads minutes to two digits, so 5 becomes "05".
        val formatter: NumberFormat = DecimalFormat("00")
        if (branch.services == null) return ArrayList()

        val rarray = ArrayList<String>()

        branch.services?.let { services ->
            val servicesLocal =
                services.filter { service -> service.orderType == orderType }

            // Each matching service appends its own slots, so several matching services produce
            // one concatenated list.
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

                // Calendar is lenient, so a minute past 59 carries into the hour: at 10:47 with
                // orderTime 30, ceil(47 / 5) * 5 = 50, plus 30 is 80, giving 11:20. Seconds are
                // set to 0.
                calMinResult[calYear, calMonth, calDate, calHour, roundedminutes] = 0

                val areUhour = calMinResult[Calendar.HOUR_OF_DAY]
                val areUminute = calMinResult[Calendar.MINUTE]
                if (areUhour <= 23) {
                    var startMinute = areUminute
                    var start = areUhour
                    // The post-increment means the body sees the current hour as start - 1, so
                    // hours run from areUhour through 23.
                    while (start++ <= 23) {
                        // For example, a start of 20 with a step of 15 gives 20, 35 and 50. The
                        // first slot of the first hour is shown as the ASAP label instead of a
                        // time.
                        for (i in startMinute..55 step incSize) {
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

    private fun setPaymentMethods(paymentMethodList: List<PaymentMethod>) {
        val paymentMethods = arrayListOf<String>()
        paymentMethodList.filter {
            // Keeps only enabled methods for the current order type on channel 0 or 3.
            it.status == "ENABLED" && it.orderType == orderType &&
                    (it.channel?.toInt() == 0 || it.channel?.toInt() == 3)
        }.forEach {
            // Throws if a kept method has a null paymentType.
            paymentMethods.add(it.paymentType!!)
        }

        // Cleared first so repeated calls do not stack rows.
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
            // The id equals the list index, and the click handler below matches radios by this id.
            binding.radio.id = index
            rds.add(binding.radio)
            if (index == paymentMethods.size - 1)
                binding.divider.setVisible(false)

            // Clicking anywhere on the row selects its radio.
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
            // A previously chosen type that is still offered stays selected; otherwise the first
            // one is selected.
            if (paymentType == s) selectedPosition = index
        }
        // performClick runs the listener, which sets paymentType and the tints. With no methods
        // nothing is clicked and paymentType is unchanged.
        rds.getOrNull(selectedPosition)?.performClick()

        // Order times are rebuilt every time payment methods are set.
        setOrderTimes()
    }

}
