/*
 * Lets the user request a password reset email for an address, prefilled from the navigation
 * argument. A reset tap checks that the trimmed address is non-empty and then that it is
 * well-formed, hides the keyboard and waits for one connectivity result. Only when online does it
 * disable the button and call createPasswordResetToken. The passwordResetToken observer then shows
 * a toast and navigates back after a delay on success, or re-enables the form and shows the
 * server's error detail on failure.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentForgotLoginBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.showToast
import com.evnelia.extentions.visible
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : BaseNavFragment<UserViewModel, FragmentForgotLoginBinding>() {

    /**
     * Supplies the optional email used to prefill the input in initView.
     */
    private val args: ForgotPasswordFragmentArgs by navArgs()

    /**
     * Holds the value last passed to setLoading, which in turn decides whether the reset button is
     * enabled.
     */
    private var loading = false

    override fun initViewModel() {
        super.initViewModel()
        // On success the button is not re-enabled, so it stays disabled through the 1000 ms before
        // navigateUp and cannot send a second request.
        viewModel.passwordResetToken.observe(owner) {
            when {
                it.isSuccess() -> {
                    showToast(R.string.sent_to_email)
                    runAfter(1000) {
                        navigateUp()
                    }
                }
                it.isError() -> {
                    setLoading(false)
                    val error = it.error
                    // Prefers the server's detail text and falls back to the generic response
                    // error string when error or its detail is null.
                    val errMsg = error?.detail ?: getString(R.string.response_error)
                    showToast(errMsg)
                }
            }
        }
    }

    /**
     * Passing true disables the button, shows the spinner and blanks the title so the spinner
     * replaces it. Passing false reverses all three.
     */
    private fun setLoading(value: Boolean) {
        loading = value
        viewBinding.btnResetPassword.isEnabled = !loading
        viewBinding.circularProgress.visible = value
        viewBinding.tvTitleBtn.text = if (value) "" else getString(R.string.reset_pass)
    }


    override fun initView() {
        super.initView()

        // A null argument becomes an empty field rather than the text "null".
        viewBinding.edtEmail.setText(args.email ?: "")
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }

        viewBinding.edtEmail.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Clears any validation error as soon as the user edits the address, so a stale
            // message does not stay on screen.
            override fun afterTextChanged(p0: Editable?) {
               viewBinding.ffInputEmail.isErrorEnabled = false
            }

        })
        // Validation runs in order and the first failure returns early with its message in the
        // input layout. For example, "   " trims to "" and shows the required error without
        // running the format check.
        viewBinding.btnResetPassword.setOnClickListener {
            val email = viewBinding.edtEmail.text.toString().trim()
            if(email == ""){
                viewBinding.ffInputEmail.error = getString(R.string.email2_required)
                return@setOnClickListener
            }else {
                if (!Util.isValidEmailAddress(email)) {
                    viewBinding.ffInputEmail.error = getString(R.string.email_invalid)
                    return@setOnClickListener
                }
            }
            hideKeyboard()
            // Only an explicit true counts as online, so a null result takes the no-internet
            // branch.
            CheckInternet(requireContext()).observeOnce(owner) {
                if(it == true) {
                    viewBinding.btnResetPassword.isEnabled = false
                    viewModel.createPasswordResetToken(email)
                }else{
                    showToast(R.string.no_internet)
                }
            }
        }

        // Pressing Done on the keyboard runs the same validation and request path as tapping the
        // button. Returning true consumes the action.
        viewBinding.edtEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnResetPassword.performClick()
                true
            } else {
                false
            }
        }
    }
    override val viewModel: UserViewModel by viewModel()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentForgotLoginBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) =
        FragmentForgotLoginBinding.bind(view)
}
