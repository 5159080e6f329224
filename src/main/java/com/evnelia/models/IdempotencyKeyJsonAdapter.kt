/*
 * Reads and writes IdempotencyKey as a JSON object with five keys through Moshi. fromJson matches
 * each key against the options table by index and decodes its value with the String or Int
 * delegate. It also records in a paired flag that the key appeared. Only after the object closes
 * does it build a default IdempotencyKey and copy the flagged values onto it. toJson writes all
 * five keys in a fixed order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IdempotencyKeyJsonAdapter(moshi: Moshi) : JsonAdapter<IdempotencyKey>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("chargeID", "customerDateCreated", "customerID", "idempotencyKey",
            "systemDateCreated")
    /**
     * One nullable String delegate handles all four string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chargeID")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "customerID")

    override fun toString(): String {
        // The capacity of 36 is 21 characters for the prefix, 14 for the type name and 1 for the
        // parenthesis.
        val builder: StringBuilder =
            StringBuilder(36).append("GeneratedJsonAdapter(").append("IdempotencyKey").append(')')
        return(builder.toString())
    }

    override fun fromJson(reader: JsonReader): IdempotencyKey {
        reader.beginObject()
        var chargeID: String? = null
        // Each ...Set flag separates a missing key from one present with null. For example,
        // {"chargeID":null} sets chargeID to null on the result, while {} leaves whatever
        // IdempotencyKey() assigned.
        var chargeIDSet: Boolean = false
        var customerDateCreated: String? = null
        var customerDateCreatedSet: Boolean = false
        var customerID: Int? = null
        var customerIDSet: Boolean = false
        var idempotencyKey: String? = null
        var idempotencyKeySet: Boolean = false
        var systemDateCreated: String? = null
        var systemDateCreatedSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are skipped in that order.
                    reader.skipValue()
                }
                0 -> {
                    chargeID = nullableStringAdapter.fromJson(reader)
                    chargeIDSet = true
                }
                1 -> {
                    customerDateCreated = nullableStringAdapter.fromJson(reader)
                    customerDateCreatedSet = true
                }
                2 -> {
                    // A repeated key overwrites the earlier value, and the last occurrence wins.
                    customerID = nullableIntAdapter.fromJson(reader)
                    customerIDSet = true
                }
                3 -> {
                    idempotencyKey = nullableStringAdapter.fromJson(reader)
                    idempotencyKeySet = true
                }
                4 -> {
                    systemDateCreated = nullableStringAdapter.fromJson(reader)
                    systemDateCreatedSet = true
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction, and only for flagged keys. For example,
        // input holding only customerID 7 yields an object with customerID 7, and every other
        // property stays as IdempotencyKey() set it.
        val result = IdempotencyKey()
        if (chargeIDSet) {
            result.chargeID = chargeID
        }
        if (customerDateCreatedSet) {
            result.customerDateCreated = customerDateCreated
        }
        if (customerIDSet) {
            result.customerID = customerID
        }
        if (idempotencyKeySet) {
            result.idempotencyKey = idempotencyKey
        }
        if (systemDateCreatedSet) {
            result.systemDateCreated = systemDateCreated
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: IdempotencyKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when their values are null; whether a null pair appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("chargeID")
        nullableStringAdapter.toJson(writer, value_.chargeID)
        writer.name("customerDateCreated")
        nullableStringAdapter.toJson(writer, value_.customerDateCreated)
        writer.name("customerID")
        nullableIntAdapter.toJson(writer, value_.customerID)
        writer.name("idempotencyKey")
        nullableStringAdapter.toJson(writer, value_.idempotencyKey)
        writer.name("systemDateCreated")
        nullableStringAdapter.toJson(writer, value_.systemDateCreated)
        writer.endObject()
    }
}
