package com.syvinor.shake.internal

/**
 * Settings of the Shake screens. [logoLink] replaces the link the logo opens
 * (R.string.shake_sdk_logo_link) when set.
 */
internal class SettingsRepository {
    @Volatile
    var logoLink: String? = null
}
