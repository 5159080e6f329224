/*
 * Fragment helpers that reach toasts, resources, the keyboard and money formatting through the
 * fragment's context. Those that read context do nothing or fall back to 0 or null when the
 * fragment is detached and context is null. The Context overloads and the plain call forms taking
 * the fragment first delegate to the same ContextCompat calls.
 */
package com.evnelia.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evnelia.utils.Util
import java.math.BigDecimal

/**
 * With no parent, layout_ attributes on the inflated root are not applied; any exception, such as
 * having no host yet, gives null.
 */
fun Fragment.inflate(layout: Int): View? {
    return try {
        layoutInflater.inflate(layout, null)
    } catch (ex: Exception) {
        null
    }
}

fun Fragment.showToast(message: String?) {
    context?.run {
        // The return leaves the whole function, so a null message shows nothing.
        message ?: return
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

fun Fragment.showToast(@StringRes resId: Int) {
    context?.run {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }
}

fun Fragment.shortToast(message: String?) {
    context?.run {
        message ?: return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.shortToast(@StringRes resId: Int) {
    context?.run {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Detached gives 0, which is also the ARGB value for fully transparent, so callers can't tell the
 * two apart.
 */
fun Fragment.fetchColor(@ColorRes id: Int) = context?.run {
    ContextCompat.getColor(this, id)
} ?: 0

fun Fragment.fetchColorList(@ColorRes id: Int) = context?.run {
    ContextCompat.getColorStateList(this, id)
}

fun Fragment.fetchDrawable(@DrawableRes id: Int) = context?.run {
    ContextCompat.getDrawable(this, id)
}

/**
 * Uses this fragment's root view token; with no view yet the token passed is null.
 */
fun Fragment.hideKeyboard() {
    context?.run {
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}

fun Fragment.showKeyboard(view: View) {
    // Takes the service from the target view's context, so it does not depend on the fragment
    // being attached.
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A null amount is formatted as zero; the result is null only when detached.
 */
fun Fragment.formatMoney(amount: BigDecimal?): String? {
    return context?.run {
        Util.convertStringCurrencyFormatter(
            this, amount ?: BigDecimal.ZERO
        )
    }
}

/**
 * Truncates: at density 2.625, dp(5) is 13.125 and returns 13; 0 when detached.
 */
fun Fragment.dp(dp: Int): Int {
    return context?.run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    } ?: 0
}

fun Context.fetchColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.fetchDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

// Call forms taking the fragment as first argument; JVM names differ from the extensions above.
@JvmName("fetchColorOf")
fun fetchColor(fragment: Fragment, @ColorRes id: Int) = fragment.fetchColor(id)

@JvmName("fetchDrawableOf")
fun fetchDrawable(fragment: Fragment, @DrawableRes id: Int) = fragment.fetchDrawable(id)

@JvmName("showToastOf")
fun showToast(fragment: Fragment, message: String?) = fragment.showToast(message)

/**
 * In pixels, not truncated (for radii). Returns 0 when detached.
 */
@JvmName("dpOf")
fun dp(fragment: Fragment, dp: Int): Float {
    // E.g. at density 2.625, 5 dp gives 13.125f, where the extension form returns 13.
    return fragment.context?.run {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    } ?: 0f
}
