/*
 * Converts PromoCodeDiscountRule objects to and from JSON objects through Moshi, covering twelve
 * fields, one of them promoCode. Reading collects each value into a local, then applies the locals
 * to a freshly constructed PromoCodeDiscountRule so that keys missing from the input leave that
 * instance's defaults untouched. Boolean and Int fields treat a JSON null as an error; String and
 * BigDecimal fields accept it and track presence with a flag. Writing emits all twelve names in
 * the alphabetical order of options.
 */
package com.evnelia.models.rule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class PromoCodeDiscountRuleJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeDiscountRule>() {
  /**
   * Each name's position is the number selectName yields, so promoCode is 10 and subTotal 11; the
   * when branches must match these positions exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "archive", "branchId",
      "chargeMode", "createdDate", "discount", "expiryDate", "isUseOnceOnly", "orderType",
      "paymentType", "promoCode", "subTotal")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  /**
   * Serves both branchId and chargeMode; the trailing name only labels lookup errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "branchId")

  /**
   * Shared by createdDate, expiryDate, orderType, paymentType and promoCode; a null it reads is
   * kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdDate")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "discount")

  /**
   * 43 equals the finished length: a 21-character prefix, the 21-character class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PromoCodeDiscountRule").append(')') }

  override fun fromJson(reader: JsonReader): PromoCodeDiscountRule {
    var active: Boolean? = null
    var archive: Boolean? = null
    var branchId: Int? = null
    var chargeMode: Int? = null
    var createdDate: String? = null
    var expiryDate: String? = null
    var isUseOnceOnly: Boolean? = null
    var orderType: String? = null
    var paymentType: String? = null
    var promoCode: String? = null
    var discount: BigDecimal? = null
    var subTotal: BigDecimal? = null
    // Without these flags a nullable field could not tell "sent as null" from "absent", and an
    // explicit null could not clear a default.
    var createdDateSet: Boolean = false
    var expiryDateSet: Boolean = false
    var orderTypeSet: Boolean = false
    var paymentTypeSet: Boolean = false
    var promoCodeSet: Boolean = false
    var discountSet: Boolean = false
    var subTotalSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                "active", reader)
          }
        1 -> {
            archive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("archive",
                "archive", reader)
          }
        2 -> {
            // Reading null into branchId throws through unexpectedNull, aborting the parse instead
            // of storing a value.
            branchId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchId",
                "branchId", reader)
          }
        3 -> {
            chargeMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeMode",
                "chargeMode", reader)
          }
        4 -> {
            createdDate = nullableStringAdapter.fromJson(reader)
            createdDateSet = true
          }
        6 -> {
            expiryDate = nullableStringAdapter.fromJson(reader)
            expiryDateSet = true
          }
        7 -> {
            isUseOnceOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isUseOnceOnly", "isUseOnceOnly", reader)
          }
        8 -> {
            orderType = nullableStringAdapter.fromJson(reader)
            orderTypeSet = true
          }
        9 -> {
            paymentType = nullableStringAdapter.fromJson(reader)
            paymentTypeSet = true
          }
        10 -> {
            promoCode = nullableStringAdapter.fromJson(reader)
            // Marked true even for a null promoCode, so {"promoCode":null} sets the field to null
            // rather than keeping its default.
            promoCodeSet = true
          }
        // Listed after 10 only in the text; selectName's distinct indices make the branch order
        // irrelevant.
        5 -> {
            discount = nullableBigDecimalAdapter.fromJson(reader)
            discountSet = true
          }
        11 -> {
            subTotal = nullableBigDecimalAdapter.fromJson(reader)
            subTotalSet = true
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its entire
          // value, keeping the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // endObject checks that the object closes here, after which the collected locals are applied.
    reader.endObject()
    return PromoCodeDiscountRule().apply {
        // For Boolean and Int fields a null local can only mean the key never appeared, because a
        // JSON null already threw above; the default from the constructor stays.
        this.active = active ?: this.active
        this.archive = archive ?: this.archive
        this.branchId = branchId ?: this.branchId
        this.chargeMode = chargeMode ?: this.chargeMode
        this.createdDate = if (createdDateSet) createdDate else this.createdDate
        this.discount = if (discountSet) discount else this.discount
        this.expiryDate = if (expiryDateSet) expiryDate else this.expiryDate
        this.isUseOnceOnly = isUseOnceOnly ?: this.isUseOnceOnly
        this.orderType = if (orderTypeSet) orderType else this.orderType
        this.paymentType = if (paymentTypeSet) paymentType else this.paymentType
        // For example, input with no promoCode key keeps whatever promoCode the constructor set,
        // while an explicit null clears it.
        this.promoCode = if (promoCodeSet) promoCode else this.promoCode
        this.subTotal = if (subTotalSet) subTotal else this.subTotal
    }
  }

  /**
   * A null PromoCodeDiscountRule throws immediately instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PromoCodeDiscountRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, even those still at constructor defaults.
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("branchId")
    intAdapter.toJson(writer, value_.branchId)
    writer.name("chargeMode")
    intAdapter.toJson(writer, value_.chargeMode)
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.name("discount")
    nullableBigDecimalAdapter.toJson(writer, value_.discount)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("isUseOnceOnly")
    booleanAdapter.toJson(writer, value_.isUseOnceOnly)
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("promoCode")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("subTotal")
    nullableBigDecimalAdapter.toJson(writer, value_.subTotal)
    writer.endObject()
  }
}
