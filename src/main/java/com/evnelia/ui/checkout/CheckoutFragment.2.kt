package com.evnelia.ui.checkout

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.DialogPickerViewBinding
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Picker
import com.evnelia.models.PreOrderSession
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.utils.Util
import java.util.LinkedList

class CheckoutFragment : BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private var orderType: String? = null
    private var customerOrder = CustomerOrder()

    private lateinit var customer: Customer
    private lateinit var branch: Branch

    private lateinit var basket: Basket
    private var dialogPromo: PromoCodeAlertDialog? = null

    private var dialogDate: Dialog? = null
    private var dialogTime: Dialog? = null

    private var promoCodeStr: String? = null
    private var promoCode = false

    private var isLoading: Boolean = false
    private var checkIsPromo = false

    private var positionChooseDate: Int? = null
    private var positionChooseTime: Int? = null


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
                // When checkIsPromo was set before this dialog opened, a non-empty code only
                // closes the dialog and nothing is re-sent.
                if (checkIsPromo) {
                    dialogPromo?.dismiss()
                    return@setOnClickListener
                }

                // The code is kept in promoCodeStr to prefill the next dialog and is also stored
                // on the order before the branch is reloaded.
                promoCodeStr = binding.edtPromoCode.text.toString()
                customerOrder.promoCode = promoCodeStr!!

                promoCode = true
                dialogPromo?.setLoading(true)
                dialogPromo?.setError("")
                // Reloads the branch without the full-screen loader; the dialog shows its own
                // loading state instead.
                getBranch(branch.id, false)
            } else {
                dialogPromo?.setError(getString(R.string.promo_code_invalid))
            }
        }

        binding.negativeBtn.setOnClickListener {
            dialogPromo?.dismiss()
        }

        binding.negativeBtn.setVisible(!checkIsPromo)
        // The flag is read once while the dialog is built, to hide the cancel button and pick the
        // positive-button behaviour, then reset so the next dialog behaves normally.
        checkIsPromo = false
    }

    private fun checkBranchStatus(fragment: CheckoutFragment, branch: Branch) {
        // Checkout may proceed if the order type can be placed either now or later.
        val nowAvailable = branch.canOrderWithOrderType(fragment.orderType, "NOW")
        val laterAvailable = branch.canOrderWithOrderType(fragment.orderType, "LATER")
        if (nowAvailable || laterAvailable) {
            fragment.handleProcessCheckOut(true)
        } else {
            fragment.handleProcessCheckOut(false)
        }
    }

    private fun getBranch(id: Int, startLoading: Boolean = true) {
        setLoading(startLoading)
        viewModel.getBranch(id).observe(owner) { response ->
            when (response.isSuccess || response.isError) {
                true -> (response.data as? Branch)?.let { branch ->
                    this.branch = branch
                    mainViewModel.setBranch(branch)
                    basket.setBranch(branch)
                    checkBranchStatus(this, branch)
                } ?: onError(R.string.response_error)
            }
        }
    }

    private fun getPreOrderingTimes() {
        // orderType must already be set here.
        viewModel.getPreOrderingTimes(branch.id, orderType!!).observe(this) { response ->
            viewBinding.linearProgress.setVisible(response.isLoading)
            when {
                response.isSuccess -> showDialogPickerDate(response.data!!)
                response.isError -> onError(R.string.response_error)
            }
        }
    }

    private fun showDialogPickerDate(preOrderSessions: List<PreOrderSession>) {
        val list = LinkedList<Picker>()
        preOrderSessions.forEach { preOrderSession ->
            val item = Picker()
            item.name =
                "${Util.capitalize(preOrderSession.day ?: "")}, ${preOrderSession.date}"
            list.add(item)
        }

        // Each dialog is created once and reused; its content is replaced with a fresh binding on
        // every call.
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
                // Picker rows are built one per session in the same order, so the chosen position
                // indexes preOrderSessions directly.
                val preOrderSession = preOrderSessions[positionChooseDate!!]
                showDialogPickerTime(preOrderSession, dialogDate!!)
            } else {
                showToast(R.string.alert_select_date)
            }
        }
        dialogDate?.show()
    }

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
            // Closing the time picker also closes the date picker behind it.
            dialogDate.dismiss()
        }

        binding.listView.adapter = PickerDialogAdapter(list, binding.listView) { position ->
            positionChooseTime = position
        }

        // Any order type not listed, including null, gets the delivery label.
        binding.tvSelect.text = when (orderType) {
            "CURB-SIDE" -> getString(R.string.book_curbside_time)
            "COLLECTION" -> getString(R.string.book_collection_time)
            "CATERING" -> getString(R.string.book_catering_time)
            else -> getString(R.string.book_delivery_time)
        }

        binding.btnSelect.setOnClickListener {
            if (list.any { it.selected }) {
                // Rows match preOrderTimeSlots one-to-one and in order, so the chosen position
                // selects the slot.
                val preOrderTimeSlot = preOrderTimeSlots?.get(positionChooseTime!!)
                bookPreOrderTimeSlot(dialogDate, dialogTime!!, preOrderTimeSlot!!, preOrderSession, binding)
            } else {
                showToast(R.string.alert_select_time)
            }
        }
        dialogTime?.show()
    }

    private fun bookPreOrderTimeSlot(
        dialogDate: Dialog,
        dialogTime: Dialog,
        preOrderTimeSlot: PreOrderTimeSlot,
        preOrderSession: PreOrderSession,
        binding: DialogPickerViewBinding
    ) {
        // The label is read now, before the booking request returns, and is passed to the result
        // handler.
        val nameTime = binding.tvSelect.text.toString()
        viewModel.bookPreOrderTimeSlot(customer.id, preOrderTimeSlot).observe(this) {
            bookPreOrderTimeSlotResult(
                binding,
                nameTime,
                this,
                preOrderSession,
                preOrderTimeSlot,
                dialogTime,
                dialogDate,
                it
            )
        }
    }

}
