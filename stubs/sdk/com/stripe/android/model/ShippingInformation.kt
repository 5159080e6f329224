// Stand-in for the Stripe SDK's ShippingInformation: an address, name and phone.
package com.stripe.android.model

data class ShippingInformation(
    val address: Address? = null,
    val name: String? = null,
    val phone: String? = null
)
