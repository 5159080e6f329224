/*
 * Builds a RemoteConfigData from Firebase Remote Config strings and stores it on the
 * MainViewModel.
 */
package com.evnelia.core.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.evnelia.R
import com.evnelia.ui.main.MainViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Fills MainViewModel.config from the Remote Config values the splash screen fetched
 * (colours as "#RRGGBB", the radius in dp); a missing or bad value keeps the app's own colour.
 */
object RemoteConfigInterceptor {

    fun getConfigData(activity: Activity, viewModel: MainViewModel) {
        val remoteConfig = Firebase.remoteConfig
        // Blank or unparsable strings give null. For example, "#00FF00" parses, while "greenish"
        // is caught and gives null.
        fun color(key: String): Int? = remoteConfig.getString(key).takeIf { it.isNotBlank() }?.let {
            try {
                Color.parseColor(it.trim())
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // The app colours used when Remote Config has no usable value for a key.
        fun appColor(id: Int) = ContextCompat.getColor(activity, id)

        val config = RemoteConfigData()
        config.activeColor = color("active_color") ?: appColor(R.color.colorPrimary)
        config.navbarTextColorList = ColorStateList.valueOf(color("navbar_text_color") ?: appColor(R.color.white))
        config.textOpenStatusColor = color("text_open_status_color") ?: appColor(R.color.colorPrimary)
        config.textPreOrderStatusColor = color("text_pre_order_status_color") ?: appColor(R.color.orange)
        config.textClosedStatusColor = color("text_closed_status_color") ?: appColor(R.color.grey)
        // These three have no fallback here and stay null, so each place that uses them falls back
        // on its own.
        config.textColor = color("text_color")
        config.categoryBgColor = color("category_bg_color")
        config.categoryColor = color("category_color")
        // The radius stays null when the string is blank or isn't an integer. For example, " 12 "
        // trims to 12, and "12.5" gives null.
        config.categoryRadius = remoteConfig.getString("category_radius").trim().toIntOrNull()
        // A new object replaces the whole config, so values from an earlier call don't survive a
        // later one.
        viewModel.config = config
    }
}
