/*
 * Treats ProductDayTime as a JSON object with no recognised keys. Reading consumes and discards
 * every name and value inside the braces and returns a new default instance. Writing emits an
 * empty object whatever the value holds.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDayTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDayTime>() {
  /**
   * With an empty options list selectName can only return -1, so every entry is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = "GeneratedJsonAdapter(ProductDayTime)"

  override fun fromJson(reader: JsonReader): ProductDayTime {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductDayTime()
  }

  override fun toJson(writer: JsonWriter, value_: ProductDayTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
