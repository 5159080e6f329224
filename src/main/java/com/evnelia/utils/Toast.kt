/*
 * Shows a long toast from either text or a string resource id, chosen by the argument type.
 */
package com.evnelia.utils

import android.content.Context
import androidx.annotation.StringRes

object Toast {
    fun show(context: Context, message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show()
    }

    fun show(context: Context, @StringRes resId: Int) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_LONG).show()
    }
}
