/*
 * Holds the three navigation arguments of the geolocation branch screen and converts them to and
 * from a Bundle under the keys latLng, postCode and categoryId. Both directions use the same keys
 * and the same -1 default for categoryId, so a round trip gives back equal values.
 */
package com.evnelia.ui.branch_list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class BranchListGeoLocationFragmentArgs(
    val latLng: LatLng? = null,
    val postCode: String? = null,
    val categoryId: Int = -1
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so latLng is stored as Parcelable when LatLng supports it
        // and as Serializable only otherwise; a null latLng is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable?)
        }
        result.putString("postCode", this.postCode)
        result.putInt("categoryId", this.categoryId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BranchListGeoLocationFragmentArgs {
            // Set before any read so the stored Parcelable can be restored with this class's
            // loader.
            bundle.classLoader = BranchListGeoLocationFragmentArgs::class.java.classLoader
            val __latLng : LatLng?
            if (bundle.containsKey("latLng")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                    Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // A key present with a null value gives null; the cast throws
                    // ClassCastException if the key holds an object of another type.
                    __latLng = bundle.get("latLng") as LatLng?
                } else {
                    // Reached only when LatLng implements neither interface.
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __latLng  = null
            }
            val __postCode : String?
            if (bundle.containsKey("postCode")) {
                __postCode = bundle.getString("postCode")
            } else {
                __postCode  = null
            }
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                // A missing key gives -1, the same value as the constructor default, which the
                // fragment treats as no category.
                __categoryId  = -1
            }
            return BranchListGeoLocationFragmentArgs(__latLng, __postCode, __categoryId)
        }
    }
}
