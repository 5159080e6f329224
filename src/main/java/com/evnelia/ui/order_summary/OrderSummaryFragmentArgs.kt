/*
 * Carries the order summary screen's inputs through a Bundle: toBundle writes customer,
 * customerOrder, branch and the optional preOrderTimeSlot under their own names, and fromBundle
 * reads the same keys back, so the two must change together. Each model object goes in as
 * Parcelable when its class implements that interface, otherwise as Serializable, with the choice
 * made by checking the class at run time. The three required objects must be present and non-null
 * when read, while preOrderTimeSlot falls back to null.
 */
package com.evnelia.ui.order_summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.PreOrderTimeSlot
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class OrderSummaryFragmentArgs(
  val customer: Customer,
  val customerOrder: CustomerOrder,
  val branch: Branch,
  val preOrderTimeSlot: PreOrderTimeSlot? = null
) : NavArgs {
  /**
   * The casts below may be flagged as impossible at compile time; the warning is silenced because
   * each cast runs only after isAssignableFrom has confirmed that the class implements that
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is always written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putParcelable("customer", this.customer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putSerializable("customer", this.customer as Serializable)
    } else {
      // A required object of neither kind stops the whole conversion: the exception is thrown
      // before any later key is written and no bundle is returned.
      throw UnsupportedOperationException(Customer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
      result.putParcelable("customerOrder", this.customerOrder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
      result.putSerializable("customerOrder", this.customerOrder as Serializable)
    } else {
      throw UnsupportedOperationException(CustomerOrder::class.java.name +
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
    // Unlike the required objects there is no else branch, so a PreOrderTimeSlot class with
    // neither interface leaves the key out. When the slot is null, the key is still written with a
    // null value, and fromBundle reads that back as null.
    if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
      result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
      result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderSummaryFragmentArgs {
      // The class loader is set so that the Bundle can rebuild the app's Parcelable and
      // Serializable model classes when a value is read.
      bundle.classLoader = OrderSummaryFragmentArgs::class.java.classLoader
      val __customer : Customer?
      if (bundle.containsKey("customer")) {
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
            Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          // If the stored value is of some other type, this cast fails with ClassCastException
          // rather than with one of the messages below.
          __customer = bundle.get("customer") as Customer?
        } else {
          throw UnsupportedOperationException(Customer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey alone is not enough, because a key stored with a null value passes it; null
        // is rejected here for each required argument.
        if (__customer == null) {
          throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Checks run in the order customer, customerOrder, branch, so a bundle lacking both
        // customer and branch reports only customer.
        throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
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
        if (__customerOrder == null) {
          throw IllegalArgumentException("Argument \"customerOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customerOrder\" is missing and does not have an android:defaultValue")
      }
      val __branch : Branch?
      if (bundle.containsKey("branch")) {
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
            Serializable::class.java.isAssignableFrom(Branch::class.java)) {
          __branch = bundle.get("branch") as Branch?
        } else {
          throw UnsupportedOperationException(Branch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__branch == null) {
          throw IllegalArgumentException("Argument \"branch\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"branch\" is missing and does not have an android:defaultValue")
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
        // Only preOrderTimeSlot may be absent; a present key holding null is accepted too, since
        // no null check follows its read.
        __preOrderTimeSlot = null
      }
      // Example: a bundle with customer, customerOrder and branch but no preOrderTimeSlot key
      // yields args whose preOrderTimeSlot is null, equal to an object built with the constructor
      // default.
      return OrderSummaryFragmentArgs(__customer, __customerOrder, __branch, __preOrderTimeSlot)
    }
  }
}
