/*
 * Converts the Authorization model to and from a JSON object with twelve keys. It uses four
 * adapters from the given Moshi: BigDecimal for the amount, nullable String and Int for most
 * fields, and a non-null Boolean for the two card flags. The nullable fields are tracked with
 * "_set" flags, so an explicit null overrides a default. The two Boolean keys instead reject null
 * and keep the default only when absent. toJson emits all twelve keys in the order of the options
 * list.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class AuthorizationJsonAdapter(moshi: Moshi) : JsonAdapter<Authorization>() {
  /**
   * Indexes 0 to 11 in fromJson depend on this order. For example, "isReuseCard" is 6,
   * "isSaveCard" is 7 and "transID" is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "billingCountry",
      "billingPostcode", "customerID", "customerIp", "customerOrderID", "isReuseCard", "isSaveCard",
      "paymentMethodID", "securityCode", "status", "transID")

  /**
   * Moshi's built-in adapters do not cover BigDecimal, so the Moshi given to this adapter needs
   * one registered. Without it, this lookup fails when the adapter is constructed.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "billingCountry")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customerID")

  /**
   * Boolean::class.java is the primitive boolean class in Kotlin, so this adapter is typed
   * non-null, unlike the String and Int adapters.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isReuseCard")

  /**
   * 35 equals 21 characters for "GeneratedJsonAdapter(", 13 for "Authorization" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Authorization").append(')')
  }

  public override fun fromJson(reader: JsonReader): Authorization {
    var amount: BigDecimal? = null
    var billingCountry: String? = null
    var billingPostcode: String? = null
    var customerID: Int? = null
    var customerIp: String? = null
    var customerOrderID: Int? = null
    // The two Boolean locals have no "_set" flags: a null value is never accepted for them, so a
    // non-null local by itself shows that the key was read.
    var isReuseCard: Boolean? = null
    var isSaveCard: Boolean? = null
    var paymentMethodID: Int? = null
    var securityCode: String? = null
    var status: String? = null
    var transID: String? = null
    var amount_set = false
    var billingCountry_set = false
    var billingPostcode_set = false
    var customerID_set = false
    var customerIp_set = false
    var customerOrderID_set = false
    var paymentMethodID_set = false
    var securityCode_set = false
    var status_set = false
    var transID_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = bigDecimalAdapter.fromJson(reader)
          amount_set = true
        }
        1 -> {
          billingCountry = stringAdapter.fromJson(reader)
          billingCountry_set = true
        }
        2 -> {
          billingPostcode = stringAdapter.fromJson(reader)
          billingPostcode_set = true
        }
        3 -> {
          customerID = nullableIntAdapter.fromJson(reader)
          customerID_set = true
        }
        4 -> {
          customerIp = stringAdapter.fromJson(reader)
          customerIp_set = true
        }
        5 -> {
          customerOrderID = nullableIntAdapter.fromJson(reader)
          customerOrderID_set = true
        }
        6 -> {
          isReuseCard = booleanAdapter.fromJson(reader)
          // When the read yields null, Util.unexpectedNull builds an exception that names the
          // property and the reader's current path, so a JSON null here fails the whole read
          // instead of falling back to the default.
          if (isReuseCard == null) {
            throw Util.unexpectedNull("isReuseCard", "isReuseCard", reader)
          }
        }
        7 -> {
          isSaveCard = booleanAdapter.fromJson(reader)
          if (isSaveCard == null) {
            throw Util.unexpectedNull("isSaveCard", "isSaveCard", reader)
          }
        }
        8 -> {
          paymentMethodID = nullableIntAdapter.fromJson(reader)
          paymentMethodID_set = true
        }
        9 -> {
          securityCode = stringAdapter.fromJson(reader)
          securityCode_set = true
        }
        10 -> {
          status = stringAdapter.fromJson(reader)
          status_set = true
        }
        11 -> {
          transID = stringAdapter.fromJson(reader)
          transID_set = true
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Together with skipName, this drops the unknown key and its complete value, so the loop
          // continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Authorization()
    // For the nullable fields, an explicit JSON null replaces the constructor's value, while a
    // missing key leaves it unchanged. For example, "status": null yields a null status.
    result.amount = if (amount_set) amount else result.amount
    result.billingCountry = if (billingCountry_set) billingCountry else result.billingCountry
    result.billingPostcode = if (billingPostcode_set) billingPostcode else result.billingPostcode
    result.customerID = if (customerID_set) customerID else result.customerID
    result.customerIp = if (customerIp_set) customerIp else result.customerIp
    result.customerOrderID = if (customerOrderID_set) customerOrderID else result.customerOrderID
    // The !! cannot fail here because the local was just checked for non-null. A missing
    // "isReuseCard" keeps the constructor's value.
    result.isReuseCard = if (isReuseCard != null) isReuseCard!! else result.isReuseCard
    result.isSaveCard = if (isSaveCard != null) isSaveCard!! else result.isSaveCard
    result.paymentMethodID =  if (paymentMethodID_set) paymentMethodID else result.paymentMethodID
    result.securityCode = if (securityCode_set) securityCode else result.securityCode
    result.status = if (status_set) status else result.status
    result.transID = if (transID_set) transID else result.transID
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Authorization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including securityCode and the two Boolean flags. Null amounts,
    // strings and IDs are passed on to their nullable adapters.
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("billingCountry")
    stringAdapter.toJson(writer, value_.billingCountry)
    writer.name("billingPostcode")
    stringAdapter.toJson(writer, value_.billingPostcode)
    writer.name("customerID")
    nullableIntAdapter.toJson(writer, value_.customerID)
    writer.name("customerIp")
    stringAdapter.toJson(writer, value_.customerIp)
    writer.name("customerOrderID")
    nullableIntAdapter.toJson(writer, value_.customerOrderID)
    writer.name("isReuseCard")
    booleanAdapter.toJson(writer, value_.isReuseCard)
    writer.name("isSaveCard")
    booleanAdapter.toJson(writer, value_.isSaveCard)
    writer.name("paymentMethodID")
    nullableIntAdapter.toJson(writer, value_.paymentMethodID)
    writer.name("securityCode")
    stringAdapter.toJson(writer, value_.securityCode)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("transID")
    stringAdapter.toJson(writer, value_.transID)
    writer.endObject()
  }
}
