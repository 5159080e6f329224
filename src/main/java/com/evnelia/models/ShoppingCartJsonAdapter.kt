/*
 * Serializes a ShoppingCart as a JSON object with branchId, an items list of OrderItem and a
 * BigDecimal mValue. Reading collects the known keys, then fills a ShoppingCart() only for keys
 * that were present, so absent ones keep the constructor's defaults. items and mValue refuse JSON
 * null, while branchId accepts it. Writing emits all three keys in the same order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ShoppingCartJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingCart>() {
    private val options = JsonReader.Options.of("branchId", "items", "mValue")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "branchId")

    /**
     * The parameterized type makes Moshi resolve an adapter for the OrderItem element type and
     * build an ArrayList from the JSON array.
     */
    private val arrayListOfOrderItemAdapter =
            moshi.adapter<ArrayList<OrderItem>>(Types.newParameterizedType(ArrayList::class.java,
                    OrderItem::class.java), emptySet(), "items")

    private val bigDecimalAdapter =
            moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(),
                    "mValue")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ShoppingCart" + ")"
    }

    override fun fromJson(reader: JsonReader): ShoppingCart {
        reader.beginObject()
        var branchId: Int? = null
        var branchIdSet = false
        // items and mValue need no Set flag because a JSON null for either one throws, so null
        // here means the key was missing.
        var items: ArrayList<OrderItem>? = null
        var mValue: BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableIntAdapter.fromJson(reader)
                    branchIdSet = true
                }
                1 -> {
                    items = arrayListOfOrderItemAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("items", "items", reader)
                }
                2 -> {
                    mValue = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mValue",
                            "mValue", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"items":[]} gives an empty items list, while branchId and mValue keep the
        // values ShoppingCart() starts with.
        return ShoppingCart().apply {
            this.branchId = if (branchIdSet) branchId else this.branchId
            this.items = items ?: this.items
            this.mValue = mValue ?: this.mValue
        }
    }

    /**
     * A null cart throws. Otherwise the items list is written element by element through the
     * OrderItem adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingCart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableIntAdapter.toJson(writer, value_.branchId)
        writer.name("items")
        arrayListOfOrderItemAdapter.toJson(writer, value_.items)
        writer.name("mValue")
        bigDecimalAdapter.toJson(writer, value_.mValue)
        writer.endObject()
    }
}
