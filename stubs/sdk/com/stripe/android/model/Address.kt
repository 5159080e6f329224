// Stand-in for the Stripe SDK's Address (billing / shipping address).
package com.stripe.android.model

data class Address(
    val city: String?,
    val country: String?,
    val line1: String?,
    val line2: String?,
    val postalCode: String?,
    val state: String?
) {
    class Builder {
        private var city: String? = null
        private var country: String? = null
        private var line1: String? = null
        private var line2: String? = null
        private var postalCode: String? = null
        private var state: String? = null

        fun setCity(city: String?): Builder = apply { this.city = city }
        fun setCountry(country: String?): Builder = apply { this.country = country }
        fun setLine1(line1: String?): Builder = apply { this.line1 = line1 }
        fun setLine2(line2: String?): Builder = apply { this.line2 = line2 }
        fun setPostalCode(postalCode: String?): Builder = apply { this.postalCode = postalCode }
        fun setState(state: String?): Builder = apply { this.state = state }

        fun build(): Address = Address(city, country, line1, line2, postalCode, state)
    }
}
