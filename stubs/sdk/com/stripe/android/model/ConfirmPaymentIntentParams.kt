// Stand-in for the Stripe SDK's ConfirmPaymentIntentParams: what confirmPayment confirms.
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val clientSecret: String,
    val paymentMethodId: String?,
    val paymentMethodCreateParams: PaymentMethodCreateParams?,
    val returnUrl: String?
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun createWithPaymentMethodId(
            paymentMethodId: String,
            clientSecret: String,
            returnUrl: String? = null
        ): ConfirmPaymentIntentParams =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodId, null, returnUrl)

        @JvmStatic
        @JvmOverloads
        fun createWithPaymentMethodCreateParams(
            paymentMethodCreateParams: PaymentMethodCreateParams,
            clientSecret: String,
            returnUrl: String? = null
        ): ConfirmPaymentIntentParams =
            ConfirmPaymentIntentParams(clientSecret, null, paymentMethodCreateParams, returnUrl)
    }
}
