/*
 * Lets a user delete their account after re-entering a password and confirming in a dialog, then
 * shows the result from the view model's deleteAccount stream. A click on the delete button checks
 * the password, checks connectivity once, asks for confirmation and only then calls
 * viewModel.deleteAccount. The observer set up in initViewModel then updates the button, the
 * spinner and navigation for each LOADING, SUCCESS or other status.
 */
package com.evnelia.ui.user

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentDeleteAccountBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.utils.CheckInternet
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : BaseNavFragment<UserViewModel, FragmentDeleteAccountBinding>() {

    override val viewModel: UserViewModel by viewModel()

    override fun initViewModel() {
        super.initViewModel()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; each
        // emission's status picks one of three UI states.
        viewModel.deleteAccount.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    viewBinding.apply {
                        circularProgress.show()
                        btnDelete.isEnabled = false
                        // The label is blanked while loading so the spinner takes its place; the
                        // error branch restores it.
                        tvTitleBtn.text = ""
                    }
                }
                Status.SUCCESS -> {
                    showToast(R.string.deleted_account)
                    // Clearing the shared customer drops the stored account before leaving;
                    // popBackStack with inclusive false returns to homeFragment and keeps it on
                    // the stack.
                    mainViewModel.customer = null
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
                else -> {
                    viewBinding.apply {
                        circularProgress.hide()
                        btnDelete.isEnabled = true
                        tvTitleBtn.setText(R.string.delete_account)
                    }

                    // Codes 422 and 500 get a fixed message; otherwise the server message is
                    // shown, or the generic response error if it is null.
                    if (it.code == 422 || it.code == 500) showToast(R.string.unable_delete_account)
                    else showToast(it.message ?: getString(R.string.response_error))
                }
            }
        }
    }


    override fun initListeners() {
        super.initListeners()
        viewBinding.apply {
            icBack.setOnClickListener { navigateUp() }

            btnDelete.setOnClickListener {
                // Trimmed, so a password of only spaces counts as blank, and the trimmed value is
                // what gets sent.
                val password = edtPassword.text.toString().trim()
                if (password.isBlank()) {
                    textInputPassword.error = getString(R.string.password_required)
                    // The visibility toggle stays hidden while the error shows; the text watcher
                    // below brings it back on the next edit.
                    fdaVisibility.setInvisible(true)
                } else {
                    //check internet
                    CheckInternet(requireContext()).observeOnce(owner) { isConnected ->
                        if (isConnected == true) {
                            hideKeyboard()
                            AlertDialog.Builder(context).apply {
                                setTitle(R.string.delete_account)
                                setMessage("Your account will be deleted!")

                                // Deletion starts only from OK, so cancelling or dismissing the
                                // dialog sends nothing.
                                setPositiveButton(android.R.string.ok) { _, _ ->
                                    viewModel.deleteAccount(password)
                                }

                                setNegativeButton(android.R.string.cancel) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }.create().show()
                        } else showToast(R.string.no_internet)
                    }
                }
            }

            edtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit clears the required-password error and restores the toggle hidden by
                // the blank check.
                override fun afterTextChanged(s: Editable?) {
                    textInputPassword.isErrorEnabled = false
                    fdaVisibility.setVisible(true)
                }
            })

            setPasswordToggle(fdaVisibility, edtPassword)
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentDeleteAccountBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentDeleteAccountBinding.bind(view)
}
