/*
 * Carries the one required Branch argument for the branch menu screen and moves it into and out of
 * a Bundle under the key "branch". toBundle stores the branch as a Parcelable when Branch
 * implements Parcelable, and otherwise as a Serializable. fromBundle reads it back. A missing key
 * or a null value makes fromBundle throw IllegalArgumentException.
 */
package com.evnelia.ui.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evnelia.models.Branch
import java.io.Serializable

data class BranchMenuFragmentArgs(
    val branch: Branch
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Branch that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putParcelable("branch", this.branch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
            result.putSerializable("branch", this.branch as Serializable)
        } else {
            throw UnsupportedOperationException(Branch::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchMenuFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild the app's
            // Branch class.
            bundle.classLoader = BranchMenuFragmentArgs::class.java.classLoader
            val __branch : Branch?
            if (bundle.containsKey("branch")) {
                if (Parcelable::class.java.isAssignableFrom(Branch::class.java) ||
                        Serializable::class.java.isAssignableFrom(Branch::class.java)) {
                    // bundle.get returns the value in either stored form. The cast is to a
                    // nullable Branch, so a stored null gets past the cast and reaches the null
                    // check below.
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
            return BranchMenuFragmentArgs(__branch)
        }
    }
}
