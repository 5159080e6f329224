/*
 * A Moshi JSON adapter that converts Card objects to and from a flat JSON object with ten fixed
 * keys. fromJson reads the object once, matching each key against the options table by index. It
 * decodes each value through one of two shared nullable adapters, for String or Boolean, and flags
 * which keys appeared. It then builds a Card with its no-argument constructor and overwrites only
 * the flagged properties. toJson writes all ten keys in the same order through the same adapters.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Card>() {
  /**
   * selectName returns a name's position in this list, so the order must match the when branches 0
   * to 9 in fromJson; reordering one without the other decodes values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardBin", "cardType",
      "defaultCardIndicator", "holderName", "id", "lastDigits", "merchantRefNum", "paymentToken",
      "singleUseToken", "status")

  /**
   * Shared by all nine String-typed properties for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardBin")

  /**
   * javaObjectType requests the boxed Boolean type, so the decoded value can be null rather than a
   * primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "defaultCardIndicator")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Card").append(')') }

  override fun fromJson(reader: JsonReader): Card {
    reader.beginObject()
    var cardBin: String? = null
    var cardType: String? = null
    var defaultCardIndicator: Boolean? = null

    var holderName: String? = null
    var id: String? = null
    var lastDigits: String? = null
    var merchantRefNum: String? = null
    var paymentToken: String? = null
    var singleUseToken: String? = null
    var status: String? = null

    // Each flag records whether its key appeared at all, which separates an explicit JSON null
    // (value null, flag 1) from an absent key (flag 0).
    var cardBinSet = 0
    var cardTypeSet = 0
    var defaultCardIndicatorSet = 0

    var holderNameSet = 0
    var idSet = 0
    var lastDigitsSet = 0
    var merchantRefNumSet = 0
    var paymentTokenSet = 0
    var singleUseTokenSet = 0
    var statusSet = 0
    while (reader.hasNext()) {
      // The returned index picks the property, for example "lastDigits" gives 5; an unrecognised
      // key gives -1.
      when (reader.selectName(options)) {
        0 -> {
          cardBin = nullableStringAdapter.fromJson(reader)
          cardBinSet = 1
        }
        1 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          cardTypeSet = 1
        }
        2 -> {
          defaultCardIndicator = nullableBooleanAdapter.fromJson(reader)
          defaultCardIndicatorSet = 1
        }
        3 -> {
          holderName = nullableStringAdapter.fromJson(reader)
          holderNameSet = 1
        }
        4 -> {
          id = nullableStringAdapter.fromJson(reader)
          idSet = 1
        }
        5 -> {
          lastDigits = nullableStringAdapter.fromJson(reader)
          lastDigitsSet = 1
        }
        6 -> {
          merchantRefNum = nullableStringAdapter.fromJson(reader)
          merchantRefNumSet = 1
        }
        7 -> {
          paymentToken = nullableStringAdapter.fromJson(reader)
          paymentTokenSet = 1
        }
        8 -> {
          singleUseToken = nullableStringAdapter.fromJson(reader)
          singleUseTokenSet = 1
        }
        9 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value moves the reader past the unknown pair, so the
          // loop can carry on with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were absent keep whatever Card() sets up, while keys that were present overwrite
    // even with null; for example {"id":null} clears id but leaves cardBin at its default.
    return Card().apply {
      this.cardBin = if (cardBinSet == 1) cardBin else this.cardBin
      this.cardType = if (cardTypeSet == 1) cardType else this.cardType
      this.defaultCardIndicator = if (defaultCardIndicatorSet == 1) defaultCardIndicator else this.defaultCardIndicator

      this.holderName = if (holderNameSet == 1) holderName else this.holderName
      this.id = if (idSet == 1) id else this.id
      this.lastDigits = if (lastDigitsSet == 1) lastDigits else this.lastDigits
      this.merchantRefNum = if (merchantRefNumSet == 1) merchantRefNum else this.merchantRefNum
      this.paymentToken = if (paymentTokenSet == 1) paymentToken else this.paymentToken
      this.singleUseToken = if (singleUseTokenSet == 1) singleUseToken else this.singleUseToken
      this.status = if (statusSet == 1) status else this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: Card?) {
    if (value_ == null) {
      // A null Card cannot be written here; callers that need to write null must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table.
    writer.beginObject()
    writer.name("cardBin")
    nullableStringAdapter.toJson(writer, value_.cardBin)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("defaultCardIndicator")
    nullableBooleanAdapter.toJson(writer, value_.defaultCardIndicator)
    writer.name("holderName")
    nullableStringAdapter.toJson(writer, value_.holderName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("lastDigits")
    nullableStringAdapter.toJson(writer, value_.lastDigits)
    writer.name("merchantRefNum")
    nullableStringAdapter.toJson(writer, value_.merchantRefNum)
    writer.name("paymentToken")
    nullableStringAdapter.toJson(writer, value_.paymentToken)
    writer.name("singleUseToken")
    nullableStringAdapter.toJson(writer, value_.singleUseToken)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
