/*
 * Builds a Material bottom sheet dialog lazily, once per instance, by wrapping subclass-supplied
 * content in a shared card layout under the SDK theme. createDialog must run with a non-null
 * context before anything else has an effect: until then show and dismiss do nothing and isShowing
 * returns false. The optional onDismiss callback fires on every dismissal unless dismissAndClear
 * removes it first.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R

internal abstract class BaseBottomSheet(private var onDismiss: (() -> Unit)? = null) {

    private var dialog: BottomSheetDialog? = null

    fun createDialog(context: Context?): BaseBottomSheet {
        // Later calls are ignored once a dialog exists, and the instance is returned either way so
        // the call can be chained into show.
        if (dialog == null && context != null) {
            val themedContext = ContextThemeWrapper(context, R.style.shake_sdk_AppTheme)
            val layoutInflater = LayoutInflater.from(themedContext)
            val contentView = createContentView(layoutInflater)

            val rootLayout =
                layoutInflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog, null) as MaterialCardView
            rootLayout.addView(contentView)

            dialog =
                BottomSheetDialog(themedContext, R.style.shake_sdk_BottomSheetDialog).apply {
                    setContentView(rootLayout)
                    setOnDismissListener { onDismiss?.invoke() }
                    // The sheet opens fully expanded, and skipCollapsed keeps it from resting in
                    // the collapsed state when dragged down.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
        }

        return this
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun show() {
        dialog?.show()
    }

    fun dismissAndClear() {
        dialog?.let {
            // Clearing the callback before dismissing stops the dismiss listener from invoking it.
            onDismiss = null
            it.dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    protected abstract fun createContentView(inflater: LayoutInflater): View
}
