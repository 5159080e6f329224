// Stand-in for the Stripe SDK's PaymentMethod: the created method's id, and billing details.
package com.stripe.android.model

class PaymentMethod internal constructor(val id: String?) {

    data class BillingDetails(
        val address: Address? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null
    )
}
