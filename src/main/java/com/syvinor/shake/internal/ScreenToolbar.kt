/*
 * Wires the shared toolbar of a Shake screen to its fragment: navigation goes back, the close item
 * dismisses Shake, and the title comes from a string resource.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.ui.base.BaseFragment

/**
 * Toolbar of the screens below home: back, close, and the title shown at once.
 */
internal fun BaseFragment.setupToolbar(view: View, @StringRes title: Int) {
    val toolbarRoot = view.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
    val toolbar = toolbarRoot.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
    toolbar.setNavigationOnClickListener { navigateBack() }
    // The close item may be missing from the menu, in which case only back and the title are
    // wired; returning true consumes the click.
    toolbar.menu.findItem(R.id.shake_sdk_action_close)?.setOnMenuItemClickListener {
        close()
        true
    }
    toolbarRoot.findViewById<TextView>(R.id.shake_sdk_toolbar_title).setText(title)
}
