/*
 * Maps CMSConfiguration objects to and from JSON objects with the keys cmsSettingsId, key, value
 * and id, using one nullable Int adapter and one nullable String adapter taken from Moshi at
 * construction. Decoding fills locals and presence flags in a single pass and skips unknown keys.
 * It then applies only the keys that were present to a new instance. Encoding writes all four keys
 * in one fixed order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CMSConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CMSConfiguration>() {
  /**
   * Here id is index 3, so reordering this list without renumbering the when branches would route
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cmsSettingsId", "key", "value",
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cmsSettingsId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CMSConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): CMSConfiguration {
    var cmsSettingsId: Int? = null
    var key: String? = null
    var `value`: String? = null
    var id: Int? = null
    var cmsSettingsId_set = false
    var key_set = false
    var value_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cmsSettingsId = nullableIntAdapter.fromJson(reader)
          cmsSettingsId_set = true
        }
        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          key_set = true
        }
        2 -> {
          `value` = nullableStringAdapter.fromJson(reader)
          value_set = true
        }
        3 -> {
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
    // If a key repeats, the last occurrence wins because each branch overwrites its local; keys
    // never seen keep the constructor defaults.
    return CMSConfiguration().apply {
      this.cmsSettingsId = if (cmsSettingsId_set) cmsSettingsId else this.cmsSettingsId
      this.key = if (key_set) key else this.key
      this.value = if (value_set) `value` else this.value
      this.id = if (id_set) id else this.id
    }
  }

  /**
   * Each nullable adapter writes a JSON null for a null field, so whether such keys appear in the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CMSConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cmsSettingsId")
    nullableIntAdapter.toJson(writer, value_.cmsSettingsId)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
