/*
 * Carries the card-book screen's arguments between Navigation destinations as a Bundle and back.
 * toBundle stores each field under a key equal to its property name. It picks putParcelable or
 * putSerializable by checking at runtime which interface the model class implements. fromBundle
 * reads the same keys, fills in defaults for optional values and throws for required ones that are
 * missing or null. The two methods must agree on keys and on storage form, so a rename in one has
 * to be mirrored in the other.
 */
package com.evnelia.ui.payment_methods.stripe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * customerOrder, customer and branch have no default and are required. The other four properties
 * can be left out both by callers and by the Bundle.
 */
data class CardBookStripeFragmentArgs(
    val stripeCustomerId: String = "",
    val paymentMethod: PaymentMethod? = null,
    val customerOrder: CustomerOrder,
    val customer: Customer,
    val branch: Branch,
    val preOrderTimeSlot: PreOrderTimeSlot? = null,
    val positionSelect: Int = 0
) : NavArgs {
    /**
     * Each cast is reached only after isAssignableFrom shows the class implements that interface,
     * which is why the cast warning is suppressed. For the nullable optional fields, a class
     * implementing neither interface is silently left out of the Bundle. For the required fields
     * it throws UnsupportedOperationException.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("stripeCustomerId", 
                this.stripeCustomerId)
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.putParcelable("paymentMethod", this.paymentMethod as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.putSerializable("paymentMethod", this.paymentMethod as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
            result.putParcelable("customerOrder", this.customerOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
            result.putSerializable("customerOrder", this.customerOrder as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerOrder::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putParcelable("customer", this.customer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putSerializable("customer", this.customer as Serializable)
        } else {
            throw UnsupportedOperationException(Customer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putParcelable("branch", this.branch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putSerializable("branch", this.branch as Serializable)
        } else {
            throw UnsupportedOperationException(Branch::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
            result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
            result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as
                    Serializable?)
        }
        // The value is written unconditionally, so a round trip keeps it instead of relying on the
        // default.
        result.putInt("positionSelect", this.positionSelect)
        return result
    }

    companion object {
        /**
         * Rebuilds the args from a Bundle. A missing optional key takes the constructor default. A
         * required key that is missing throws IllegalArgumentException, and so does any non-null
         * field stored as null. For example, a Bundle holding only customerOrder, customer and
         * branch yields an empty stripeCustomerId, a null paymentMethod and preOrderTimeSlot, and
         * a positionSelect of 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBookStripeFragmentArgs {
            // The Bundle needs this class loader to unmarshal the app's Parcelable models, which
            // the default loader may not be able to find.
            bundle.classLoader = CardBookStripeFragmentArgs::class.java.classLoader
            val __stripeCustomerId : String?
            if (bundle.containsKey("stripeCustomerId")) {
                __stripeCustomerId = bundle.getString("stripeCustomerId")
                // A key mapped to null is treated differently from a missing key: missing falls
                // back to the default, while null throws.
                if (__stripeCustomerId == null) {
                    throw IllegalArgumentException("Argument \"stripeCustomerId\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                __stripeCustomerId = ""
            }
            val __paymentMethod : PaymentMethod?
            if (bundle.containsKey("paymentMethod")) {
                // The interface check only guards the cast. bundle.get returns whatever object was
                // stored under the key, and the cast assumes it is a PaymentMethod.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                __paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
                } else {
                    throw UnsupportedOperationException(PaymentMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __paymentMethod = null
            }
            val __customerOrder : CustomerOrder?
            if (bundle.containsKey("customerOrder")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
                __customerOrder = bundle.get("customerOrder") as CustomerOrder?
                    if (__customerOrder == null) {
                        throw IllegalArgumentException("Argument \"customerOrder\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CustomerOrder::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This argument has no default, so its absence is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"customerOrder\" is missing and does not have an android:defaultValue")
            }
            val __customer : Customer?
            if (bundle.containsKey("customer")) {
                if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Customer::class.java)) {
                __customer = bundle.get("customer") as Customer?
                    if (__customer == null) {
                        throw IllegalArgumentException("Argument \"customer\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Customer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
            val __branch : Branch?
            if (bundle.containsKey("branch")) {
                if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
                        Serializable::class.java.isAssignableFrom(Branch::class.java)) {
                __branch = bundle.get("branch") as Branch?
                    if (__branch == null) {
                        throw IllegalArgumentException("Argument \"branch\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Branch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"branch\" is missing and does not have an android:defaultValue")
            }
            val __preOrderTimeSlot : PreOrderTimeSlot?
            if (bundle.containsKey("preOrderTimeSlot")) {
                if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java) ||
                        Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
                // As with paymentMethod, a stored null is accepted and kept as null.
                __preOrderTimeSlot = bundle.get("preOrderTimeSlot") as PreOrderTimeSlot?
                } else {
                    throw UnsupportedOperationException(PreOrderTimeSlot::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __preOrderTimeSlot = null
            }
            val __positionSelect : Int
            // getInt would also return 0 for a missing key. The explicit branch mirrors the
            // declared default.
            if (bundle.containsKey("positionSelect")) {
                __positionSelect = bundle.getInt("positionSelect")
            } else {
                __positionSelect = 0
            }
            // Arguments are passed in the constructor's property order.
            return CardBookStripeFragmentArgs(__stripeCustomerId, __paymentMethod, __customerOrder,
                    __customer, __branch, __preOrderTimeSlot, __positionSelect)
        }
    }
}
