/*
 * Reads and writes a PreOrderSession as a flat JSON object of eight keys, one per property. Every
 * property goes through one of four nullable delegate adapters taken once from Moshi. The string
 * adapter serves date, day and orderType, the TigerTime adapter serves both session bounds, and
 * the Int adapter serves branchId and id. fromJson collects values in locals with per-key flags
 * and then copies them onto a fresh object, so absent keys keep whatever the no-argument
 * constructor set.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PreOrderSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreOrderSession>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson, so adding or
   * reordering a key means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "date", "day",
      "orderType", "preOrderTimeSlots", "sessionEnd", "sessionStart", "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "branchId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * Built with Types.newParameterizedType so the element type PreOrderTimeSlot survives erasure
   * and each list entry is decoded by the adapter Moshi supplies for that class.
   */
  private val nullableListOfPreOrderTimeSlotAdapter: JsonAdapter<List<PreOrderTimeSlot>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PreOrderTimeSlot::class.java),
      emptySet(), "preOrderTimeSlots")

  private val nullableTigerTimeAdapter: JsonAdapter<TigerTime?> = moshi.adapter(TigerTime::class.java,
      emptySet(), "sessionEnd")

  override fun toString(): String = "GeneratedJsonAdapter(PreOrderSession)"

  override fun fromJson(reader: JsonReader): PreOrderSession {
    var branchId: Int? = null
    var date: String? = null
    var day: String? = null
    var orderType: String? = null
    var preOrderTimeSlots: List<PreOrderTimeSlot>? = null
    var sessionEnd: TigerTime? = null
    var sessionStart: TigerTime? = null
    var id: Int? = null
    // The _set flags tell a missing key apart from a key given as null: both leave the local null,
    // but only a present key overwrites the constructor's value.
    var branchId_set = false
    var date_set = false
    var day_set = false
    var orderType_set = false
    var preOrderTimeSlots_set = false
    var sessionEnd_set = false
    var sessionStart_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; a repeated key
      // runs its branch again, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          branchId = nullableIntAdapter.fromJson(reader)
          branchId_set = true
        }
        1 -> {
          date = nullableStringAdapter.fromJson(reader)
          date_set = true
        }
        2 -> {
          day = nullableStringAdapter.fromJson(reader)
          day_set = true
        }
        3 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          orderType_set = true
        }
        4 -> {
          preOrderTimeSlots = nullableListOfPreOrderTimeSlotAdapter.fromJson(reader)
          preOrderTimeSlots_set = true
        }
        5 -> {
          sessionEnd = nullableTigerTimeAdapter.fromJson(reader)
          sessionEnd_set = true
        }
        6 -> {
          sessionStart = nullableTigerTimeAdapter.fromJson(reader)
          sessionStart_set = true
        }
        7 -> {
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
    // Example: input {"day":null,"id":5} sets day to null and id to 5, while date, branchId,
    // orderType, preOrderTimeSlots and both session bounds keep their constructor values.
    return PreOrderSession().apply {
      this.branchId = if (branchId_set) branchId else this.branchId
      this.date = if (date_set) date else this.date
      this.day = if (day_set) day else this.day
      this.orderType = if (orderType_set) orderType else this.orderType
      this.preOrderTimeSlots = if (preOrderTimeSlots_set) preOrderTimeSlots else
          this.preOrderTimeSlots
      this.sessionEnd = if (sessionEnd_set) sessionEnd else this.sessionEnd
      this.sessionStart = if (sessionStart_set) sessionStart else this.sessionStart
      this.id = if (id_set) id else this.id
    }
  }

  /**
   * Writes all eight keys in options order; whether a null property comes out as JSON null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PreOrderSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableIntAdapter.toJson(writer, value_.branchId)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("day")
    nullableStringAdapter.toJson(writer, value_.day)
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("preOrderTimeSlots")
    nullableListOfPreOrderTimeSlotAdapter.toJson(writer, value_.preOrderTimeSlots)
    writer.name("sessionEnd")
    nullableTigerTimeAdapter.toJson(writer, value_.sessionEnd)
    writer.name("sessionStart")
    nullableTigerTimeAdapter.toJson(writer, value_.sessionStart)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
