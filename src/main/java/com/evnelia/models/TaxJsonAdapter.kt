/*
 * Maps Tax to and from a JSON object with seven keys. fromJson starts a fresh Tax() and overwrites
 * only the properties whose keys appeared, so absent keys keep that instance's defaults.
 * chargeMode is the only property whose value may not be null. toJson always writes all seven
 * names in a fixed order, whatever was read.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class TaxJsonAdapter(moshi: Moshi) : JsonAdapter<Tax>() {
  /**
   * The position of each name is the index that selectName returns, so reordering this list means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "chargeMode",
      "orderType", "rate", "taxLabel", "taxRule", "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "branchId")

  /**
   * This is the only non-nullable adapter, so a JSON null for chargeMode fails.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "chargeMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderType")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "rate")

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tax").append(')')
  }

  public override fun fromJson(reader: JsonReader): Tax {
    var branchId: Int? = null
    // Each Set flag separates an explicit JSON null, which overwrites the default with null, from
    // a missing key, which keeps the default. If a key repeats, the last value wins.
    var branchIdSet: Boolean = false
    var chargeMode: Int? = null
    var orderType: String? = null
    var orderTypeSet: Boolean = false
    var rate: BigDecimal? = null
    var rateSet: Boolean = false
    var taxLabel: String? = null
    var taxLabelSet: Boolean = false
    var taxRule: String? = null
    var taxRuleSet: Boolean = false
    var id: Int? = null
    var idSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          branchId = nullableIntAdapter.fromJson(reader)
          branchIdSet = true
        }
        1 -> {
          // A null here throws unexpectedNull, so after the loop a null chargeMode can only mean
          // the key was absent.
          chargeMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeMode",
              "chargeMode", reader)
        }
        2 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          orderTypeSet = true
        }
        3 -> {
          rate = nullableBigDecimalAdapter.fromJson(reader)
          rateSet = true
        }
        4 -> {
          taxLabel = nullableStringAdapter.fromJson(reader)
          taxLabelSet = true
        }
        5 -> {
          taxRule = nullableStringAdapter.fromJson(reader)
          taxRuleSet = true
        }
        6 -> {
          id = nullableIntAdapter.fromJson(reader)
          idSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the unknown name, so skipName must run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Properties absent from the JSON keep the defaults of a fresh instance.
    val result = Tax()
    // For {"branchId":null} the flag is true and branchId becomes null; for {} it keeps whatever
    // Tax() set.
    result.branchId = if (branchIdSet) branchId else result.branchId
    // No flag is needed for chargeMode because null already means "not read".
    result.chargeMode = chargeMode ?: result.chargeMode
    result.orderType = if (orderTypeSet) orderType else result.orderType
    result.rate = if (rateSet) rate else result.rate
    result.taxLabel = if (taxLabelSet) taxLabel else result.taxLabel
    result.taxRule = if (taxRuleSet) taxRule else result.taxRule
    result.id = if (idSet) id else result.id
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Tax?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableIntAdapter.toJson(writer, value_.branchId)
    writer.name("chargeMode")
    // Whether a null property's name and value reach the output depends on the writer's
    // serializeNulls setting.
    intAdapter.toJson(writer, value_.chargeMode)
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("rate")
    nullableBigDecimalAdapter.toJson(writer, value_.rate)
    writer.name("taxLabel")
    nullableStringAdapter.toJson(writer, value_.taxLabel)
    writer.name("taxRule")
    nullableStringAdapter.toJson(writer, value_.taxRule)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
