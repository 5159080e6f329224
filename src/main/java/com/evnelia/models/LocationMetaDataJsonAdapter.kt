/*
 * Reads and writes LocationMetaData as a JSON object with branchId, paramName and paramValue
 * through Moshi. fromJson decodes each matched key with an Int or String delegate and flags which
 * keys appeared. After the object closes, it copies just those onto a default LocationMetaData.
 * toJson writes all three keys back in the same order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocationMetaData>() {
    /**
     * Key indices follow this order: branchId is 0, paramName 1 and paramValue 2, matching the
     * branches in fromJson. Reordering one side without the other would send values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("branchId", "paramName", "paramValue")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "branchId")
    /**
     * One nullable String delegate serves both paramName and paramValue.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paramName")

    override fun toString(): String {
        // The capacity of 38 is 21 prefix characters, 16 for the type name and 1 for the
        // parenthesis.
        val builder: StringBuilder =
            StringBuilder(38).append("GeneratedJsonAdapter(").append("LocationMetaData").append(')')
        return(builder.toString())
    }

    override fun fromJson(reader: JsonReader): LocationMetaData {
        reader.beginObject()
        var branchId: Int? = null
        // The ...Set flags separate an absent key from an explicit null. For example,
        // {"paramName":null} sets paramName to null on the result, while {} leaves the
        // LocationMetaData() default.
        var branchIdSet: Boolean = false
        var paramName: String? = null
        var paramNameSet: Boolean = false
        var paramValue: String? = null
        var paramValueSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so the name and then its
                    // value are skipped.
                    reader.skipValue()
                }
                0 -> {
                    branchId = nullableIntAdapter.fromJson(reader)
                    branchIdSet = true
                }
                1 -> {
                    paramName = nullableStringAdapter.fromJson(reader)
                    paramNameSet = true
                }
                2 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    paramValue = nullableStringAdapter.fromJson(reader)
                    paramValueSet = true
                }
            }
        }
        reader.endObject()
        val result = LocationMetaData()
        if (branchIdSet) {
            result.branchId = branchId
        }
        if (paramNameSet) {
            result.paramName = paramName
        }
        if (paramValueSet) {
            result.paramValue = paramValue
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LocationMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when null; the writer's serializeNulls setting decides
        // whether null pairs are emitted.
        writer.beginObject()
        writer.name("branchId")
        nullableIntAdapter.toJson(writer, value_.branchId)
        writer.name("paramName")
        nullableStringAdapter.toJson(writer, value_.paramName)
        writer.name("paramValue")
        nullableStringAdapter.toJson(writer, value_.paramValue)
        writer.endObject()
    }
}
