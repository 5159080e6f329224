/*
 * Sub-category record that Moshi reads through a generated adapter and that can also be parcelled.
 * writeToParcel and CREATOR must handle the fields in the same order, because the parcel holds no
 * field names.
 */
package com.evnelia.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Parcelable for the sub-category array nav argument, Serializable because it sits inside Branch.
 */
@JsonClass(generateAdapter = true)
class BusinessSubCategory : Parcelable, Serializable {
    var businessCategoryId: Int? = null
    var iconUrl: String? = null
    var id: Int? = null
    var isActive: Boolean = false
    var name: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue, paired with readValue below, keeps a null Int null across the parcel.
        dest.writeValue(businessCategoryId)
        dest.writeString(iconUrl)
        dest.writeValue(id)
        // isActive is written as 1 or 0 and reads back as true only for 1.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessSubCategory> =
            object : Parcelable.Creator<BusinessSubCategory> {
                override fun createFromParcel(source: Parcel): BusinessSubCategory =
                    BusinessSubCategory().apply {
                        businessCategoryId = source.readValue(Int::class.java.classLoader) as Int?
                        iconUrl = source.readString()
                        id = source.readValue(Int::class.java.classLoader) as Int?
                        isActive = source.readInt() == 1
                        name = source.readString()
                    }

                override fun newArray(size: Int): Array<BusinessSubCategory?> = arrayOfNulls(size)
            }
    }
}
