/*
 * View helpers: boolean visibility properties, briefly disabling a view, Picasso image loading,
 * inflation, scrolling a NestedScrollView to a nested child, and walking up the parent chain. The
 * setVisible and setInvisible functions only write the visible and invisible properties.
 */
package com.evnelia.extentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Setting false uses GONE, so the view frees its space; an INVISIBLE view also reads as not
 * visible.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Setting false makes the view VISIBLE, not GONE, so clearing it on a gone view shows it.
 */
var View.invisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

/**
 * Restores the state read before disabling, so a view that was already disabled stays disabled.
 */
fun View.disableFor(delayMillis: Long) {
    val enabledCache = isEnabled
    isEnabled = false
    postDelayed({ isEnabled = enabledCache }, delayMillis)
}

fun ImageView.load(url: String?, callback: Callback? = null) {
    when {
        // Null or empty urls never reach Picasso; only the callback, if any, hears of it through
        // onError.
        url.isNullOrEmpty() -> callback?.onError(Exception("Url null or empty"))
        else -> Picasso.get().load(url).into(this, callback)
    }
}

fun ViewGroup.inflate(layoutId: Int, attach: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attach)
}


/**
 * view.top is relative to the direct parent, so each ancestor's top is added: a child at 40 inside
 * a card at 300 scrolls to 340 plus addY.
 */
fun NestedScrollView.smoothScrollTo(view: View, addY: Int = 0) {
    var yPos = view.top

    var runner = view.parent

    // Sum the offsets of at most ten ancestors up to this scroll view
    var i = 0
    while (runner != this && i++ <= 9) {
        runner as View
        yPos += runner.top
        runner = runner.parent
    }

    this.smoothScrollTo(0, yPos + addY)
}

/**
 * Puts the delay first, so the action can follow as a trailing lambda.
 */
fun View.postDelayed(delay: Long, action: Runnable) {
    postDelayed(action, delay)
}

fun View?.removeFromParent() {
    // Does nothing when the view is null or its parent isn't a ViewGroup.
    val parent = this?.parent as? ViewGroup ?: return

    if (this != null)
        parent.removeView(this)
}

fun TextView.showIfNotEmpty() {
    visible = text.isNotEmpty()
}

/**
 * Only applies when the layout params are RelativeLayout.LayoutParams; otherwise nothing changes.
 */
fun View.below(@IdRes id: Int){
    val thisLayoutParams = layoutParams as? RelativeLayout.LayoutParams
    thisLayoutParams?.addRule(RelativeLayout.BELOW, id)
}

fun View.below(view: View){
    below(view.id)
}

/**
 * count 1 is the direct parent and count 3 climbs two more levels; counts of 1 or less also give
 * the direct parent, and a null ancestor or a non-ViewGroup gives null.
 */
fun View.parents(count: Int = 1): ViewGroup? {
    var parent = this.parent
    var max = count
    while (parent != null && max-- > 1){
        parent = parent.parent
    }
    return parent as? ViewGroup
}

// Call forms of visible/invisible; JVM names differ from the property setters above.
@JvmName("setVisibleTo")
infix fun View.setVisible(visible: Boolean) {
    this.visible = visible
}

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) {
    view.visible = visible
}

@JvmName("setInvisibleTo")
fun View.setInvisible(invisible: Boolean) {
    this.invisible = invisible
}

@JvmName("setViewInvisible")
fun setInvisible(view: View, invisible: Boolean) {
    view.invisible = invisible
}
