// Stand-in for the Stripe SDK's Stripe client: no Stripe service. createPaymentMethod and
// confirmPayment answer DECLINED unless a test called StripeTestHooks.approve(true).
// A created payment method carries the typed card's brand and last four digits, and stays known by its id
// (paymentMethod(id)), as Stripe knows it when the app's server asks.
// confirmPayment delivers its result as the real SDK does for a card needing no 3DS: the fragment's
// onActivityResult is called (posted to the main looper) with PAYMENT_REQUEST_CODE, and
// onPaymentResult turns that Intent into the PaymentIntentResult (Succeeded, or
// RequiresPaymentMethod with lastPaymentError "Your card was declined.").
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.exception.CardException
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import java.util.UUID

class Stripe(context: Context, private val publishableKey: String) {

    private val handler = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        val approved = StripeTestHooks.approved
        handler.post {
            if (approved) {
                val number = paymentMethodCreateParams.card.number.orEmpty()
                val created = PaymentMethod("pm_" + newId(), PaymentMethod.Card(brandOf(number), number.takeLast(4)))
                createdPaymentMethods[created.id!!] = created
                callback.onSuccess(created)
            } else {
                callback.onError(CardException(DECLINED_MESSAGE, "card_declined", "generic_decline"))
            }
        }
    }

    @JvmOverloads
    fun confirmPayment(
        fragment: Fragment,
        confirmPaymentIntentParams: ConfirmPaymentIntentParams,
        stripeAccountId: String? = null
    ) {
        val data = Intent()
            .putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
            .putExtra(EXTRA_APPROVED, StripeTestHooks.approved)
        handler.post {
            if (fragment.isAdded) {
                @Suppress("DEPRECATION")
                fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data)
            }
        }
    }

    /** True when requestCode and data are a confirmPayment result; the callback then gets it. */
    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>
    ): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_APPROVED)) {
            return false
        }
        val clientSecret = data.getStringExtra(EXTRA_CLIENT_SECRET).orEmpty()
        val intent = if (data.getBooleanExtra(EXTRA_APPROVED, false)) {
            PaymentIntent(clientSecret.substringBefore("_secret"), clientSecret, StripeIntent.Status.Succeeded, null)
        } else {
            PaymentIntent(
                clientSecret.substringBefore("_secret"), clientSecret, StripeIntent.Status.RequiresPaymentMethod,
                PaymentIntent.Error("card_declined", "generic_decline", DECLINED_MESSAGE)
            )
        }
        callback.onSuccess(PaymentIntentResult(intent))
        return true
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)

    /** The brand that the card number's prefix gives, as Stripe names it. */
    private fun brandOf(number: String): String {
        val two = number.take(2).toIntOrNull() ?: 0
        val four = number.take(4).toIntOrNull() ?: 0
        return when {
            two == 34 || two == 37 -> "amex"
            number.startsWith("4") -> "visa"
            two in 51..55 || four in 2221..2720 -> "mastercard"
            four == 6011 || two == 65 || four in 6440..6499 -> "discover"
            two == 35 -> "jcb"
            two == 36 || two == 38 || four in 3000..3059 -> "diners"
            two == 62 -> "unionpay"
            else -> "unknown"
        }
    }

    companion object {
        private val createdPaymentMethods = java.util.concurrent.ConcurrentHashMap<String, PaymentMethod>()

        /** A payment method created here, by its id (what Stripe answers the app's server). */
        @JvmStatic
        fun paymentMethod(id: String): PaymentMethod? = createdPaymentMethods[id]

        const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "stand_in_client_secret"
        private const val EXTRA_APPROVED = "stand_in_approved"
        private const val DECLINED_MESSAGE = "Your card was declined."
    }
}
