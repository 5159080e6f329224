// Stand-in for the Stripe SDK's StripeIntent: the intent statuses the stand-in answers.
package com.stripe.android.model

interface StripeIntent {
    val status: Status?

    enum class Status(val code: String) {
        RequiresPaymentMethod("requires_payment_method"),
        RequiresCapture("requires_capture"),
        Succeeded("succeeded")
    }
}
