/*
 * Converts Review objects to and from JSON objects with Moshi, using one key per property, and all
 * eleven properties may be null. fromJson matches each key against a fixed name table, reads the
 * value with one of three shared adapters (Int, String, BigDecimal) and records that the key was
 * seen. Only after the whole object is read does it build a Review from its no-argument
 * constructor and overwrite just the properties that were seen. toJson writes every property back
 * under the same key names in a fixed order. The adapter holds only its lookup table and child
 * adapters, so one instance can serve many reads and writes.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {
    /**
     * The position of each key here is the index selectName returns, so the numbered branches in
     * fromJson must match this order exactly; inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of("branchId", "comment", "companyId",
            "customerFirstName", "customerId", "customerOrderId", "deliveryService", "foodQuality",
            "orderDate", "status", "valueForMoney")

    /**
     * Int::class.javaObjectType asks for boxed Integer so a JSON null can come back as null. This
     * one adapter serves branchId, companyId, customerId and customerOrderId, and the last
     * argument names a property for Moshi's error messages.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "branchId")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "comment")

    /**
     * Shared by deliveryService, foodQuality and valueForMoney; how a JSON number becomes a
     * BigDecimal depends on the adapter this Moshi instance supplies.
     */
    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java,
            emptySet(), "deliveryService")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Review" + ")"
    }

    override fun fromJson(reader: JsonReader): Review {
        reader.beginObject()
        // Each property gets a value and a Set flag, because a null value alone cannot tell an
        // absent key from an explicit JSON null.
        var branchId: Int? = null
        var branchIdSet = false
        var comment: String? = null
        var commentSet = false
        var companyId: Int? = null
        var companyIdSet = false
        var customerFirstName: String? = null
        var customerFirstNameSet = false
        var customerId: Int? = null
        var customerIdSet = false
        var customerOrderId: Int? = null
        var customerOrderIdSet = false
        var deliveryService: BigDecimal? = null
        var deliveryServiceSet = false
        var foodQuality: BigDecimal? = null
        var foodQualitySet = false
        var orderDate: String? = null
        var orderDateSet = false
        var status: String? = null
        var statusSet = false
        var valueForMoney: BigDecimal? = null
        var valueForMoneySet = false

        // If a key occurs twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableIntAdapter.fromJson(reader)
                    branchIdSet = true
                }
                1 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    commentSet = true
                }
                2 -> {
                    companyId = nullableIntAdapter.fromJson(reader)
                    companyIdSet = true
                }
                3 -> {
                    customerFirstName = nullableStringAdapter.fromJson(reader)
                    customerFirstNameSet = true
                }
                4 -> {
                    customerId = nullableIntAdapter.fromJson(reader)
                    customerIdSet = true
                }
                5 -> {
                    customerOrderId = nullableIntAdapter.fromJson(reader)
                    customerOrderIdSet = true
                }
                6 -> {
                    deliveryService = nullableBigDecimalAdapter.fromJson(reader)
                    deliveryServiceSet = true
                }
                7 -> {
                    foodQuality = nullableBigDecimalAdapter.fromJson(reader)
                    foodQualitySet = true
                }
                8 -> {
                    orderDate = nullableStringAdapter.fromJson(reader)
                    orderDateSet = true
                }
                9 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                10 -> {
                    valueForMoney = nullableBigDecimalAdapter.fromJson(reader)
                    valueForMoneySet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra fields in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"comment":null} commentSet is true, so comment becomes null even if
        // Review() gives it a default, while branchId, which is absent, keeps whatever Review()
        // assigns.
        return Review().apply {
            this.branchId = if (branchIdSet) branchId else this.branchId
            this.comment = if (commentSet) comment else this.comment
            this.companyId = if (companyIdSet) companyId else this.companyId
            this.customerFirstName = if (customerFirstNameSet) customerFirstName else this.customerFirstName
            this.customerId = if (customerIdSet) customerId else this.customerId
            this.customerOrderId = if (customerOrderIdSet) customerOrderId else this.customerOrderId
            this.deliveryService = if (deliveryServiceSet) deliveryService else this.deliveryService
            this.foodQuality = if (foodQualitySet) foodQuality else this.foodQuality
            this.orderDate = if (orderDateSet) orderDate else this.orderDate
            this.status = if (statusSet) status else this.status
            this.valueForMoney = if (valueForMoneySet) valueForMoney else this.valueForMoney
        }
    }

    /**
     * A null Review is refused outright, so callers that need null must wrap the adapter with
     * nullSafe(). Null properties are handed to the nullable adapters, so whether their keys
     * appear as null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Review?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableIntAdapter.toJson(writer, value_.branchId)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("companyId")
        nullableIntAdapter.toJson(writer, value_.companyId)
        writer.name("customerFirstName")
        nullableStringAdapter.toJson(writer, value_.customerFirstName)
        writer.name("customerId")
        nullableIntAdapter.toJson(writer, value_.customerId)
        writer.name("customerOrderId")
        nullableIntAdapter.toJson(writer, value_.customerOrderId)
        writer.name("deliveryService")
        nullableBigDecimalAdapter.toJson(writer, value_.deliveryService)
        writer.name("foodQuality")
        nullableBigDecimalAdapter.toJson(writer, value_.foodQuality)
        writer.name("orderDate")
        nullableStringAdapter.toJson(writer, value_.orderDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("valueForMoney")
        nullableBigDecimalAdapter.toJson(writer, value_.valueForMoney)
        writer.endObject()
    }
}
