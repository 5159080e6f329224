/*
 * Drives the registration form: it checks the input, fills a Customer and asks the shared
 * AuthViewModel to create it, then reacts to the results. The view model comes from the parent
 * fragment, so values saved into its signUpBundle when this view is destroyed are restored by the
 * bundle observer when the view is rebuilt. A submit tap runs a one-shot connectivity check, then
 * checkValidate, which fills the customer fields, then createCustomer. Success of that call
 * triggers sendRegisterDetailsToCustomer, and either outcome of the second call clears loading and
 * hands the stored customer back to the view model.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAuthRegisterBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.parseAndValidate
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.android.ext.android.inject
import timber.log.Timber

class SignUpFragment : BaseNavFragment<AuthViewModel, FragmentAuthRegisterBinding>() {
    /**
     * Created in initView; the phone TextWatcher and isPhoneNumberValid both use it, so neither
     * may run before initView has run.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil

    private val prefs: AppPrefs by inject()

    /**
     * One instance is kept for the fragment's lifetime and reused on every submit; checkValidate
     * and isPhoneNumberValid write into it, and fields from an earlier attempt stay until they are
     * overwritten.
     */
    private val customer = Customer()

    private var bundle = Bundle()

    /**
     * Taken from the parent fragment's store, so loading, signUpBundle and the tab index outlive
     * this fragment's view and are shared with any other fragment that asks the same parent for
     * AuthViewModel.
     */
    override val viewModel: AuthViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bundle = savedInstanceState ?: Bundle()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        super.initView()
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        // Preselects the picker from the company's locale country when one is present; a restored
        // bundle or the phone watcher can still change it later.
        prefs.company?.companyLocale?.country?.let {
            viewBinding.ccp.setCountryForNameCode(it)
        }
        // Posted with a delay so that edtPhone has been laid out; before layout its height reads
        // as 0.
        viewBinding.edtPhone.postDelayed({ setEqualEtPhoneAndCCP() }, 50)
    }

    /**
     * Copies the phone field's measured height onto the country box so the two controls line up in
     * height.
     */
    private fun setEqualEtPhoneAndCCP() {
        val layoutParams = viewBinding.auRelativeCountry.layoutParams
        layoutParams.height = viewBinding.edtPhone.height
        viewBinding.auRelativeCountry.layoutParams = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the current form, password included, into the view model's bundle so initViewModel
        // can refill it later; if signUpBundle holds null, nothing is saved.
        viewModel.signUpBundle.value?.apply {
            putString("email", viewBinding.edtEmail.text.toString())
            putString("firstname", viewBinding.edtFirstName.text.toString())
            putString("lastname", viewBinding.edtLastName.text.toString())
            putString("password", viewBinding.edtPassword.text.toString())
            putString("country", viewBinding.ccp.selectedCountryCode)
            putString("phone", viewBinding.edtPhone.text.toString())
            putBoolean("promotionSms", viewBinding.swSms.isChecked)
            putBoolean("promotionEmail", viewBinding.swEmail.isChecked)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each string field is written back only when its key exists, so missing keys leave the
        // field as inflated.
        viewModel.signUpBundle.observe(owner) { bundle ->
            bundle?.apply {
                getString("email")?.let {
                    viewBinding.edtEmail.setText(it)
                }
                getString("firstname")?.let {
                    viewBinding.edtFirstName.setText(it)
                }
                getString("lastname")?.let {
                    viewBinding.edtLastName.setText(it)
                }
                getString("password")?.let {
                    viewBinding.edtPassword.setText(it)
                }
                getString("country")?.let {
                    viewBinding.ccp.setCountryForNameCode(it)
                }
                getString("phone")?.let {
                    viewBinding.edtPhone.setText(it)
                }
                // getBoolean returns false for a missing key, so both switches are turned off when
                // the bundle has no saved values.
                viewBinding.swSms.isChecked = getBoolean("promotionSms")
                viewBinding.swEmail.isChecked = getBoolean("promotionEmail")
            }
        }

        viewModel.createCustomer.observe(owner) {
            when (it.status) {
                // Loading is left on here on purpose; it is cleared only once the
                // sendRegisterDetails result arrives.
                Status.SUCCESS -> {
                    Timber.d("Customer created: ${customer.email}")
                    viewModel.sendRegisterDetailsToCustomer()
                    if ("haweliapp" == "rockhero" || "haweliapp" == "deliveree" || "haweliapp" == "deliveryshark")
                        logCompleteRegistrationEvent()
                    if ("haweliapp" == "deliveree")
                        logSignUpFirebaseEvent()

                    // The SIGNUP_SUCCESSFUL event is sent only when a company is stored in prefs.
                    prefs.company?.let { pushEvent(it) }
                }

                // A failed creation ends the flow here: loading is cleared and the server's detail
                // text is shown, or the generic response error when there is none.
                Status.ERROR -> {
                    viewModel.loading.postValue(false)
                    showToast(it.error?.detail ?: getString(R.string.response_error))
                }

                else -> {}
            }
        }

        viewModel.sendRegisterDetails.observe(owner) {
            when (it.status) {
                // Both outcomes do the same work, so sign-up counts as finished even when sending
                // the details fails.
                Status.SUCCESS -> {
                    Timber.d("Send register details: true")
                    viewModel.loading.postValue(false)
                    viewModel.setCustomer(prefs.customer)
                }

                Status.ERROR -> {
                    Timber.d("Send register details: false")
                    viewModel.loading.postValue(false)
                    viewModel.setCustomer(prefs.customer)
                }

                else -> {}
            }
        }

        // While loading, submit is disabled, which blocks a second createCustomer call, and the
        // title is blanked; both are restored when loading ends.
        viewModel.loading.observe(owner) {
            if (it) {
                viewBinding.linearProgress.show()
                viewBinding.btnSubmit.isEnabled = false
                viewBinding.dcCreateTitle.text = ""
            } else {
                viewBinding.linearProgress.hide()
                viewBinding.btnSubmit.isEnabled = true
                viewBinding.dcCreateTitle.setText(R.string.create_account)
            }
        }
    }

    /**
     * Builds the attribute map for the tracking call; Country_ID is null when the company has no
     * locale.
     */
    private fun pushEvent(company: Company) {
        val eventAttributes = HashMap<String, Any?>()
        eventAttributes["Device_Type"] = "ANDROID_ORDERING"
        eventAttributes["Company_ID"] = company.id
        eventAttributes["Country_ID"] = company.companyLocale?.country
        Util.trackEvent(requireActivity(), "SIGNUP_SUCCESSFUL", eventAttributes)
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnSubmit.setOnClickListener {
            // Takes a single connectivity result. Only an explicit false shows the no-internet
            // toast; true or null goes on to validation.
            CheckInternet(requireContext()).observeOnce(owner) {
                hideKeyboard()
                if (it == false) showToast(R.string.no_internet)
                else if (checkValidate()) viewModel.createCustomer(customer)
            }
        }

        viewBinding.auTvSignIn.setOnClickListener {
            // Switches the parent's tabs to index 0, the sign-in link's target.
            viewModel.setTabIndex(0)
        }

        setPasswordToggle(viewBinding.fsuVisibility, viewBinding.edtPassword)

        viewBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputEmail.isErrorEnabled = false
            }
        })

        viewBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Typing clears the password error and shows the visibility toggle again, which
                // checkValidate hides while the error is showing.
                viewBinding.textInputPassword.isErrorEnabled = false
                viewBinding.fsuVisibility.setVisible(true)
            }
        })

        viewBinding.edtFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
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

        viewBinding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every keystroke posts its own one-second task and none are cancelled, so each task
            // parses the text captured at its own keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneNote = s.toString()
                if (phoneNote.isNotBlank()) {
                    // Selects the country picker entry for every region the typed number is valid in
                    viewBinding.edtPhone.postDelayed({
                        // Unlike isPhoneNumberValid, no picker code is added here: digits without
                        // "+" are read as already starting with a country code, e.g. "4420..."
                        // becomes "+4420...".
                        val phoneForRegion = when {
                            phoneNote.startsWith("++") -> phoneNote.replace("++", "+")
                            phoneNote.startsWith("+") -> phoneNote
                            else -> "+$phoneNote"
                        }
                        // Every region that accepts the number sets the picker in turn, so the
                        // last match in supportedRegions order stays selected.
                        phoneNumberUtil.supportedRegions.forEach {
                            phoneNumberUtil.parseAndValidate(phoneForRegion, it)?.let { _ ->
                                viewBinding.ccp.setCountryForNameCode(it)
                            }
                        }
                    }, 1000)
                }
                // The phone error is cleared on every change, blank input included.
                viewBinding.textInputPhone.error = ""
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Pressing Done on the keyboard takes the same path as tapping submit; returning true
        // marks the action as handled.
        viewBinding.edtPhone.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    viewBinding.btnSubmit.performClick()
                    true
                }

                else -> false
            }
        }

        // The full sentence is set first so that textViewLink can find the terms substring inside
        // it and make only that part a link.
        val textInfo = "${getString(R.string.by_continuing)} ${getString(R.string.terms_conditions)}."
        viewBinding.tvTermsConditions.text = textInfo
        Util.textViewLink(
            viewBinding.tvTermsConditions,
            getString(R.string.terms_conditions),
            false,
            mainViewModel.config.activeColor
        ) {
            navigate(AuthFragmentDirections.actionToPrivacyTermsDetailFragment(1))
        }
    }

    // Normalizes the number to international form and stores it on the customer when valid in any region
    private fun isPhoneNumberValid(phone: String, countryCode: Int): Boolean {
        // Examples with picker code 44: "7700900123" becomes "+447700900123"; "447700900123"
        // already starts with 44 and becomes "+447700900123"; "++44..." becomes "+44...".
        val phoneForRegion = when {
            phone.startsWith("++") -> phone.replace("++", "+")
            phone.startsWith("+") -> phone
            !phone.startsWith(countryCode.toString()) -> "+$countryCode$phone"
            else -> "+$phone"
        }
        // Returns at the first region that accepts the number, after storing "+" plus its country
        // code and national number on the customer; if no region accepts it, the customer's phone
        // is left unchanged.
        phoneNumberUtil.supportedRegions.forEach {
            phoneNumberUtil.parseAndValidate(phoneForRegion, it)?.let { phoneNumber ->
                customer.phone = "+${phoneNumber.countryCode}${phoneNumber.nationalNumber}"
                return true
            }
        }
        return false
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, with its error text and
     * focus; the customer fields are filled only when every check passes.
     */
    private fun checkValidate(): Boolean {
        val email = viewBinding.edtEmail.text.toString().trim()
        val password = viewBinding.edtPassword.text.toString()
        val phone = viewBinding.edtPhone.text.toString()
        when {
            email.isBlank() -> {
                viewBinding.textInputEmail.error = getString(R.string.email2_required)
                viewBinding.edtEmail.requestFocus()
            }

            !Util.isValidEmailAddress(email) -> {
                viewBinding.textInputEmail.error = getString(R.string.emailValid_required)
                viewBinding.edtEmail.requestFocus()
            }

            password.isBlank() -> {
                viewBinding.textInputPassword.error = getString(R.string.password_required)
                viewBinding.fsuVisibility.setInvisible(true)
                viewBinding.edtPassword.requestFocus()
            }

            // A null text counts as not blank here and passes this check.
            viewBinding.edtFirstName.text?.isBlank() == true -> {
                viewBinding.textInputFirstName.error = getString(R.string.firstname_required)
                viewBinding.edtFirstName.requestFocus()
            }

            viewBinding.edtLastName.text?.isBlank() == true -> {
                viewBinding.textInputLastName.error = getString(R.string.lastname_required)
                viewBinding.edtLastName.requestFocus()
            }

            phone.isBlank() -> {
                viewBinding.edtPhone.requestFocus()
                viewBinding.textInputPhone.error = getString(R.string.phone_required)
            }

            // Besides deciding validity, this call writes the normalised phone onto the customer
            // as a side effect.
            !isPhoneNumberValid(
                phone,
                viewBinding.ccp.selectedCountryCodeAsInt
            ) -> {
                viewBinding.edtPhone.requestFocus()
                viewBinding.textInputPhone.error = getString(R.string.phone_invalid)
            }

            else -> {
                customer.email = email
                customer.password = password
                customer.firstName = viewBinding.edtFirstName.text.toString()
                customer.lastName = viewBinding.edtLastName.text.toString()
                customer.promotionSms = viewBinding.swSms.isChecked
                customer.promotionEmail = viewBinding.swEmail.isChecked
                // The remaining fields come from the switches, the device's local IP and fixed
                // values rather than from the form.
                customer.ipAddress = Util.getLocalIpAddress()
                customer.companyId = 634
                customer.customerType = "MEMBER"

                // Only the first locale marked default supplies country and language; with no
                // company or no default locale, the customer's earlier values are kept. Either
                // path returns true.
                prefs.company?.languageLocales?.forEach {
                    if (it.isDefault) {
                        customer.country = it.country
                        customer.language = it.language
                        return true
                    }
                }

                return true
            }
        }
        return false
    }

    /**
     * Logs only when the Facebook SDK is initialised; otherwise the call does nothing.
     */
    private fun logCompleteRegistrationEvent(registrationMethod: String = "Email") {
        if (FacebookSdk.isInitialized()) {
            val logger = AppEventsLogger.newLogger(activity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod)
            logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
        }
    }

    /**
     * Logs the standard Firebase sign-up event with "Email" as the method.
     */
    private fun logSignUpFirebaseEvent() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "Email")
        FirebaseAnalytics.getInstance(requireActivity())
            .logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAuthRegisterBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAuthRegisterBinding.bind(view)
}
