/*
 * Holds the branch list screen's navigation arguments: two category ids, an optional LatLng and an
 * optional post code. It converts them to and from a Bundle, using keys that match the property
 * names. toBundle and fromBundle work as a pair, reading and writing the same keys. A missing key
 * falls back to the constructor defaults: -1 for the ids and null otherwise.
 */
package com.evnelia.ui.branch_list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class BranchListFragmentArgs(
    val businessCategoryId: Int = -1,
    val businessSubCategoryId: Int = -1,
    val latLng: LatLng? = null,
    val postCode: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("businessCategoryId", this.businessCategoryId)
        result.putInt("businessSubCategoryId", this.businessSubCategoryId)
        // The put method is chosen by whether the LatLng class implements Parcelable or
        // Serializable. If it implements neither, latLng is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable?)
        }

        result.putString("postCode", this.postCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchListFragmentArgs {
            // The class loader is set before any read so the stored LatLng can be unmarshalled
            // with this app's classes.
            bundle.classLoader = BranchListFragmentArgs::class.java.classLoader
            val __businessCategoryId: Int
            if (bundle.containsKey("businessCategoryId")) {
                __businessCategoryId = bundle.getInt("businessCategoryId")
            } else {
                __businessCategoryId = -1
            }

            val __businessSubCategoryId: Int
            if (bundle.containsKey("businessSubCategoryId")) {
                __businessSubCategoryId = bundle.getInt("businessSubCategoryId")
            } else {
                __businessSubCategoryId = -1
            }

            var __latLng: LatLng? = null
            if (bundle.containsKey("latLng")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) || Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // bundle.get is untyped; if a value of another type is stored under "latLng",
                    // the cast throws ClassCastException.
                    __latLng = bundle.get("latLng") as LatLng?
                } else {
                    // Reached only when LatLng implements neither interface, whereas toBundle in
                    // that case simply omits the key.
                    throw UnsupportedOperationException(LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            val __postCode: String?
            if (bundle.containsKey("postCode")) {
                __postCode = bundle.getString("postCode")
            } else {
                __postCode = null
            }

            return BranchListFragmentArgs(__businessCategoryId, __businessSubCategoryId, __latLng, __postCode)
        }
    }
}
