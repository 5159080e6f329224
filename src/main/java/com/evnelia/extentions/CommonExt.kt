/*
 * Small shared helpers: posting delayed work to the main thread, whitespace stripping,
 * null-tolerant zero checks and comparisons for BigDecimal, Int and Float, list edits keyed on a
 * predicate or on equality, and margins given in dp. The BigDecimal comparisons go through
 * compareTo, so scale never matters, while the zero checks treat null as zero. The JvmName
 * wrappers at the end only delegate to the extensions above them.
 */
package com.evnelia.extentions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.widget.LinearLayout
import java.math.BigDecimal

/**
 * Posts to the main looper, so method runs on the UI thread even when called from a background
 * thread; no handle is kept, so the post cannot be cancelled.
 */
fun runAfter(delayMillis: Long, method: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ method() }, delayMillis)
}

/**
 * Strips every whitespace character, e.g. " 12 34\n" becomes "1234".
 */
fun String.removeWS() = "\\s".toRegex().replace(this, "")

/**
 * Called as String.isNotBlank(x); null gives false, as does a string of only spaces.
 */
fun String.Companion.isNotBlank(str: String?): Boolean = str?.isNotBlank() ?: false

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

// Rounds to two decimal places, half up
fun Double.doubleValue(): Double = BigDecimal.valueOf(this).setScale(2, 4).toDouble()


/**
 * Removes only the first match and does nothing when none matches.
 */
fun <T> ArrayList<T>.findAndRemove(predicate: (T) -> Boolean) {
    this.find(predicate)?.let { this.remove(it) }
}

/**
 * Removes one match per call and recurses while remove reports a removal, so n matches cost n+1
 * scans from the start of the list.
 */
fun <T> ArrayList<T>.findAndRemoveAll(predicate: (T) -> Boolean): Unit =
    if (this.remove(this.find(predicate))) {
        this.findAndRemoveAll(predicate)
    } else Unit

/**
 * Returns true only when the element was absent by equals and got added.
 */
fun <T> MutableList<T>.addIfNotContains(element: T): Boolean {
    if (this.contains(element).not()) {
        return this.add(element)
    }
    return false
}

/**
 * signum ignores scale, so 0.00 counts as zero here and in isZero.
 */
fun BigDecimal?.isNotZero(): Boolean {
    return this != null && this.signum() != 0
}

fun BigDecimal?.isZero(): Boolean {
    return this == null || this.signum() == 0
}

/**
 * This and the following comparisons need a non-null receiver; a null throws NullPointerException
 * at the !!.
 */
fun BigDecimal?.greaterOrEqualTo(other: BigDecimal): Boolean {
    return this!! >= other
}

fun BigDecimal?.smallerOrEqualTo(other: BigDecimal): Boolean {
    return this!! <= other
}

/**
 * Uses compareTo, so 2.0 and 2.00 count as equal, unlike equals.
 */
fun BigDecimal?.equalTo(other: BigDecimal): Boolean {
    return this!!.compareTo(other) == 0
}

fun BigDecimal?.greaterThan(other: BigDecimal): Boolean {
    return this!! > other
}

fun BigDecimal?.smallerThan(other: BigDecimal): Boolean {
    return this!! < other
}

fun Int?.isNotZero(): Boolean {
    return this != null && this != 0
}


fun Int?.isZero(): Boolean {
    return this == null || this == 0
}

fun Float?.isNotZero(): Boolean {
    return this != null && this != 0f
}

fun Float?.isZero(): Boolean {
    return this == null || this == 0f
}
fun LinearLayout.LayoutParams.setMarginsDP(
    context: Context,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    // density is pixels per dp, e.g. at 1.5 a margin of 10 becomes 15 px; toInt truncates
    // fractions.
    val d = context.resources.displayMetrics.density
    setMargins(
        (left * d).toInt(), (top * d).toInt(),
        (right * d).toInt(), (bottom * d).toInt()
    )
}

/**
 * Gives param when true, else null; param is evaluated either way, since it is an argument.
 */
inline infix fun <T> Boolean.then(param: T): T? = if (this) param else null

// Call forms of the extensions above; the JVM names differ so they don't clash.
@JvmName("runAfterDelay")
infix fun Long.runAfter(method: () -> Unit) = runAfter(this, method)

@JvmName("removeWSOf")
fun removeWS(str: String) = str.removeWS()

@JvmName("addIfNotContainsTo")
fun <T> addIfNotContains(list: ArrayList<T>, element: T) = list.addIfNotContains(element)

@get:JvmName("isNotZeroValue")
val BigDecimal?.isNotZero: Boolean get() = isNotZero()

@JvmName("isZeroOf")
fun isZero(value: BigDecimal?) = value.isZero()

@JvmName("thenOf")
fun <T> then(condition: Boolean, value: T): T? = condition.then(value)
