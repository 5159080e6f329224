/*
 * Holds the three navigation arguments of the sub-category screen and converts them to and from a
 * Bundle under the keys businessSubCategories, businessCategory and latLng. toBundle stores the
 * array as parcelables and chooses Parcelable or Serializable storage for the category and
 * location by checking their classes at runtime. fromBundle reads the same keys back, so the key
 * strings in both methods must stay identical. The array and the category are required and
 * rejected when absent or null, while latLng falls back to null.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import java.io.Serializable

/**
 * Because businessSubCategories is an array, the data-class equals and hashCode compare it by
 * reference, not by its elements.
 */
data class HomeSubCategoryFragmentArgs(
    val businessSubCategories: Array<BusinessSubCategory>,
    val businessCategory: BusinessCategory,
    val latLng: LatLng? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("businessSubCategories", this.businessSubCategories)
    // The interface check runs at runtime and the first match wins, so a class implementing both
    // interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BusinessCategory::class.java)) {
      result.putParcelable("businessCategory", this.businessCategory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BusinessCategory::class.java)) {
      result.putSerializable("businessCategory", this.businessCategory as Serializable)
    } else {
      // Throwing here makes an unsupported category type fail when the bundle is written, before
      // any reader sees it.
      throw UnsupportedOperationException(BusinessCategory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null latLng is still written under its key, and fromBundle then reads it back as null.
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putParcelable("latLng", this.latLng as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putSerializable("latLng", this.latLng as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeSubCategoryFragmentArgs {
      // The class loader is set before any read so the parcelled model objects can be instantiated
      // when the bundle is unpacked.
      bundle.classLoader = HomeSubCategoryFragmentArgs::class.java.classLoader
      val __businessSubCategories : Array<BusinessSubCategory>?
      if (bundle.containsKey("businessSubCategories")) {
        val businessSubCategories = bundle.getParcelableArray("businessSubCategories")
        __businessSubCategories = if (businessSubCategories != null) {
          // getParcelableArray returns an Array of Parcelable that cannot be cast as a whole, so
          // each element is cast separately; an element of another type throws ClassCastException.
          Array(businessSubCategories.size) { businessSubCategories[it] as BusinessSubCategory }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"businessSubCategories\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null ends up here, which keeps this error apart from the
      // missing-key error above.
      if (__businessSubCategories == null) {
        throw IllegalArgumentException("Argument \"businessSubCategories\" is marked as non-null but was passed a null value.")
      }
      val __businessCategory : BusinessCategory?
      if (bundle.containsKey("businessCategory")) {
        if (Parcelable::class.java.isAssignableFrom(BusinessCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(BusinessCategory::class.java)) {
          // bundle.get returns the stored value whichever way it was written, so one read covers
          // both the Parcelable and the Serializable case.
          __businessCategory = bundle.get("businessCategory") as BusinessCategory?
        } else {
          throw UnsupportedOperationException(BusinessCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__businessCategory == null) {
          throw IllegalArgumentException("Argument \"businessCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"businessCategory\" is missing and does not have an android:defaultValue")
      }
      val __latLng : LatLng?
      if (bundle.containsKey("latLng")) {
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          __latLng = bundle.get("latLng") as LatLng?
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key is not an error and gives the same null as the constructor default.
        __latLng = null
      }
      return HomeSubCategoryFragmentArgs(__businessSubCategories, __businessCategory, __latLng)
    }
  }
}
