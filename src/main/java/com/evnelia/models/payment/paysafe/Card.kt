/*
 * Describes a stored card with nullable strings for BIN, type, holder, digits and tokens, and a
 * default-card flag that may also be null.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Card {
    var cardBin: String? = null
    var cardType: String? = null
    var defaultCardIndicator: Boolean? = null
    var holderName: String? = null
    var id: String? = null
    var lastDigits: String? = null
    var merchantRefNum: String? = null
    var paymentToken: String? = null
    var singleUseToken: String? = null
    var status: String? = null
}
