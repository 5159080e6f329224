/*
 * Converts DeliveryZoneSettingParam to and from a JSON object with the keys key, value and
 * deliveryZoneSettingId through Moshi. The options table fixes which index each key maps to in
 * fromJson. Two delegate adapters, taken from the Moshi instance at construction, decode and
 * encode the individual values in both directions.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryZoneSettingParamJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryZoneSettingParam>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "value", "deliveryZoneSettingId")
    /**
     * One nullable String delegate serves both the key and value properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryZoneSettingId")

    override fun toString(): String {
        // The capacity of 46 is 21 characters of "GeneratedJsonAdapter(", plus 24 of the type
        // name, plus the closing parenthesis, so the builder never has to grow.
        val builder: StringBuilder =
            StringBuilder(46).append("GeneratedJsonAdapter(").append("DeliveryZoneSettingParam")
                .append(')')
        return(builder.toString())
    }

    override fun fromJson(reader: JsonReader): DeliveryZoneSettingParam {
        reader.beginObject()
        var key: String? = null
        var `value`: String? = null
        var deliveryZoneSettingId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned on the next member.
                    reader.skipValue()
                }
                0 -> key = nullableStringAdapter.fromJson(reader)

                1 -> `value` = nullableStringAdapter.fromJson(reader)

                // A key that repeats overwrites the earlier value, so the last occurrence wins.
                2 -> deliveryZoneSettingId = nullableIntAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // Missing keys stay null and are passed explicitly, so an absent key and an explicit JSON
        // null produce the same object, and no constructor defaults apply.
        return(
            DeliveryZoneSettingParam(
                key = key,
                `value` = `value`,
                deliveryZoneSettingId = deliveryZoneSettingId)
                )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryZoneSettingParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when null; whether a null pair reaches the output follows
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.`value`)
        writer.name("deliveryZoneSettingId")
        nullableIntAdapter.toJson(writer, value_.deliveryZoneSettingId)
        writer.endObject()
    }
}
