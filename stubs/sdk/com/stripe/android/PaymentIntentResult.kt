// Stand-in for the Stripe SDK's PaymentIntentResult: the PaymentIntent after confirmation.
package com.stripe.android

import com.stripe.android.model.PaymentIntent

class PaymentIntentResult internal constructor(val intent: PaymentIntent)
