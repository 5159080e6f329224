package com.evnelia.data.remote

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Amounts travel as JSON numbers (strings are read too). */
object BigDecimalAdapter {
    @FromJson fun fromJson(reader: JsonReader): BigDecimal? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

    @ToJson fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }
}

/** Dates travel as epoch milliseconds; ISO-8601 UTC strings ("2024-05-01T12:30:00Z") are read too. */
object DateAdapter {
    private fun iso() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @FromJson fun fromJson(reader: JsonReader): Date? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        JsonReader.Token.NUMBER -> Date(reader.nextLong())
        else -> iso().parse(reader.nextString())
    }

    @ToJson fun toJson(writer: JsonWriter, value: Date?) {
        writer.value(value?.time)
    }
}

/** The one Moshi of the app (network and saved objects alike). */
val appMoshi: Moshi = Moshi.Builder()
    .add(BigDecimalAdapter)
    .add(DateAdapter)
    .build()
