/*
 * Converts the order detail screen's arguments between a Bundle and this typed class. toBundle
 * stores branch and customerOrder as Parcelable or Serializable by their classes and throws if
 * either class allows neither, while an optional customer is left out in that case. fromBundle
 * requires both branch and customerOrder to be present and non-null, and falls back to false for
 * viaMenuDrawer and null for customer. ActionToOrderDetailFragment on the confirmation screen
 * writes the same keys that fromBundle reads.
 */
package com.evnelia.ui.orders.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class OrderDetailFragmentArgs(
  val viaMenuDrawer: Boolean = false,
  val branch: Branch,
  val customerOrder: CustomerOrder,
  val customer: Customer? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
    if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
      result.putParcelable("branch", this.branch as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
      result.putSerializable("branch", this.branch as Serializable)
    } else {
      // branch is required here, so an unstorable Branch class throws instead of being skipped as
      // on the support action.
      throw UnsupportedOperationException(Branch::class.java.name +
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
    // If Customer can be stored neither way, the key is omitted and fromBundle gives null.
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putParcelable("customer", this.customer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putSerializable("customer", this.customer as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
      // Set before reading so Parcelable values of app classes unmarshal with the right class
      // loader.
      bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
      val __viaMenuDrawer : Boolean
      if (bundle.containsKey("viaMenuDrawer")) {
        __viaMenuDrawer = bundle.getBoolean("viaMenuDrawer")
      } else {
        // A missing flag means false, matching the constructor's default.
        __viaMenuDrawer = false
      }
      // Declared nullable so a stored null can be checked before it reaches the non-null
      // constructor parameter.
      val __branch : Branch?
      if (bundle.containsKey("branch")) {
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
            Serializable::class.java.isAssignableFrom(Branch::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type.
          __branch = bundle.get("branch") as Branch?
        } else {
          throw UnsupportedOperationException(Branch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected just like a missing one.
        if (__branch == null) {
          throw IllegalArgumentException("Argument \"branch\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists for branch, so a missing key stops construction here.
        throw IllegalArgumentException("Required argument \"branch\" is missing and does not have an android:defaultValue")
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
        // Same null rule as branch: the constructor needs a non-null order.
        if (__customerOrder == null) {
          throw IllegalArgumentException("Argument \"customerOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customerOrder\" is missing and does not have an android:defaultValue")
      }
      val __customer : Customer?
      if (bundle.containsKey("customer")) {
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
            Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          __customer = bundle.get("customer") as Customer?
        } else {
          throw UnsupportedOperationException(Customer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // customer is optional, so an absent key simply leaves it null.
        __customer = null
      }
      // Both required values have passed their null checks above, so they fit the non-null
      // parameters.
      return OrderDetailFragmentArgs(__viaMenuDrawer, __branch, __customerOrder, __customer)
    }
  }
}
