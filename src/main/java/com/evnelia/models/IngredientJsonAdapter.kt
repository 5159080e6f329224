/*
 * Maps Ingredient to and from an empty JSON object. fromJson accepts any object, discards every
 * member and returns Ingredient(). toJson writes {} whatever the instance holds.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IngredientJsonAdapter(moshi: Moshi) : JsonAdapter<Ingredient>() {
    /**
     * With no names in the table, selectName returns -1 for every key, so every member takes the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String {
        val builder: StringBuilder =
            StringBuilder(32).append("GeneratedJsonAdapter(").append("Ingredient").append(')')
        return(builder.toString())
    }

    override fun fromJson(reader: JsonReader): Ingredient {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name consumes nested objects or arrays whole,
                    // so endObject below meets the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing from the input reaches the result, which is a freshly constructed Ingredient.
        return(
            Ingredient()
                )
    }

    override fun toJson(writer: JsonWriter, value_: Ingredient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
