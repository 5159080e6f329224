/*
 * Shows the email and password sign-in form and drives login through the AuthViewModel it shares
 * with its parent fragment. Tapping the login button first waits for a connectivity reading. It
 * then validates the fields, disables the button and posts the credentials. The login observer
 * shows progress and, when no data comes back, restores the button and shows an error. The branch
 * observer ends the flow: it hides progress, stores the customer and leaves the screen unless
 * checkout is in progress. Typed text survives view recreation through the shared sign-in Bundle.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAuthSignInBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import org.koin.android.ext.android.inject
import timber.log.Timber

class SignInFragment : BaseNavFragment<AuthViewModel, FragmentAuthSignInBinding>() {

    private val prefs by inject<AppPrefs>()

    /**
     * Scoped to the parent fragment, so children of that parent that look it up the same way get
     * the same instance, sharing tab, customer and Bundle state.
     */
    override val viewModel: AuthViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        // Remembered credentials prefill the fields here; the sign-in Bundle observer also writes
        // into the same fields when the Bundle holds strings.
        if(prefs.isRemember()) {
            viewBinding.edtEmail.setText(prefs.getUserNameRemember())
            viewBinding.edtPassword.setText(prefs.getPasswordRemember())
        }

        viewBinding.edtEmail.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keep the typed credentials for when the view is recreated
        viewModel.signInBundle.value?.let { bundle ->
            bundle.putString("email", viewBinding.edtEmail.text.toString())
            bundle.putString("password", viewBinding.edtPassword.text.toString())
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.signInBundle.observe(owner) { bundle ->
            if (bundle != null) {
                bundle.getString("email")?.let(viewBinding.edtEmail::setText)
                bundle.getString("password")?.let(viewBinding.edtPassword::setText)
            }
        }
        // Success and error are handled alike: only whether data is null decides the outcome.
        viewModel.login.observe(owner) { resource ->
            if (resource.isLoading()) {
                viewBinding.linearProgress.show()
                // The button text is cleared while loading and restored only on the failure path
                // here or in the branch observer.
                viewBinding.dlTitleButtonSignIn.setText("")
            } else if (resource.isSuccess() || resource.isError()) {

                // On this path the progress stays visible and the button stays disabled; only the
                // branch observer below resets them.
                if (resource.data != null) {
                    viewModel.setCustomer(prefs.getCustomer())
                    Timber.d("Login Success")

                    if ("sampleapp" == "courierapp")
                        logLoginFirebaseEvent()

                }
                else
                {
                    viewBinding.linearProgress.hide()
                    viewBinding.btnLogin.setEnabled(true)
                    viewBinding.dlTitleButtonSignIn.setText(R.string.auth_sign_in)

                    showToast(R.string.wrong_email_pass)
                }
            }
        }


        viewModel.branch.observe(owner) { resource ->
            if (resource.isSuccess() || resource.isError()) {
                viewBinding.linearProgress.hide()
                viewBinding.btnLogin.setEnabled(true)
                viewBinding.dlTitleButtonSignIn.setText(R.string.auth_sign_in)
                if (resource.data != null) {
                    Timber.d("Login Branch Success")
                    viewModel.setCustomer(prefs.getCustomer())

                    // When isCheckout is true the fragment stays where it is after the branch
                    // loads.
                    if(!viewModel.isCheckout)
                        navigateUp()
                } else showToast(R.string.response_error)
            }
        }
    }

    private fun setOpenStatuses(branch: Branch) {
        val hasOpen = branch.checkStatus("OPEN")
        val hasPreOrder = branch.checkStatus("PREORDER")
        val hasClose = branch.checkStatus("CLOSE")

        if (hasOpen || hasPreOrder) {
            navigate(AuthFragmentDirections.actionToCheckoutFragment())
        } else {
            if (hasClose) {
                showToast(R.string.location_is_closed)
            } else {
                showToast(R.string.location_is_offline)
            }
        }
    }



    override fun initListeners() {
        super.initListeners()
        viewBinding.btnLogin.setOnClickListener {
            val email = viewBinding.edtEmail.text.toString()
            val password = viewBinding.edtPassword.text.toString()

            // Email and password are captured at tap time, while validation reads the fields again
            // when the connectivity result arrives; a null reading counts as connected, since only
            // an explicit false shows the no-internet message.
            CheckInternet(requireContext()).observeOnce(owner) { isConnected ->
                hideKeyboard()

                if (isConnected == false)
                    showToast(R.string.no_internet)
                else {

                    if(checkValidate())
                    {
                        // Disabling the button blocks repeat taps until a failed login or a
                        // finished branch request enables it again.
                        viewBinding.btnLogin.setEnabled(false)
                        viewModel.login(email, password)
                    }
                }
            }
        }

        viewBinding.edtPassword.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                viewBinding.btnLogin.performClick()
                true
            } else{
                false
            }
        }

        viewBinding.tvForgotPass.setOnClickListener { view ->
            val email = viewBinding.edtEmail.text.toString()
            // Passes whatever is in the email field, possibly empty, to the forgot-password
            // screen.
            navigate(AuthFragmentDirections.actionToForgotPassword(email))
        }

        viewBinding.auTvSignUp.setOnClickListener {
            // Writes index 1 to the shared tab LiveData that onTabIndex exposes.
            viewModel.setTabIndex(1)
        }

        viewBinding.fsiVisibility.setPasswordToggle(viewBinding.edtPassword)

        viewBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing clears the error left by checkValidate.
                viewBinding.textInputEmail.setErrorEnabled(false)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        viewBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputPassword.setErrorEnabled(false)
                // Brings back the visibility toggle that checkValidate hides when the password is
                // blank.
                setVisible(viewBinding.fsiVisibility, true)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun logLoginFirebaseEvent()
    {
        val bundle = Bundle()
        bundle.putString("login_method", "Email")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("login",bundle)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows; with
     * both fields blank only the email field gets the combined message. Example: a valid email
     * with a blank password sets the password error, hides the toggle and returns false.
     */
    private fun checkValidate(): Boolean {

        val email = viewBinding.edtEmail.text.toString()
        val password = viewBinding.edtPassword.text.toString()

        if(email.isBlank() && password.isBlank()) {
            viewBinding.textInputEmail.setError(getString(R.string.emailandpassword_required))
            viewBinding.edtEmail.requestFocus()
        }
        else if (email.isBlank()) {
            viewBinding.textInputEmail.setError(getString(R.string.email2_required))
            viewBinding.edtEmail.requestFocus()
        }
        else if(!Util.isValidEmailAddress(email)){
            viewBinding.textInputEmail.setError(getString(R.string.emailValid_required))
            viewBinding.edtEmail.requestFocus()
        }
        else if (password.isBlank()) {
            viewBinding.textInputPassword.setError(getString(R.string.password_required))
            setInvisible(viewBinding.fsiVisibility, true)
            viewBinding.edtPassword.requestFocus()
        }
        else
            return true

        return false

    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAuthSignInBinding {
        return FragmentAuthSignInBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentAuthSignInBinding {
        return FragmentAuthSignInBinding.bind(view)
    }
}
