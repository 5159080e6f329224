/*
 * Network kinds, each with the string a report stores.
 */
package com.syvinor.shake.internal.domain.models.deviceinfo

internal enum class NetworkType(val value: String) {
    WIFI("wifi"),
    CELLULAR("cellular"),
    OFFLINE("offline")
}
