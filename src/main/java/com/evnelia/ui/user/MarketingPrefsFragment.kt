/*
 * Shows and edits the customer's email, SMS and push-notification marketing switches. updateUI
 * sets push-card visibility from the company flag and copies switch states from a given customer
 * or the view model's customer, storing that customer in a field. A switch tap waits for one
 * connectivity result. When online it writes all switch states into the stored customer and calls
 * updateCustomer. When offline it resets the switches from the view model. The onUpdateCustomer
 * observer blocks the cards and shows progress while loading, then redraws from the returned data.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseFragment
import com.evnelia.databinding.FragmentMarketingPreferencesBinding
import com.evnelia.extentions.showToast
import com.evnelia.extentions.visible
import com.evnelia.models.Customer
import com.evnelia.utils.CheckInternet
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketingPrefsFragment : BaseFragment<UserViewModel, FragmentMarketingPreferencesBinding>() {

    override val viewModel: UserViewModel by viewModel()

    /**
     * Assigned only inside updateUI and read by the switch listener when building the update.
     */
    private lateinit var customer: Customer

    override fun initViewModel() {
        super.initViewModel()
        updateUI()
        // While a request is loading all three cards stop taking clicks and the linear progress
        // shows, and both are restored once the state leaves loading.
        viewModel.onUpdateCustomer.observe(viewLifecycleOwner) {
            viewBinding.cardEmail.isClickable = !it.isLoading()
            viewBinding.cardSms.isClickable = !it.isLoading()
            viewBinding.cardPushNotification.isClickable = !it.isLoading()
            viewBinding.linearProgress.visible = it.isLoading()
            when {
                it.isSuccess() -> {
                    updateUI(it.data)
                }
                it.isError() -> {
                    // If the error carries no data, updateUI falls back to viewModel.customer and
                    // the switches return to that customer's values.
                    updateUI(it.data)
                    showToast(R.string.response_error)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }

        // One listener serves all three switches, so every tap sends the full set of preferences,
        // not just the switch that changed.
        val listener = View.OnClickListener {
            CheckInternet(requireContext()).observeOnce(viewLifecycleOwner) {
                if (it == true) {
                    customer.promotionEmail = viewBinding.swEmail.isChecked
                    customer.promotionSms = viewBinding.swSms.isChecked
                    // Push is saved as true only when the push card is visible and its switch is
                    // on, so a hidden card always saves false.
                    customer.receivePushNotification =
                        viewBinding.cardPushNotification.visible && viewBinding.swPush.isChecked
                    viewModel.updateCustomer(customer)
                } else {
                    // Puts the switch that was just toggled back to the view model's stored
                    // values, because nothing was sent.
                    updateUI()
                    showToast(R.string.no_internet)
                }
            }
        }

        viewBinding.swEmail.setOnClickListener(listener)
        viewBinding.swSms.setOnClickListener(listener)
        viewBinding.swPush.setOnClickListener(listener)

    }

    private fun updateUI(customer: Customer? = null) {
        // The push card is visible only when clientSendPushNotification is true. A null company
        // leaves visibility unchanged.
        viewModel.company?.run {
            viewBinding.cardPushNotification.visible = clientSendPushNotification == true
        }
        (customer ?: viewModel.customer)?.run {
            this@MarketingPrefsFragment.customer = this
            viewBinding.swEmail.isChecked = this.promotionEmail
            viewBinding.swSms.isChecked = this.promotionSms
            viewBinding.swPush.isChecked = this.receivePushNotification
        }
    }


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMarketingPreferencesBinding.inflate(inflater, container, false)


    override fun bindViewBinding(view: View) =
        FragmentMarketingPreferencesBinding.bind(view)
}
