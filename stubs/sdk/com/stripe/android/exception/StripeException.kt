// Stand-in for the Stripe SDK's StripeException: base of the stand-in's errors.
package com.stripe.android.exception

abstract class StripeException(message: String?) : Exception(message)
