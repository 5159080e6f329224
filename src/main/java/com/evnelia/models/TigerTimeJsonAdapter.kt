/*
 * Maps TigerTime to and from a JSON object with fourteen optional keys, all nullable. Eleven of
 * them are read and written as strings, including hours, minutes and year. The other three,
 * dayNumerical, parentId and id, are integers. fromJson collects each value with a flag saying the
 * key was seen, then copies only flagged values onto a fresh TigerTime(), keeping its defaults for
 * the rest. toJson writes every key in the order listed in options.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TigerTimeJsonAdapter(moshi: Moshi) : JsonAdapter<TigerTime>() {
  /**
   * Index order matters: selectName returns 0 for "date" through 13 for "id", and each when branch
   * in fromJson is tied to one of those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "dateTime", "day",
      "dayNumerical", "hours", "minutes", "month", "parentId", "parentType", "time", "timeZoneID",
      "week", "year", "id")

  /**
   * One string adapter is shared by all eleven string properties; Moshi's JsonReader.nextString
   * also accepts a JSON number and returns its text, so "year":5 reads as the string "5".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * Shared by dayNumerical, parentId and id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dayNumerical")

  /**
   * The capacity 31 is 21 characters of "GeneratedJsonAdapter(" plus 9 for "TigerTime" plus 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TigerTime").append(')') }

  public override fun fromJson(reader: JsonReader): TigerTime {
    var date: String? = null
    // Every property has a flag because every property is nullable, so null alone cannot tell
    // "sent as null" from "not sent".
    var dateSet: Boolean = false
    var dateTime: String? = null
    var dateTimeSet: Boolean = false
    var day: String? = null
    var daySet: Boolean = false
    var dayNumerical: Int? = null
    var dayNumericalSet: Boolean = false
    var hours: String? = null
    var hoursSet: Boolean = false
    var minutes: String? = null
    var minutesSet: Boolean = false
    var month: String? = null
    var monthSet: Boolean = false
    var parentId: Int? = null
    var parentIdSet: Boolean = false
    var parentType: String? = null
    var parentTypeSet: Boolean = false
    var time: String? = null
    var timeSet: Boolean = false
    var timeZoneID: String? = null
    var timeZoneIDSet: Boolean = false
    var week: String? = null
    var weekSet: Boolean = false
    var year: String? = null
    var yearSet: Boolean = false
    var id: Int? = null
    var idSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // Unlike Tax, no branch here rejects null, so any key may carry JSON null without an error.
      // A repeated key is read again and its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          date = nullableStringAdapter.fromJson(reader)
          dateSet = true
        }
        1 -> {
          dateTime = nullableStringAdapter.fromJson(reader)
          dateTimeSet = true
        }
        2 -> {
          day = nullableStringAdapter.fromJson(reader)
          daySet = true
        }
        3 -> {
          dayNumerical = nullableIntAdapter.fromJson(reader)
          dayNumericalSet = true
        }
        4 -> {
          hours = nullableStringAdapter.fromJson(reader)
          hoursSet = true
        }
        5 -> {
          minutes = nullableStringAdapter.fromJson(reader)
          minutesSet = true
        }
        6 -> {
          month = nullableStringAdapter.fromJson(reader)
          monthSet = true
        }
        7 -> {
          parentId = nullableIntAdapter.fromJson(reader)
          parentIdSet = true
        }
        8 -> {
          parentType = nullableStringAdapter.fromJson(reader)
          parentTypeSet = true
        }
        9 -> {
          time = nullableStringAdapter.fromJson(reader)
          timeSet = true
        }
        10 -> {
          timeZoneID = nullableStringAdapter.fromJson(reader)
          timeZoneIDSet = true
        }
        11 -> {
          week = nullableStringAdapter.fromJson(reader)
          weekSet = true
        }
        12 -> {
          year = nullableStringAdapter.fromJson(reader)
          yearSet = true
        }
        13 -> {
          id = nullableIntAdapter.fromJson(reader)
          idSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first because selectName leaves it unconsumed when it returns -1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Properties absent from the JSON keep the defaults of a fresh instance.
    val result = TigerTime()
    result.date = if (dateSet) date else result.date
    result.dateTime = if (dateTimeSet) dateTime else result.dateTime
    result.day = if (daySet) day else result.day
    // For {"dayNumerical":null} the flag is true and the result holds null; for an object without
    // that key the value from TigerTime() stays.
    result.dayNumerical = if (dayNumericalSet) dayNumerical else result.dayNumerical
    result.hours = if (hoursSet) hours else result.hours
    result.minutes = if (minutesSet) minutes else result.minutes
    result.month = if (monthSet) month else result.month
    result.parentId = if (parentIdSet) parentId else result.parentId
    result.parentType = if (parentTypeSet) parentType else result.parentType
    result.time = if (timeSet) time else result.time
    result.timeZoneID = if (timeZoneIDSet) timeZoneID else result.timeZoneID
    result.week = if (weekSet) week else result.week
    result.year = if (yearSet) year else result.year
    result.id = if (idSet) id else result.id
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: TigerTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order written here follows the options list, not the order the keys arrived in when
    // read.
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("dateTime")
    nullableStringAdapter.toJson(writer, value_.dateTime)
    writer.name("day")
    nullableStringAdapter.toJson(writer, value_.day)
    writer.name("dayNumerical")
    nullableIntAdapter.toJson(writer, value_.dayNumerical)
    writer.name("hours")
    nullableStringAdapter.toJson(writer, value_.hours)
    writer.name("minutes")
    nullableStringAdapter.toJson(writer, value_.minutes)
    writer.name("month")
    nullableStringAdapter.toJson(writer, value_.month)
    writer.name("parentId")
    nullableIntAdapter.toJson(writer, value_.parentId)
    writer.name("parentType")
    nullableStringAdapter.toJson(writer, value_.parentType)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("timeZoneID")
    nullableStringAdapter.toJson(writer, value_.timeZoneID)
    writer.name("week")
    nullableStringAdapter.toJson(writer, value_.week)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
