/*
 * Converts the Authentication model to and from a flat JSON object with fourteen named keys.
 * Strings go through one shared String adapter and the three ID fields through an Int adapter,
 * both obtained from the Moshi passed in. fromJson collects each value into a local plus a "_set"
 * flag, then builds the object with its no-argument constructor and copies over only the flagged
 * values. toJson writes every property in a fixed order without checking which were present when
 * read.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationJsonAdapter(moshi: Moshi) : JsonAdapter<Authentication>() {
  /**
   * selectName returns a key's position in this list, so the indexes 0 to 13 in fromJson must stay
   * in this exact order. For example, "currency" is 2 and "transID" is 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "cardID", "currency",
      "customerID", "customerOrderID", "deviceFingerPrintingId", "merchantUrl", "paymentMethodID",
      "paymentToken", "signatureStatus", "status", "threeDEnrollment", "threeDResult", "transID")

  /**
   * Despite its name, this adapter is typed String? and is shared by all eleven string keys. The
   * "amount" argument names the field only for Moshi's lookup and does not limit which keys the
   * adapter serves.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customerID")

  /**
   * The capacity 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 14 for "Authentication" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Authentication").append(')')
  }

  public override fun fromJson(reader: JsonReader): Authentication {
    var amount: String? = null
    var cardID: String? = null
    var currency: String? = null
    var customerID: Int? = null
    var customerOrderID: Int? = null
    var deviceFingerPrintingId: String? = null
    var merchantUrl: String? = null
    var paymentMethodID: Int? = null
    var paymentToken: String? = null
    var signatureStatus: String? = null
    var status: String? = null
    var threeDEnrollment: String? = null
    var threeDResult: String? = null
    var transID: String? = null
    // Each flag turns true once its key is read, even when the value is JSON null. That way, null
    // can overwrite a default, while a missing key keeps it.
    var amount_set = false
    var cardID_set = false
    var currency_set = false
    var customerID_set = false
    var customerOrderID_set = false
    var deviceFingerPrintingId_set = false
    var merchantUrl_set = false
    var paymentMethodID_set = false
    var paymentToken_set = false
    var signatureStatus_set = false
    var status_set = false
    var threeDEnrollment_set = false
    var threeDResult_set = false
    var transID_set = false
    reader.beginObject()
    // If a key appears twice, its later value overwrites the earlier one because each branch
    // simply reassigns the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = stringAdapter.fromJson(reader)
          amount_set = true
        }
        1 -> {
          cardID = stringAdapter.fromJson(reader)
          cardID_set = true
        }
        2 -> {
          currency = stringAdapter.fromJson(reader)
          currency_set = true
        }
        3 -> {
          customerID = nullableIntAdapter.fromJson(reader)
          customerID_set = true
        }
        4 -> {
          customerOrderID = nullableIntAdapter.fromJson(reader)
          customerOrderID_set = true
        }
        5 -> {
          deviceFingerPrintingId = stringAdapter.fromJson(reader)
          deviceFingerPrintingId_set = true
        }
        6 -> {
          merchantUrl = stringAdapter.fromJson(reader)
          merchantUrl_set = true
        }
        7 -> {
          paymentMethodID = nullableIntAdapter.fromJson(reader)
          paymentMethodID_set = true
        }
        8 -> {
          paymentToken = stringAdapter.fromJson(reader)
          paymentToken_set = true
        }
        9 -> {
          signatureStatus = stringAdapter.fromJson(reader)
          signatureStatus_set = true
        }
        10 -> {
          status = stringAdapter.fromJson(reader)
          status_set = true
        }
        11 -> {
          threeDEnrollment = stringAdapter.fromJson(reader)
          threeDEnrollment_set = true
        }
        12 -> {
          threeDResult = stringAdapter.fromJson(reader)
          threeDResult_set = true
        }
        13 -> {
          transID = stringAdapter.fromJson(reader)
          transID_set = true
        }
        -1 -> {
          //Unknown name, skip
          reader.skipName()
          // The value also has to be skipped, including any nested object or array, so that the
          // reader stops at the next key and not in the middle of the unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is created with its no-argument constructor, and the properties are then assigned
    // one by one. Every property here therefore has to be mutable, and the constructor supplies
    // the value kept for each missing key.
    val result = Authentication()
    result.amount = if (amount_set) amount else result.amount
    result.cardID = if (cardID_set) cardID else result.cardID
    result.currency = if (currency_set) currency else result.currency
    result.customerID = if (customerID_set) customerID else result.customerID
    result.customerOrderID = if (customerOrderID_set) customerOrderID else result.customerOrderID
    result.deviceFingerPrintingId = if (deviceFingerPrintingId_set) deviceFingerPrintingId else
        result.deviceFingerPrintingId
    result.merchantUrl = if (merchantUrl_set) merchantUrl else result.merchantUrl
    result.paymentMethodID = if (paymentMethodID_set) paymentMethodID else result.paymentMethodID
    result.paymentToken = if (paymentToken_set) paymentToken else result.paymentToken
    result.signatureStatus = if (signatureStatus_set) signatureStatus else result.signatureStatus
    result.status = if (status_set) status else result.status
    result.threeDEnrollment = if (threeDEnrollment_set) threeDEnrollment else result.threeDEnrollment
    result.threeDResult = if (threeDResult_set) threeDResult else result.threeDResult
    result.transID = if (transID_set) transID else result.transID
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Authentication?) {
    // A null model is refused outright. Callers that need null output must go through a nullSafe()
    // wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as the options list, whatever their values. Whether a
    // null value still produces its name depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("cardID")
    stringAdapter.toJson(writer, value_.cardID)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("customerID")
    nullableIntAdapter.toJson(writer, value_.customerID)
    writer.name("customerOrderID")
    nullableIntAdapter.toJson(writer, value_.customerOrderID)
    writer.name("deviceFingerPrintingId")
    stringAdapter.toJson(writer, value_.deviceFingerPrintingId)
    writer.name("merchantUrl")
    stringAdapter.toJson(writer, value_.merchantUrl)
    writer.name("paymentMethodID")
    nullableIntAdapter.toJson(writer, value_.paymentMethodID)
    writer.name("paymentToken")
    stringAdapter.toJson(writer, value_.paymentToken)
    writer.name("signatureStatus")
    stringAdapter.toJson(writer, value_.signatureStatus)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("threeDEnrollment")
    stringAdapter.toJson(writer, value_.threeDEnrollment)
    writer.name("threeDResult")
    stringAdapter.toJson(writer, value_.threeDResult)
    writer.name("transID")
    stringAdapter.toJson(writer, value_.transID)
    writer.endObject()
  }
}
