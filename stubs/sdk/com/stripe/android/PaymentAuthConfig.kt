// Stand-in for the Stripe SDK's PaymentAuthConfig: the 3DS2 settings, kept (no 3DS2 screen here).
package com.stripe.android

/**
 * Builders only store values: timeout starts at 5, setTimeout throws IllegalArgumentException
 * outside 5..99 (e.g. 4 or 100), and Stripe3ds2UiCustomization carries no settings.
 */
class PaymentAuthConfig private constructor(val stripe3ds2Config: Stripe3ds2Config?) {

    class Builder {
        private var stripe3ds2Config: Stripe3ds2Config? = null

        fun set3ds2Config(stripe3ds2Config: Stripe3ds2Config): Builder = apply {
            this.stripe3ds2Config = stripe3ds2Config
        }

        fun build(): PaymentAuthConfig = PaymentAuthConfig(stripe3ds2Config)
    }

    class Stripe3ds2Config private constructor(
        val timeout: Int,
        val uiCustomization: Stripe3ds2UiCustomization?
    ) {
        class Builder {
            private var timeout = 5
            private var uiCustomization: Stripe3ds2UiCustomization? = null

            /** The challenge timeout in minutes, 5 to 99 as the real SDK accepts. */
            fun setTimeout(timeout: Int): Builder = apply {
                require(timeout in 5..99) { "Timeout value must be between 5 and 99, inclusive." }
                this.timeout = timeout
            }

            fun setUiCustomization(uiCustomization: Stripe3ds2UiCustomization): Builder = apply {
                this.uiCustomization = uiCustomization
            }

            fun build(): Stripe3ds2Config = Stripe3ds2Config(timeout, uiCustomization)
        }
    }

    class Stripe3ds2UiCustomization private constructor() {
        class Builder {
            fun build(): Stripe3ds2UiCustomization = Stripe3ds2UiCustomization()
        }
    }

    companion object {
        private var instance: PaymentAuthConfig? = null

        @JvmStatic
        fun init(config: PaymentAuthConfig) {
            instance = config
        }
    }
}
