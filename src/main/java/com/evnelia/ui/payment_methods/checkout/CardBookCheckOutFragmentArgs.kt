/*
 * Carries the checkout screen's arguments (order, customer, branch, an optional payment method, an
 * optional pre-order time slot and a selected position) between a Bundle and a typed object.
 * toBundle checks at runtime whether each model class is Parcelable or Serializable and stores it
 * under a fixed key. fromBundle reads the same keys back. A missing or null customerOrder,
 * customer or branch makes it throw. The optional values fall back to null, and positionSelect
 * falls back to 0. The key strings must stay identical in both methods for a round trip to work.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable

/**
 * customerOrder, customer and branch are required; the other defaults match the fallbacks
 * fromBundle uses when a key is absent.
 */
data class CardBookCheckOutFragmentArgs(
        val paymentMethod: PaymentMethod?=null,
        val customerOrder: CustomerOrder,
        val customer: Customer,
        val branch: Branch,
        val preOrderTimeSlot: PreOrderTimeSlot? = null,
        val positionSelect: Int = 0
  ): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the value, and Parcelable wins when a
        // class is both. With neither, the optional paymentMethod is simply left out, so
        // fromBundle returns null for it.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            // A null paymentMethod is still stored under its key, so fromBundle finds the key and
            // reads back null.
            result.putParcelable("paymentMethod", this.paymentMethod as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.putSerializable("paymentMethod", this.paymentMethod as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
            result.putParcelable("customerOrder", this.customerOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
            result.putSerializable("customerOrder", this.customerOrder as Serializable)
        } else {
            // For required values, a class that is neither Parcelable nor Serializable fails at
            // write time instead of being dropped.
            throw UnsupportedOperationException(CustomerOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putParcelable("customer", this.customer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putSerializable("customer", this.customer as Serializable)
        } else {
            throw UnsupportedOperationException(Customer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putParcelable("branch", this.branch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putSerializable("branch", this.branch as Serializable)
        } else {
            throw UnsupportedOperationException(Branch::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
            result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
            result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as Serializable?)
        }
        // positionSelect is always written, so a bundle produced here never falls back to the
        // default of 0.
        result.putInt("positionSelect", this.positionSelect)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBookCheckOutFragmentArgs {
            // Setting the class loader lets the bundle find the app's model classes when it
            // unparcels the stored objects.
            bundle.classLoader = CardBookCheckOutFragmentArgs::class.java.classLoader
            val __paymentMethod : PaymentMethod?
            if (bundle.containsKey("paymentMethod")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    // bundle.get returns whatever was stored. A null entry gives null, and an
                    // entry of another type fails the cast with ClassCastException.
                    __paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
                } else {
                    throw UnsupportedOperationException(PaymentMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __paymentMethod = null
            }
            // The required values are checked in order (customerOrder, then customer, then
            // branch), and the first one that fails throws.
            if (!bundle.containsKey("customerOrder")) {
                throw IllegalArgumentException("Required argument \"customerOrder\" is missing and does not have an android:defaultValue")
            }
            val __customerOrder : CustomerOrder?
            if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java) ||
                Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
                __customerOrder = bundle.get("customerOrder") as CustomerOrder?
            } else {
                throw UnsupportedOperationException(CustomerOrder::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected separately from a missing key, so
            // each case gets its own message.
            if (__customerOrder == null) {
                throw IllegalArgumentException("Argument \"customerOrder\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("customer")) {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
            val __customer : Customer?
            if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
                Serializable::class.java.isAssignableFrom(Customer::class.java)) {
                __customer = bundle.get("customer") as Customer?
            } else {
                throw UnsupportedOperationException(Customer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__customer == null) {
                throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("branch")) {
                throw IllegalArgumentException("Required argument \"branch\" is missing and does not have an android:defaultValue")
            }
            val __branch : Branch?
            if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
                Serializable::class.java.isAssignableFrom(Branch::class.java)) {
                __branch = bundle.get("branch") as Branch?
            } else {
                throw UnsupportedOperationException(Branch::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__branch == null) {
                throw IllegalArgumentException("Argument \"branch\" is marked as non-null but was passed a null value.")
            }
            // Like paymentMethod, a missing key yields null, and a present key is cast after the
            // type check.
            val __preOrderTimeSlot : PreOrderTimeSlot?
            if (bundle.containsKey("preOrderTimeSlot")) {
                if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java) ||
                    Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
                    __preOrderTimeSlot =
                        bundle.get("preOrderTimeSlot") as PreOrderTimeSlot?
                } else {
                    throw UnsupportedOperationException(PreOrderTimeSlot::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __preOrderTimeSlot = null
            }
            // Returns a value from toBundle with positionSelect 3 as 3, and returns 0 for a bundle
            // without that key, matching the constructor default.
            return CardBookCheckOutFragmentArgs(__paymentMethod, __customerOrder, __customer,
                __branch, __preOrderTimeSlot,  if (bundle.containsKey("positionSelect"))
                bundle.getInt("positionSelect") else 0)
        }
    }
}
