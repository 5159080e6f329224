// Stand-in for the Stripe SDK's PaymentIntent: status and last payment error after confirmation.
package com.stripe.android.model

class PaymentIntent internal constructor(
    val id: String?,
    val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val lastPaymentError: Error?
) : StripeIntent {

    class Error internal constructor(
        val code: String?,
        val declineCode: String?,
        val message: String?
    )
}
