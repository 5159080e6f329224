// Stand-in for the Stripe SDK's PaymentConfiguration: keeps the publishable key and connected account.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(
    val publishableKey: String,
    val stripeAccountId: String?
) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException(
                "PaymentConfiguration was not initialized. Call PaymentConfiguration.init()."
            )
    }
}
