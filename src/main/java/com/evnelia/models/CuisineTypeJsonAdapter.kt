/*
 * Converts a CuisineType to and from a JSON object with the keys name, number and selected, using
 * child adapters that are looked up from Moshi once, when this adapter is built. fromJson gathers
 * the values in locals and then copies them onto a freshly constructed CuisineType, so any key
 * missing from the input leaves that object's own default in place.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CuisineTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CuisineType>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0, 1 and 2 in fromJson
   * must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "number",
      "selected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "number")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CuisineType").append(')') }

  override fun fromJson(reader: JsonReader): CuisineType {
    var name: String? = null
    // This records whether the key appeared at all, so an explicit "name": null replaces the
    // default while a missing key keeps it; number needs no such flag because it is never null
    // once it has been read.
    var nameSet = false
    var number: Int? = null
    var selected: Boolean? = null
    var selectedSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        1 -> {
          number = intAdapter.fromJson(reader)
          if (number == null) {
            throw Util.unexpectedNull("number", "number", reader)
          }
        }
        2 -> {
          selected = nullableBooleanAdapter.fromJson(reader)
          selectedSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CuisineType()
    result.name = if (nameSet) name else result.name
    result.number = number ?: result.number
    result.selected = if (selectedSet) selected else result.selected
    return result
  }

  /**
   * Keys are written in a fixed order, and whether a null name or selected is emitted depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CuisineType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("number")
    intAdapter.toJson(writer, value_.number)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
