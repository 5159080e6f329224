/*
 * Shows the customer held by the view model for editing (first name, last name, email and phone)
 * and saves it through updateCustomer. initView fills the fields and chooses the country picker's
 * country, either from a stored phone number that starts with "+" or from the company's locale.
 * initListeners wires the watchers that clear field errors, the delayed phone-to-country lookup
 * and the save button. On save, checkValidate copies the form back into the customer object before
 * the update is sent. initViewModel then reacts to the update result by toggling the spinner,
 * publishing the returned customer and leaving when opened from checkout.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.navigation.fragment.navArgs

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentUserProfileBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.parseAndValidate
import com.evnelia.extentions.showToast
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserProfileFragment :
    BaseNavFragment<UserViewModel, FragmentUserProfileBinding>() {

    /**
     * Created in initView and then used by the phone watcher and by validation; reading it before
     * initView runs throws because it is lateinit.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil
    override val viewModel: UserViewModel by viewModel()
    /**
     * Holds the same reference as viewModel.customer, so the field writes in checkValidate and
     * isPhoneNumberValid change the object passed to updateCustomer.
     */
    private lateinit var customer: Customer
    /**
     * Only isCheckout is read; it decides whether a successful save pops back.
     */
    private val args: UserProfileFragmentArgs by navArgs()

    override fun initView() {
        super.initView()
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        // Throws a NullPointerException if the view model holds no customer when the view is
        // built.
        customer = viewModel.customer!!
        viewBinding.edtFirstName.setText(customer.firstName)
        viewBinding.edtLastName.setText(customer.lastName)
        viewBinding.edtEmail.setText(customer.email)
        viewBinding.edtPhone.setText(customer.phone)

        var phone = customer.phone
        val company = viewModel.company
        // Only a stored number that already carries "+" is matched against regions; a number
        // without it, or a null number, falls back to the company country when one is set.
        if (phone != null && phone.startsWith("+")) {
            phone = if (phone.startsWith("++")) phone.replace("++", "+")
            else if (phone.startsWith("+")) phone else "+$phone"
            // Nothing stops the loop, so when several regions validate the number, the last one in
            // the set's iteration order is left selected.
            phoneNumberUtil.supportedRegions.forEach { region ->
                if (phoneNumberUtil.parseAndValidate(phone, region) != null) {
                    viewBinding.ccp.setCountryForNameCode(region)
                }
            }
        } else company?.companyLocale?.country?.let {
            viewBinding.ccp.setCountryForNameCode(company.companyLocale!!.country)

        }
        // Match the country picker's height to the phone field once it has been laid out
        viewBinding.edtPhone.postDelayed({
            // Reassigning layoutParams is what requests the relayout; if edtPhone has not been
            // measured within 50 ms its height reads 0.
            viewBinding.fuRelativeCountry.layoutParams =
                viewBinding.fuRelativeCountry.layoutParams.apply { height = viewBinding.edtPhone.height }
        }, 50)
    }

    override fun initViewModel() {
        super.initViewModel()
        // While loading, the button text is emptied so that only the spinner shows.
        viewModel.onUpdateCustomer.observe(owner) {
            if (it.isLoading) {
                viewBinding.circularProgress.show()
                viewBinding.auTvButton.text = ""
            } else {
                viewBinding.circularProgress.hide()
                viewBinding.auTvButton.setText(R.string.user_info_save)
                if (it.data != null) {
                    // Publishes the server's copy on mainViewModel; the local customer field keeps
                    // the edited object.
                    mainViewModel.customer = it.data
                    showToast(R.string.myaccount_submit_success)
                    viewModel.company?.let { company -> pushEvent(company) }

                    if (args.isCheckout) {
                        navigateUp()
                    }
                } else {
                    // Falls back to the generic error string when the result carries no message.
                    showToast(it.message ?: getString(R.string.response_error))
                }
            }
        }


    }

    private fun pushEvent(company: Company) {
        // Country_ID is null when the company has no locale.
        Util.trackEvent(requireActivity(), "PROFILE_UPDATED", hashMapOf("Device_Type" to "ANDROID_ORDERING", "Company_ID" to company.id, "Country_ID" to company.companyLocale?.country))

    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnSave.setOnClickListener {
            // Only an explicit false counts as offline; a null value goes on to validation and
            // saving.
            CheckInternet(requireContext()).observeOnce(owner) { networkConnected ->
                if (networkConnected == false) {
                    hideKeyboard()
                    showToast(R.string.no_internet)
                } else
                    if (!checkValidate())
                        // checkValidate has already set the error and focus, so the keyboard is
                        // left open for correction.
                        return@observeOnce
                    else {
                        hideKeyboard()
                        viewModel.updateCustomer(customer)
                    }
            }

        }
        viewBinding.edtFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit hides the error that checkValidate set on this field.
                viewBinding.textInputFirstName.isErrorEnabled = false
            }
        })
        viewBinding.edtLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputLastName.isErrorEnabled = false
            }
        })
        viewBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputEmail.isErrorEnabled = false
            }
        })

        viewBinding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each keystroke posts its own lookup, and none is cancelled, so pending lookups run
            // in turn with the text captured at their keystroke and the latest one sets the final
            // country.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneNumber = s.toString()
                if (phoneNumber.isNotBlank()) {
                    // Pick the country matching the typed number after a short pause
                    viewBinding.edtPhone.postDelayed({
                        var phone = phoneNumber
                        // Digits typed without "+" are read as starting with a calling code, e.g.
                        // "4479..." is tried as "+4479...".
                        phone = if (phone.startsWith("++")) phone.replace("++", "+")
                        else if (phone.startsWith("+")) phoneNumber else "+$phoneNumber"
                        phoneNumberUtil.supportedRegions.forEach { region ->
                            if (phoneNumberUtil.parseAndValidate(phone, region) != null) {

                                viewBinding.ccp.setCountryForNameCode(region)
                            }
                        }
                    }, 1000)

                }

                // Each change replaces the phone error that checkValidate set.
                viewBinding.textInputPhone.error = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.edtPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done on the phone field runs the same network check and save as the
                // button.
                viewBinding.btnSave.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

    }

    /**
     * Normalises the number against the picker's calling code and then tries each region,
     * returning on the first that validates. As a side effect it stores
     * "+<countryCode><nationalNumber>" in customer.phone. Example: "7911123456" with code 44
     * becomes "+447911123456", while "447911123456" only gains the "+".
     */
    private fun isPhoneNumberValid(phone: String, phoneCountryCode: Int): Boolean {
        var phoneNumber = phone
        phoneNumber = if (phoneNumber.startsWith("++")) phoneNumber.replace("++", "+")
        else if (phoneNumber.startsWith("+")) phoneNumber else if (phoneNumber.startsWith("$phoneCountryCode"))
            "+$phoneNumber" else "+$phoneCountryCode$phoneNumber"
        phoneNumberUtil.supportedRegions.forEach { region ->
            val number = phoneNumberUtil.parseAndValidate(phoneNumber, region)
            number?.let {
                customer.phone = "+${number.countryCode}${number.nationalNumber}"
                return true
            }
        }
        return false
    }

    /**
     * The checks run in order and stop at the first failure, which gets the error and the focus,
     * so only one field shows an error at a time. A failure writes nothing to customer, because
     * the phone is stored only by the last check.
     */
    private fun checkValidate(): Boolean {
        val email = viewBinding.edtEmail.text.toString().trim()
        val phone = viewBinding.edtPhone.text.toString()
        when {
            viewBinding.edtFirstName.text.isNullOrBlank() -> {
                viewBinding.textInputFirstName.error = getString(R.string.firstname_required)
                viewBinding.edtFirstName.requestFocus()
                return false
            }
            viewBinding.edtLastName.text.isNullOrBlank() -> {
                viewBinding.textInputLastName.error = getString(R.string.lastname_required)
                viewBinding.edtLastName.requestFocus()
                return false
            }
            email.isBlank() -> {
                viewBinding.textInputEmail.error = getString(R.string.email2_required)
                viewBinding.edtEmail.requestFocus()
                return false
            }
            !Util.isValidEmailAddress(email) -> {
                viewBinding.textInputEmail.error = getString(R.string.emailValid_required)
                viewBinding.edtEmail.requestFocus()
                return false
            }
            phone.isBlank() -> {
                viewBinding.textInputPhone.error = getString(R.string.phone_required)
                viewBinding.edtPhone.requestFocus()
                return false
            }

            // For a number typed without "+", the picker's calling code supplies the country.
            !isPhoneNumberValid(phone, viewBinding.ccp.selectedCountryCodeAsInt) -> {
                viewBinding.textInputPhone.error = getString(R.string.phone_invalid)
                viewBinding.edtPhone.requestFocus()
                return false
            }

        }

        // The email is saved trimmed, while the names are saved exactly as typed.
        customer.email = email
        customer.firstName = viewBinding.edtFirstName.text.toString()
        customer.lastName = viewBinding.edtLastName.text.toString()

        return true
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentUserProfileBinding {
        // The view is not attached to the container here; attachToRoot is false.
        return FragmentUserProfileBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentUserProfileBinding {
        // Wraps a view that has already been inflated instead of creating a new one.
        return FragmentUserProfileBinding.bind(view)
    }

}
