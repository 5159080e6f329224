/*
 * Converts AuthenticationResponse to and from a JSON object with the keys "id",
 * "sdkChallengePayload" and "status", all read and written as nullable strings through one shared
 * adapter. Other keys are skipped on input. The object is built with its no-argument constructor,
 * and the properties whose keys were present are then overwritten.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationResponse>() {
  /**
   * The order here fixes the indexes used in fromJson: 0 is id, 1 is sdkChallengePayload and 2 is
   * status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sdkChallengePayload",
      "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 44 equals 21 characters for "GeneratedJsonAdapter(", 22 for "AuthenticationResponse" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthenticationResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthenticationResponse {
    var id: String? = null
    var sdkChallengePayload: String? = null
    var status: String? = null
    var id_set = false
    var sdkChallengePayload_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          id_set = true
        }
        1 -> {
          sdkChallengePayload = stringAdapter.fromJson(reader)
          sdkChallengePayload_set = true
        }
        2 -> {
          status = stringAdapter.fromJson(reader)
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
    val result = AuthenticationResponse()
    // Using the flag instead of a null check means an explicit "id": null sets the property to
    // null, while a missing "id" keeps the constructor's value.
    result.id = if (id_set) id else result.id
    result.sdkChallengePayload = if (sdkChallengePayload_set) sdkChallengePayload else
        result.sdkChallengePayload
    result.status = if (status_set) status else result.status
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AuthenticationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are always written, whether or not the values were present when read.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sdkChallengePayload")
    stringAdapter.toJson(writer, value_.sdkChallengePayload)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
