// Stand-in for the Stripe SDK's Card: the card a CardMultilineWidget holds once it is complete and valid.
package com.stripe.android.model

class Card internal constructor(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String
) {
    fun toPaymentMethodParamsCard(): PaymentMethodCreateParams.Card =
        PaymentMethodCreateParams.Card(number, expMonth, expYear, cvc)
}
