// Stand-in API server (tests and the start command): JSON trees read and written with Moshi's streaming API.
package com.evnelia.stub.server

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer
import java.math.BigDecimal

typealias Obj = MutableMap<String, Any?>

/** JSON as plain maps, lists, strings, booleans and BigDecimal numbers (exact money, whole ids). */
object Json {

    fun parse(text: String): Any? {
        if (text.isBlank()) return null
        val reader = JsonReader.of(Buffer().writeUtf8(text))
        reader.isLenient = true
        return read(reader)
    }

    private fun read(reader: JsonReader): Any? = when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
            val map = LinkedHashMap<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) map[reader.nextName()] = read(reader)
            reader.endObject()
            map
        }
        JsonReader.Token.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) list.add(read(reader))
            reader.endArray()
            list
        }
        JsonReader.Token.NUMBER -> BigDecimal(reader.nextString())
        JsonReader.Token.STRING -> reader.nextString()
        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        JsonReader.Token.NULL -> reader.nextNull<Any>()
        else -> throw IllegalStateException("unexpected JSON at ${reader.path}")
    }

    fun write(value: Any?): String {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        writer.serializeNulls = false
        write(writer, value)
        writer.flush()
        return buffer.readUtf8()
    }

    private fun write(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Map<*, *> -> {
                writer.beginObject()
                value.forEach { (k, v) ->
                    // keys starting with "_" hold the server's own data (rules, secrets) and never leave it
                    if (!k.toString().startsWith("_")) {
                        writer.name(k.toString())
                        write(writer, v)
                    }
                }
                writer.endObject()
            }
            is Iterable<*> -> {
                writer.beginArray()
                value.forEach { write(writer, it) }
                writer.endArray()
            }
            is String -> writer.value(value)
            is Boolean -> writer.value(value)
            is BigDecimal -> writer.value(if (value.scale() <= 0) value.toBigIntegerExact() as Number else value.stripTrailingZerosKeepMoney())
            is Double, is Float -> writer.value((value as Number).toDouble())
            is Number -> writer.value(value.toLong())
            else -> writer.value(value.toString())
        }
    }

    private fun BigDecimal.stripTrailingZerosKeepMoney(): BigDecimal =
        if (scale() > 2) stripTrailingZeros().let { if (it.scale() < 2) it.setScale(2) else it } else this

    @Suppress("UNCHECKED_CAST")
    fun copyObj(value: Map<String, Any?>): Obj = copy(value) as Obj

    /** Deep copy, so stored state never shares lists or maps with a reply or a request. */
    @Suppress("UNCHECKED_CAST")
    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> m[k.toString()] = copy(v) } }
        is List<*> -> ArrayList<Any?>().also { l -> value.forEach { l.add(copy(it)) } }
        else -> value
    }
}

// ---- typed reads on a JSON object (tolerant of number/string forms, as a JSON API must be)

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Obj? = this[key] as? Obj

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.objs(key: String): MutableList<Obj> =
    (this[key] as? MutableList<Any?>)?.filterIsInstance<Map<String, Any?>>()?.map { it as Obj }?.toMutableList() ?: ArrayList()

fun Map<String, Any?>.str(key: String): String? = when (val v = this[key]) {
    null -> null
    is BigDecimal -> v.toPlainString()
    else -> v.toString()
}

fun Map<String, Any?>.int(key: String): Int? = when (val v = this[key]) {
    is Number -> v.toInt()
    is String -> v.trim().toIntOrNull()
    else -> null
}

fun Map<String, Any?>.dec(key: String): BigDecimal? = when (val v = this[key]) {
    is BigDecimal -> v
    is Number -> BigDecimal(v.toString())
    is String -> v.trim().toBigDecimalOrNull()
    else -> null
}

fun Map<String, Any?>.bool(key: String): Boolean = when (val v = this[key]) {
    is Boolean -> v
    is String -> v.equals("true", true) || v == "1"
    is Number -> v.toInt() != 0
    else -> false
}

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)
