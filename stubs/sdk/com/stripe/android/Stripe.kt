// Stand-in for the Stripe SDK's Stripe client: no Stripe service. createPaymentMethod and
// confirmPayment answer DECLINED unless a test called StripeTestHooks.approve(true).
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
                callback.onSuccess(PaymentMethod("pm_" + newId()))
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

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "stand_in_client_secret"
        private const val EXTRA_APPROVED = "stand_in_approved"
        private const val DECLINED_MESSAGE = "Your card was declined."
    }
}
