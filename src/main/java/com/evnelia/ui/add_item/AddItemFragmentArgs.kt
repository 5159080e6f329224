/*
 * Moves the add-item screen's six arguments between a Bundle and a typed object. toBundle writes
 * each field under a key equal to its name, and fromBundle reads those keys back, using the
 * declared default when a key is absent. Model objects are stored as Parcelable or Serializable,
 * chosen at run time by which interface the model class implements, and are read back through
 * bundle.get with a cast. product is the only required value: both directions throw if its class
 * fits neither interface, and fromBundle also throws when it is missing or null.
 */
package com.evnelia.ui.add_item

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import com.evnelia.models.Category
import com.evnelia.models.OrderItem
import com.evnelia.models.Product
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class AddItemFragmentArgs(
  val product: Product,
  val branch: Branch? = null,
  val category: Category? = null,
  val orderItem: OrderItem? = null,
  val isUpdateBasket: Boolean = false,
  val position: Int = 0
) : NavArgs {
  /**
   * Only the branch matching the model's real interface runs, so the compiler warning about the
   * other branch's impossible cast is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a model implementing both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
      result.putParcelable("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
      result.putSerializable("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(Product::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
      // A null branch is still written under its key, so fromBundle finds the key and reads back
      // null.
      result.putParcelable("branch", this.branch as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
      result.putSerializable("branch", this.branch as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
      result.putParcelable("category", this.category as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
      result.putSerializable("category", this.category as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java)) {
      result.putParcelable("orderItem", this.orderItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
      result.putSerializable("orderItem", this.orderItem as Serializable?)
    }
    // Primitives are always written, so the receiving side gets explicit values even when they
    // equal the defaults.
    result.putBoolean("isUpdateBasket", this.isUpdateBasket)
    result.putInt("position", this.position)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddItemFragmentArgs {
      // Set before the first read so the bundle unmarshals the app's model classes with this
      // class's loader.
      bundle.classLoader = AddItemFragmentArgs::class.java.classLoader
      val __product : Product?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
            Serializable::class.java.isAssignableFrom(Product::class.java)) {
          // The cast is checked, so a value of another class under this key throws
          // ClassCastException.
          __product = bundle.get("product") as Product?
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key holding null is rejected separately from a missing key: toBundle never writes a
        // null product, but a bundle built elsewhere could hold one.
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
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
      } else {
        __branch = null
      }
      val __category : Category?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
            Serializable::class.java.isAssignableFrom(Category::class.java)) {
          __category = bundle.get("category") as Category?
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __category = null
      }
      val __orderItem : OrderItem?
      if (bundle.containsKey("orderItem")) {
        if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
          __orderItem = bundle.get("orderItem") as OrderItem?
        } else {
          throw UnsupportedOperationException(OrderItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __orderItem = null
      }
      val __isUpdateBasket : Boolean
      if (bundle.containsKey("isUpdateBasket")) {
        // Example: a bundle holding only product gives isUpdateBasket false and position 0.
        __isUpdateBasket = bundle.getBoolean("isUpdateBasket")
      } else {
        __isUpdateBasket = false
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      // Arguments are positional, so this order must match the constructor's.
      return AddItemFragmentArgs(__product, __branch, __category, __orderItem, __isUpdateBasket,
          __position)
    }
  }
}
