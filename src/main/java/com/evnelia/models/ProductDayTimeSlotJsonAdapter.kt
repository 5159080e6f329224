/*
 * Reads and writes a ProductDayTimeSlot as a JSON object with a nullable productDayTimeId, start
 * and closing times split into hour and minute ints, and its own nullable id. Two delegates taken
 * once from Moshi do the work: a boxed nullable Int adapter for the two ids and a primitive Int
 * adapter for the four time fields. fromJson gathers values into locals and copies them onto a new
 * default instance. toJson writes the six keys back in options order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductDayTimeSlotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDayTimeSlot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productDayTimeId", "closingHour",
      "closingMinute", "startHour", "startMinute", "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productDayTimeId")

  /**
   * Requesting the primitive int type gives the adapter used for the four non-nullable time
   * fields; a null coming back from it is turned into an error below rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "closingHour")

  override fun toString(): String = "GeneratedJsonAdapter(ProductDayTimeSlot)"

  override fun fromJson(reader: JsonReader): ProductDayTimeSlot {
    var productDayTimeId: Int? = null
    var closingHour: Int? = null
    var closingMinute: Int? = null
    var startHour: Int? = null
    var startMinute: Int? = null
    var id: Int? = null
    var productDayTimeId_set = false
    // Only the two nullable ids need presence flags; the four time fields use a null local to mean
    // the key was not seen, which works because a null value for them is never kept.
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productDayTimeId = nullableIntAdapter.fromJson(reader)
          productDayTimeId_set = true
        }
        // A null from the adapter throws the exception built by Util.unexpectedNull with the
        // property name, JSON name and reader position, so an input such as "closingHour": null
        // aborts the whole read.
        1 -> closingHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closingHour",
            "closingHour", reader)
        2 -> closingMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closingMinute",
            "closingMinute", reader)
        3 -> startHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startHour",
            "startHour", reader)
        4 -> startMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMinute",
            "startMinute", reader)
        5 -> {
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
    return ProductDayTimeSlot().apply {
      this.productDayTimeId = if (productDayTimeId_set) productDayTimeId else
          this.productDayTimeId
      // Elvis keeps the constructor's default when the key was absent: {"startHour":9} sets
      // startHour to 9 and leaves closingHour, closingMinute and startMinute at their defaults.
      this.closingHour = closingHour ?: this.closingHour
      this.closingMinute = closingMinute ?: this.closingMinute
      this.startHour = startHour ?: this.startHour
      this.startMinute = startMinute ?: this.startMinute
      this.id = if (id_set) id else this.id
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductDayTimeSlot?) {
    // A null root value is refused here; callers that need null output wrap this adapter with
    // nullSafe(), which writes the null itself instead of calling this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productDayTimeId")
    nullableIntAdapter.toJson(writer, value_.productDayTimeId)
    writer.name("closingHour")
    intAdapter.toJson(writer, value_.closingHour)
    writer.name("closingMinute")
    intAdapter.toJson(writer, value_.closingMinute)
    writer.name("startHour")
    intAdapter.toJson(writer, value_.startHour)
    writer.name("startMinute")
    intAdapter.toJson(writer, value_.startMinute)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
