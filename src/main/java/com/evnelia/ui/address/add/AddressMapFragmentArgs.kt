/*
 * Converts the map screen's single optional Address to and from a Bundle under the key address.
 * toBundle writes it even when null, as Parcelable or Serializable depending on what Address
 * implements. fromBundle returns null for a missing key and throws only when the key is present
 * but Address fits neither interface.
 */
package com.evnelia.ui.address.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Address
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class AddressMapFragmentArgs(
  val address: Address? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      result.putParcelable("address", this.address as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.putSerializable("address", this.address as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressMapFragmentArgs {
      // Set before reading so the stored Address is unmarshalled with the app's class loader.
      bundle.classLoader = AddressMapFragmentArgs::class.java.classLoader
      val __address : Address?
      if (bundle.containsKey("address")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          // A checked cast: a value of another class here throws ClassCastException.
          __address = bundle.get("address") as Address?
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __address = null
      }
      return AddressMapFragmentArgs(__address)
    }
  }
}
