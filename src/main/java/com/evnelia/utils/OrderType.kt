package com.evnelia.utils

import androidx.annotation.StringRes
import com.evnelia.R

/** Order type codes of the API and their labels; the label id maps back to the code. */
object OrderType {
    private val labels = linkedMapOf(
        "DELIVERY" to R.string.storeinfo_delivery,
        "COLLECTION" to R.string.storeinfo_collection,
        "CATERING" to R.string.storeinfo_catering,
        "CURB-SIDE" to R.string.storeinfo_curb_side
    )

    @StringRes
    fun toStringResId(orderType: String): Int = labels[orderType] ?: R.string.unknown

    fun fromStringResId(@StringRes id: Int): String = labels.entries.firstOrNull { it.value == id }?.key ?: ""
}
