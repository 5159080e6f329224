/*
 * Carries the arguments of the pay-by-checkout screen: an optional payment method, the required
 * customer order, an optional pre-order time slot and a fromCardBook flag. toBundle writes them
 * under "paymentMethod", "customerOrder", "preOrderTimeSlot" and "fromCardBook". fromBundle reads
 * the same keys and fills absent optional ones with the constructor defaults. Only customerOrder
 * can make fromBundle throw IllegalArgumentException, when it is absent or null.
 */
package com.evnelia.ui.payment_methods.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class PayByCheckOutFragmentArgs(
  val paymentMethod: PaymentMethod? = null,
  val customerOrder: CustomerOrder,
  val preOrderTimeSlot: PreOrderTimeSlot? = null,
  val fromCardBook: Boolean = false
) : NavArgs {
  /**
   * customerOrder is the only field whose class must implement Parcelable or Serializable here.
   * For the two optional fields, a class implementing neither just leaves its key out.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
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
    if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
      result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
      result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as Serializable?)
    }
    // Always written, so a Bundle from toBundle carries all four keys whenever the classes pass
    // their checks; optional fields that are null are still written, holding null.
    result.putBoolean("fromCardBook", this.fromCardBook)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayByCheckOutFragmentArgs {
      // Must run before the first get, so that custom Parcelable classes in the Bundle can be
      // resolved.
      bundle.classLoader = PayByCheckOutFragmentArgs::class.java.classLoader
      val __paymentMethod : PaymentMethod?
      if (bundle.containsKey("paymentMethod")) {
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
        } else {
          throw UnsupportedOperationException(CustomerOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null customerOrder is rejected even though the key exists, to match the non-null
        // constructor parameter.
        if (__customerOrder == null) {
          throw IllegalArgumentException("Argument \"customerOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customerOrder\" is missing and does not have an android:defaultValue")
      }
      val __preOrderTimeSlot : PreOrderTimeSlot?
      if (bundle.containsKey("preOrderTimeSlot")) {
        if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java) ||
            Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
          __preOrderTimeSlot = bundle.get("preOrderTimeSlot") as PreOrderTimeSlot?
        } else {
          throw UnsupportedOperationException(PreOrderTimeSlot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __preOrderTimeSlot = null
      }
      val __fromCardBook : Boolean
      if (bundle.containsKey("fromCardBook")) {
        // getBoolean returns false for a value that is not a boolean, so a wrong type under this
        // key quietly becomes false instead of failing.
        __fromCardBook = bundle.getBoolean("fromCardBook")
      } else {
        __fromCardBook = false
      }
      // Example: a Bundle holding only customerOrder yields paymentMethod null, preOrderTimeSlot
      // null and fromCardBook false.
      return PayByCheckOutFragmentArgs(__paymentMethod, __customerOrder, __preOrderTimeSlot,
          __fromCardBook)
    }
  }
}
