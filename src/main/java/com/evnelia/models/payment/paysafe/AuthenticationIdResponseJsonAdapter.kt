/*
 * Maps the JSON object {"status": ...} to and from AuthenticationIdResponse using a nullable
 * String adapter taken from the supplied Moshi instance. Reading ignores any other key, and
 * writing always emits just the one "status" property.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AuthenticationIdResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthenticationIdResponse {
    var status: String? = null
    // The flag separates a missing "status" key from an explicit JSON null: a missing key leaves
    // the value set by the constructor, while an explicit null overwrites it.
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          //Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AuthenticationIdResponse()
    result.status = if (status_set) status else result.status
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AuthenticationIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
