/*
 * Carries the optional latLng argument for HomeCategoryCircleFragment to and from a Bundle under
 * the key "latLng". toBundle writes it, and fromBundle reads it back, giving null when the key is
 * absent.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class HomeCategoryCircleFragmentArgs(val latLng: LatLng? = null) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The value is stored as Parcelable when LatLng implements it, otherwise as Serializable. If
    // neither applies, nothing is written.
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putParcelable("latLng", this.latLng as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putSerializable("latLng", this.latLng as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeCategoryCircleFragmentArgs {
      // The bundle's class loader is set to this class's loader, so reading a stored LatLng back
      // can resolve its class.
      bundle.classLoader = HomeCategoryCircleFragmentArgs::class.java.classLoader
      val __latLng : LatLng?
      if (bundle.containsKey("latLng")) {
        // A present key whose type is neither Parcelable nor Serializable raises
        // UnsupportedOperationException instead of returning a value.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) || Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          __latLng = bundle.get("latLng") as LatLng?
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __latLng = null
      }
      return HomeCategoryCircleFragmentArgs(__latLng)
    }
  }
}
