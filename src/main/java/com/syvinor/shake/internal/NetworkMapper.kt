package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType

internal class NetworkMapper {
    /**
     * The cellular network type for a report's network value, or null when it is not cellular.
     */
    fun mapToCellularType(networkType: String): NetworkType? {
        return if (networkType == NetworkType.CELLULAR.value) NetworkType.CELLULAR else null
    }
}
