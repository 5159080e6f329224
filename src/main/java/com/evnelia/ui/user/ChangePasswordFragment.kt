/*
 * Lets a signed-in user change their password: three text fields are checked locally, and only
 * valid input is sent to UserViewModel.updatePassword. The result comes back through the
 * onUpdatePassword LiveData, which drives the spinner, the Save button and the toasts. Each
 * field's watcher clears the inline error and brings back the visibility icon that a failed check
 * hid, so the error flow and the watchers depend on each other.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentChangePasswordBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.utils.CheckInternet
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment :
    BaseNavFragment<UserViewModel, FragmentChangePasswordBinding>() {

    override val viewModel: UserViewModel by viewModel()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentChangePasswordBinding.inflate(inflater, container, false)


    override fun bindViewBinding(view: View) = FragmentChangePasswordBinding.bind(view)
    override fun initViewModel() {
        super.initViewModel()
        // Runs on every state change. While loading, the spinner shows, Save is disabled and its
        // label is blanked, and each non-loading state puts all three back.
        viewModel.onUpdatePassword.observe(viewLifecycleOwner){
            viewBinding.circularProgress.setVisible(it.isLoading)
            viewBinding.btnSave.isEnabled = !it.isLoading
            viewBinding.tvTitleBtn.setText(if (it.isLoading) "" else getString(R.string.user_info_save))
            when {
                it.isSuccess -> {
                    // The body text is parsed with Kotlin's String?.toBoolean, so only "true" (any
                    // letter case) counts as a changed password. A null body or text like "false"
                    // or "ok" falls to the wrong-password branch.
                    val isUpdatePasswordSuccess = (it.data as ResponseBody?)?.string()
                    if (isUpdatePasswordSuccess.toBoolean()){
                        showToast(R.string.updatepassword_submit_success)
                    }else{
                        viewBinding.edtCurrentPass.requestFocus()
                        showToast(R.string.password_incorrect)
                    }

                }
                // A network or server failure gives a generic toast and does not touch the fields,
                // unlike the wrong-password case, which refocuses the current-password field.
                it.isError -> {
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
        viewBinding.edtCurrentPass.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing after a failed check removes the error space under the field and shows the
            // visibility icon again.
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputCurrentPass.isErrorEnabled = false
                viewBinding.fuIcVisibilityCurrent.visibility = View.VISIBLE
            }

        })
        viewBinding.edtNewPass.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputNewPass.isErrorEnabled = false
                viewBinding.fuIcVisibilityNew.visibility = View.VISIBLE
            }

        })
        viewBinding.edtConfirmPass.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputConfirmPass.isErrorEnabled = false
                viewBinding.fuIcVisibilityConfirm.visibility = View.VISIBLE
            }

        })

        viewBinding.btnSave.setOnClickListener {
            val currentPass = viewBinding.edtCurrentPass.text.toString()
            val newPass = viewBinding.edtNewPass.text.toString()
            val confirmPass = viewBinding.edtConfirmPass.text.toString()
            // Only reports lost connectivity with a toast. The validation and submit below run
            // whether or not this reports a connection.
            CheckInternet(requireContext()).observe(viewLifecycleOwner) { isConnected ->
                if (isConnected == false) {
                    hideKeyboard()
                    showToast(R.string.no_internet)
                }
            }
            when {
                currentPass == "" -> {
                    viewBinding.textInputCurrentPass.error = getString(R.string.password_required)
                    viewBinding.fuIcVisibilityCurrent.visibility = View.INVISIBLE
                    viewBinding.edtCurrentPass.requestFocus()
                }
                newPass == "" -> {
                    viewBinding.textInputNewPass.error = getString(R.string.newpassword_required)
                    viewBinding.fuIcVisibilityNew.visibility = View.INVISIBLE
                    viewBinding.edtNewPass.requestFocus()
                }
                // Six characters is the minimum. "abc123" passes and "abc12" fails.
                newPass.length < 6 -> {
                    viewBinding.textInputNewPass.error = getString(R.string.password_limitcharacters)
                    viewBinding.fuIcVisibilityNew.visibility = View.INVISIBLE
                    viewBinding.edtNewPass.requestFocus()
                }
                newPass != confirmPass -> {
                    viewBinding.textInputConfirmPass.error =
                        getString(R.string.newpassword_retypedpassword_invalid)
                    viewBinding.fuIcVisibilityConfirm.visibility = View.INVISIBLE
                    viewBinding.edtConfirmPass.requestFocus()
                }
                else -> {
                    hideKeyboard()
                    // Disables Save at once, so a second tap cannot send another request before
                    // the loading state disables it.
                    viewBinding.btnSave.isEnabled = false
                    viewModel.updatePassword(
                        currentPass,
                        newPass,
                    )
                }
            }
        }

        // Pressing Done on the keyboard in the confirm field runs the same validation and submit
        // as tapping Save. Returning true marks the action as handled, and any other action
        // returns false so it is handled in the usual way.
        viewBinding.edtConfirmPass.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnSave.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        viewBinding.fuIcVisibilityCurrent.setPasswordToggle(viewBinding.edtCurrentPass)
        viewBinding.fuIcVisibilityNew.setPasswordToggle(viewBinding.edtNewPass)
        viewBinding.fuIcVisibilityConfirm.setPasswordToggle(viewBinding.edtConfirmPass)
    }

}
