/*
 * Maps API payment codes to label resource ids; matching is case-sensitive, and any other code
 * gets unknown.
 */
package com.evnelia.utils

import androidx.annotation.StringRes
import com.evnelia.R

object PaymentType {
    @StringRes
    fun toStringResId(paymentType: String): Int = when (paymentType) {
        "CASH" -> R.string.cash
        "CARD" -> R.string.card
        "CARDTERMINAL" -> R.string.card_terminal
        else -> R.string.unknown
    }
}
