package com.evnelia.core.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.evnelia.R
import com.evnelia.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** A screen of the navigation graph; shares the activity's MainViewModel. */
abstract class BaseNavFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {

    // Accessors renamed on the JVM where screens also use the getX() form.
    @get:JvmName("mainViewModelValue")
    val mainViewModel: MainViewModel by sharedViewModel()
    fun getMainViewModel() = mainViewModel

    @get:JvmName("ownerValue")
    val owner: LifecycleOwner get() = viewLifecycleOwner
    fun getOwner() = owner

    /** Set by screens once their one-time setup ran; kept while the fragment lives, across its views. */
    protected var initiated: Boolean = false

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    fun navigate(@IdRes destId: Int, args: Bundle? = null) {
        findNavController().navigate(destId, args)
    }

    fun popBackStack(@IdRes destinationId: Int, inclusive: Boolean) {
        findNavController().popBackStack(destinationId, inclusive)
    }

    fun showAlertDialog(@StringRes messageId: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The chosen pre-order slot is gone: checkout forgets the chosen time and is shown again. */
    fun showTimeSlotNotAvailableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.time_slot_not_available)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                mainViewModel.resetPreOrderDateTime()
                popBackStack(R.id.checkoutFragment, false)
            }
            .show()
    }

    /** The icon shows or hides the password; its selected state tells which. */
    fun setPasswordToggle(icon: ImageView, edit: EditText) {
        icon.setOnClickListener {
            icon.isSelected = !icon.isSelected
            edit.transformationMethod = if (icon.isSelected) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            edit.setSelection(edit.text.length)
        }
    }

    @JvmName("setPasswordToggleOf")
    fun ImageView.setPasswordToggle(edit: EditText) = setPasswordToggle(this, edit)
}
