/*
 * Converts a Persistable to and from a JSON object whose only recognised key is "id", passing the
 * number itself to a nullable Int adapter taken from Moshi at construction. When reading, the
 * object's default id stays unless the key appears. When writing, the id always goes through the
 * same adapter.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersistableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Persistable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(Persistable)"

  override fun fromJson(reader: JsonReader): Persistable {
    var id: Int? = null
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          id_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Persistable().apply {
      // An "id" given as JSON null replaces the default with null; only a missing key leaves the
      // constructor's value in place.
      this.id = if (id_set) id else this.id
    }
  }

  override fun toJson(writer: JsonWriter, value_: Persistable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
