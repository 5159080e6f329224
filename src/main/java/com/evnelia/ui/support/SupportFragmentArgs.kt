/*
 * Holds the support screen's two navigation arguments and converts them to and from a Bundle under
 * the keys "viaMenuDrawer" and "branch"; SupportFragment reads it through navArgs().
 */
package com.evnelia.ui.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SupportFragmentArgs(
  val viaMenuDrawer: Boolean = true,
  val branch: Branch? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
    // Branch is written as Parcelable when it implements that, else as Serializable; if it
    // implements neither, no branch entry is written.
    if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
      result.putParcelable("branch", this.branch as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
      result.putSerializable("branch", this.branch as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SupportFragmentArgs {
      // Sets the class loader so a Branch stored in the bundle can be unmarshalled.
      bundle.classLoader = SupportFragmentArgs::class.java.classLoader
      val __viaMenuDrawer : Boolean
      if (bundle.containsKey("viaMenuDrawer")) {
        __viaMenuDrawer = bundle.getBoolean("viaMenuDrawer")
      } else {
        // A missing key falls back to true, the same as the constructor default.
        __viaMenuDrawer = true
      }
      val __branch : Branch?
      if (bundle.containsKey("branch")) {
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
            Serializable::class.java.isAssignableFrom(Branch::class.java)) {
          __branch = bundle.get("branch") as Branch?
        } else {
          // Thrown only when the key is present but Branch can be stored neither as Parcelable nor
          // as Serializable.
          throw UnsupportedOperationException(Branch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __branch = null
      }
      return SupportFragmentArgs(__viaMenuDrawer, __branch)
    }
  }
}
