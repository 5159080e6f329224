/*
 * Reads and writes a Role as a JSON object holding one required string, name, and skips any other
 * key when reading.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoleJsonAdapter(moshi: Moshi) : JsonAdapter<Role>() {
    private val options = JsonReader.Options.of("name")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Role" + ")"
    }

    override fun fromJson(reader: JsonReader): Role {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here with an error naming the property
                // instead of being stored.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Role is built by its constructor only after the loop, so a missing name key fails with
        // missingProperty; if name appears twice, the last value wins.
        return Role(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Writes only name; a null Role throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Role?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
