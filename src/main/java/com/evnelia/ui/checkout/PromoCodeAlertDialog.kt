package com.evnelia.ui.checkout

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.evnelia.databinding.DialogPromoBinding
import com.evnelia.extentions.setVisible

/**
 * Promo code dialog of checkout. Its view is set here, before the caller shows it; the buttons
 * are the layout's own, so the caller wires them through binding.
 */
class PromoCodeAlertDialog(context: Context) : AlertDialog(context) {

    val binding: DialogPromoBinding = DialogPromoBinding.inflate(LayoutInflater.from(context))

    init {
        setView(binding.root)
    }

    /**
     * While the code is checked the spinner shows and Apply cannot be pressed again.
     */
    fun setLoading(loading: Boolean) {
        binding.circularProgress.setVisible(loading)
        binding.positiveBtn.isEnabled = !loading
    }

    /**
     * An empty message clears the field's error.
     */
    fun setError(message: String) {
        binding.alertTextInputPassword.error = message.ifEmpty { null }
    }
}
