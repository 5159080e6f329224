/*
 * Converts BusinessSubCategory objects to and from JSON objects through Moshi. Three delegate
 * adapters, one per value type, are resolved once from the Moshi instance at construction and
 * reused for every key of that type. fromJson reads the five keys in any order into locals, each
 * paired with a presence flag, then copies only the keys that appeared onto a freshly constructed
 * instance. toJson writes all five keys in a fixed order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusinessSubCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessSubCategory>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 for an unknown key, so
   * the branch numbers in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("businessCategoryId", "iconUrl",
      "id", "isActive", "name")

  /**
   * The boxed Integer type lets a JSON null decode to null; businessCategoryId and id share this
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "businessCategoryId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isActive")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BusinessSubCategory").append(')') }

  public override fun fromJson(reader: JsonReader): BusinessSubCategory {
    var businessCategoryId: Int? = null
    var iconUrl: String? = null
    var id: Int? = null
    var isActive: Boolean? = null
    var name: String? = null
    // The flags separate a missing key from an explicit null: {"id": null} sets id to null, while
    // {} leaves whatever id the constructor gave.
    var businessCategoryId_set = false
    var iconUrl_set = false
    var id_set = false
    var isActive_set = false
    var name_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          businessCategoryId = nullableIntAdapter.fromJson(reader)
          businessCategoryId_set = true
        }
        1 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          iconUrl_set = true
        }
        2 -> {
          id = nullableIntAdapter.fromJson(reader)
          id_set = true
        }
        3 -> {
          // A null isActive stops decoding with an exception, so the isActive!! below only runs on
          // a value already checked.
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "isActive", reader)
          isActive_set = true
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BusinessSubCategory().apply {
      this.businessCategoryId = if (businessCategoryId_set) businessCategoryId else
          this.businessCategoryId
      this.iconUrl = if (iconUrl_set) iconUrl else this.iconUrl
      this.id = if (id_set) id else this.id
      this.isActive = if (isActive_set) isActive!! else this.isActive
      this.name = if (name_set) name else this.name
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessSubCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessCategoryId")
    nullableIntAdapter.toJson(writer, value_.businessCategoryId)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
