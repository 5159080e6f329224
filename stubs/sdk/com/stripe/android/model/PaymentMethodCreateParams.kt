// Stand-in for the Stripe SDK's PaymentMethodCreateParams: a card payment method to create.
package com.stripe.android.model

class PaymentMethodCreateParams private constructor(
    val card: Card,
    val billingDetails: PaymentMethod.BillingDetails?
) {
    class Card internal constructor(
        val number: String?,
        val expiryMonth: Int?,
        val expiryYear: Int?,
        val cvc: String?
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails? = null): PaymentMethodCreateParams =
            PaymentMethodCreateParams(card, billingDetails)
    }
}
