/*
 * Maps CMSSetting objects, each holding a nested collection of CMSConfiguration entries, to and
 * from JSON objects through Moshi. Construction resolves a nullable String adapter, a nullable Int
 * adapter and a collection adapter whose elements go through whatever adapter the Moshi instance
 * supplies for CMSConfiguration. fromJson makes one pass over the six keys, recording each present
 * value with its flag and skipping unknown keys with their values. It then writes only the present
 * keys onto a new CMSSetting. toJson emits all six keys and hands the nested array to the
 * collection adapter.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CMSSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CMSSetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientApplication",
      "cmsConfigurations", "cmsSettingsType", "companyId", "page", "id")

  /**
   * One String adapter serves clientApplication, cmsSettingsType and page.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientApplication")

  /**
   * Built from the parameterized type MutableCollection<CMSConfiguration>, so the JSON array under
   * cmsConfigurations is decoded element by element, and a JSON null yields a null collection.
   */
  private val nullableCollectionOfCMSConfigurationAdapter:
      JsonAdapter<Collection<CMSConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(MutableCollection::class.java,
      CMSConfiguration::class.java), emptySet(), "cmsConfigurations")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "companyId")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CMSSetting").append(')') }

  public override fun fromJson(reader: JsonReader): CMSSetting {
    var clientApplication: String? = null
    var cmsConfigurations: Collection<CMSConfiguration>? = null
    var cmsSettingsType: String? = null
    var companyId: Int? = null
    var page: String? = null
    var id: Int? = null
    var clientApplication_set = false
    var cmsConfigurations_set = false
    var cmsSettingsType_set = false
    var companyId_set = false
    var page_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientApplication = nullableStringAdapter.fromJson(reader)
          clientApplication_set = true
        }
        1 -> {
          cmsConfigurations = nullableCollectionOfCMSConfigurationAdapter.fromJson(reader)
          cmsConfigurations_set = true
        }
        2 -> {
          cmsSettingsType = nullableStringAdapter.fromJson(reader)
          cmsSettingsType_set = true
        }
        3 -> {
          companyId = nullableIntAdapter.fromJson(reader)
          companyId_set = true
        }
        4 -> {
          page = nullableStringAdapter.fromJson(reader)
          page_set = true
        }
        5 -> {
          id = nullableIntAdapter.fromJson(reader)
          id_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value on the reader, so skipValue must follow before
          // the next hasNext check; an unknown nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CMSSetting().apply {
      this.clientApplication = if (clientApplication_set) clientApplication else
          this.clientApplication
      // An empty array arrives as an empty collection and still counts as present, so it replaces
      // the constructor's value rather than keeping it.
      this.cmsConfigurations = if (cmsConfigurations_set) cmsConfigurations else
          this.cmsConfigurations
      this.cmsSettingsType = if (cmsSettingsType_set) cmsSettingsType else this.cmsSettingsType
      this.companyId = if (companyId_set) companyId else this.companyId
      this.page = if (page_set) page else this.page
      this.id = if (id_set) id else this.id
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CMSSetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientApplication")
    nullableStringAdapter.toJson(writer, value_.clientApplication)
    writer.name("cmsConfigurations")
    nullableCollectionOfCMSConfigurationAdapter.toJson(writer, value_.cmsConfigurations)
    writer.name("cmsSettingsType")
    nullableStringAdapter.toJson(writer, value_.cmsSettingsType)
    writer.name("companyId")
    nullableIntAdapter.toJson(writer, value_.companyId)
    writer.name("page")
    nullableStringAdapter.toJson(writer, value_.page)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
