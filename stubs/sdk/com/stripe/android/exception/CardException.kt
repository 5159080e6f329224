// Stand-in for the Stripe SDK's CardException: a declined card (the stand-in's decline).
package com.stripe.android.exception

class CardException(
    message: String?,
    val code: String?,
    val declineCode: String?
) : StripeException(message)
