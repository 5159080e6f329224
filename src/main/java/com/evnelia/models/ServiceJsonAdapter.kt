/*
 * Maps a Service to and from a JSON object with eight keys, where branchId and orderType may be
 * null and the other six may not. fromJson reads each known key with a shared adapter for its type
 * and rejects JSON null on the non-nullable keys. It then creates a Service with its no-argument
 * constructor and replaces only the values that were read. Nullable keys carry a separate Set
 * flag, while for the others a null local already means the key was missing, so missing keys of
 * either kind leave the constructor's defaults in place. toJson writes all eight keys back in the
 * same order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    /**
     * Key positions are the indexes matched by the when branches in fromJson, so the two must
     * change together.
     */
    private val options = JsonReader.Options.of("branchId", "hasPreOrderSettings",
            "hasPreOrdering", "minsBeforeClose", "orderForNow", "orderTime", "orderType",
            "servingNow")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "branchId")

    /**
     * Boolean::class.java is the primitive boolean type. This one adapter is used for
     * hasPreOrderSettings, hasPreOrdering, orderForNow and servingNow, none of which accepts null.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "hasPreOrderSettings")

    /**
     * The primitive int adapter is shared by minsBeforeClose and orderTime.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "minsBeforeClose")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "orderType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Service" + ")"
    }

    override fun fromJson(reader: JsonReader): Service {
        reader.beginObject()
        var branchId: Int? = null
        var branchIdSet = false
        // Non-nullable properties need no Set flag, because each branch below either stores a
        // non-null value or throws, so a null left here can only mean the key was absent.
        var hasPreOrderSettings: Boolean? = null
        var hasPreOrdering: Boolean? = null
        var minsBeforeClose: Int? = null
        var orderForNow: Boolean? = null
        var orderTime: Int? = null
        var orderType: String? = null
        var orderTypeSet = false
        var servingNow: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    branchId = nullableIntAdapter.fromJson(reader)
                    branchIdSet = true
                }
                1 -> {
                    // Example: {"hasPreOrderSettings":null} stops parsing with an error that names
                    // the property, rather than falling back to the default.
                    hasPreOrderSettings = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasPreOrderSettings", "hasPreOrderSettings", reader)
                }
                2 -> {
                    hasPreOrdering = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasPreOrdering", "hasPreOrdering", reader)
                }
                3 -> {
                    minsBeforeClose = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("minsBeforeClose", "minsBeforeClose", reader)
                }
                4 -> {
                    orderForNow = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderForNow", "orderForNow", reader)
                }
                5 -> {
                    orderTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderTime", "orderTime", reader)
                }
                6 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    orderTypeSet = true
                }
                7 -> {
                    servingNow = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("servingNow", "servingNow", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"minsBeforeClose":30,"orderType":null} sets minsBeforeClose to 30 and
        // orderType to null, and every other property keeps its Service() default.
        return Service().apply {
            this.branchId = if (branchIdSet) branchId else this.branchId
            this.hasPreOrderSettings = hasPreOrderSettings ?: this.hasPreOrderSettings
            this.hasPreOrdering = hasPreOrdering ?: this.hasPreOrdering
            this.minsBeforeClose = minsBeforeClose ?: this.minsBeforeClose
            this.orderForNow = orderForNow ?: this.orderForNow
            this.orderTime = orderTime ?: this.orderTime
            this.orderType = if (orderTypeSet) orderType else this.orderType
            this.servingNow = servingNow ?: this.servingNow
        }
    }

    /**
     * A null Service throws, so wrap the adapter with nullSafe() where a null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: Service?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branchId")
        nullableIntAdapter.toJson(writer, value_.branchId)
        writer.name("hasPreOrderSettings")
        booleanAdapter.toJson(writer, value_.hasPreOrderSettings)
        writer.name("hasPreOrdering")
        booleanAdapter.toJson(writer, value_.hasPreOrdering)
        writer.name("minsBeforeClose")
        intAdapter.toJson(writer, value_.minsBeforeClose)
        writer.name("orderForNow")
        booleanAdapter.toJson(writer, value_.orderForNow)
        writer.name("orderTime")
        intAdapter.toJson(writer, value_.orderTime)
        writer.name("orderType")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("servingNow")
        booleanAdapter.toJson(writer, value_.servingNow)
        writer.endObject()
    }
}
