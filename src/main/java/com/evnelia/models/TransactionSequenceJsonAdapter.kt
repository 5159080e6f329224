/*
 * Maps TransactionSequence to and from a JSON object whose single key, "sequenceID", is required
 * and must not be null. fromJson rejects a null value as soon as it is read and rejects a missing
 * key after the object closes. It then builds the object through its constructor. toJson writes
 * the one key.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionSequenceJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionSequence>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sequenceID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sequenceID")

  /**
   * The capacity 41 is 21 characters of "GeneratedJsonAdapter(" plus 19 for "TransactionSequence"
   * plus 1 for ')'.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TransactionSequence").append(')') }

  public override fun fromJson(reader: JsonReader): TransactionSequence {
    var sequenceID: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws unexpectedNull here. If the key repeats, the last non-null value
          // is kept.
          sequenceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequenceID",
              "sequenceID", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Runs after endObject, so for {} the error is missingProperty rather than unexpectedNull.
    return TransactionSequence(
      sequenceID = sequenceID ?: throw Util.missingProperty("sequenceID", "sequenceID", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TransactionSequence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sequenceID")
    stringAdapter.toJson(writer, value_.sequenceID)
    writer.endObject()
  }
}
