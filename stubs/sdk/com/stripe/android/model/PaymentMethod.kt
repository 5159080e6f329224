// Stand-in for the Stripe SDK's PaymentMethod: the created method's id, its card's brand and last four
// digits, and billing details.
package com.stripe.android.model

class PaymentMethod internal constructor(val id: String?, val card: Card?) {

    class Card internal constructor(val brand: String, val last4: String)

    data class BillingDetails(
        val address: Address? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null
    )
}
