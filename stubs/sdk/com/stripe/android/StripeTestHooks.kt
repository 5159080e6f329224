// Test hook of the Stripe stand-in: payments and payment methods are DECLINED unless a test calls
// StripeTestHooks.approve(true) (and approve(false) afterwards; the flag is static). Nothing else approves.
package com.stripe.android

object StripeTestHooks {
    @Volatile
    var approved: Boolean = false
        private set

    @JvmStatic
    fun approve(value: Boolean) {
        approved = value
    }
}
