/*
 * Reads and writes LanguageLocale as a JSON object with companyId, country, isDefault, language
 * and id through Moshi. fromJson decodes each matched key with an Int, String or primitive Boolean
 * delegate and tracks which keys appeared. It then assigns only those keys onto a default
 * LanguageLocale. isDefault may be absent but not null, so its own nullability stands in for a set
 * flag. toJson writes all five keys in table order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LanguageLocaleJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageLocale>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("companyId", "country", "isDefault", "language", "id")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "companyId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "country")
    /**
     * This delegate is requested as primitive boolean, unlike the boxed Int and nullable String
     * delegates, so isDefault is handled as non-nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")

    override fun toString(): String {
        // The capacity of 36 is 21 prefix characters, 14 for the type name and 1 for the
        // parenthesis.
        val builder: StringBuilder =
            StringBuilder(36).append("GeneratedJsonAdapter(").append("LanguageLocale").append(')')
        return(builder.toString())
    }

    override fun fromJson(reader: JsonReader): LanguageLocale {
        reader.beginObject()
        var companyId: Int? = null
        var companyIdSet: Boolean = false
        var country: String? = null
        var countrySet: Boolean = false
        // There is no isDefaultSet flag: because a null read for this key throws at case 2,
        // isDefault stays null only when the key never appeared.
        var isDefault: Boolean? = null
        var language: String? = null
        var languageSet: Boolean = false
        var id: Int? = null
        var idSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // first, then its value.
                    reader.skipValue()
                }
                0 -> {
                    companyId = nullableIntAdapter.fromJson(reader)
                    companyIdSet = true
                }
                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    countrySet = true
                }
                // A null result raises the exception built by Util.unexpectedNull, which names
                // isDefault and takes the reader for context, instead of storing null.
                2 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
                    "isDefault", reader)
                3 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    languageSet = true
                }
                4 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    idSet = true
                }
            }
        }
        reader.endObject()
        val result = LanguageLocale()
        if (companyIdSet) {
            result.companyId = companyId
        }
        if (countrySet) {
            result.country = country
        }
        // For example, {"isDefault":true} sets true, {} keeps what LanguageLocale() gave, and
        // {"isDefault":null} never reaches this point because reading throws.
        if (isDefault != null) {
            result.isDefault = isDefault
        }
        if (languageSet) {
            result.language = language
        }
        if (idSet) {
            result.id = id
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LanguageLocale?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; null pairs appear only if the writer's
        // serializeNulls setting allows it.
        writer.beginObject()
        writer.name("companyId")
        nullableIntAdapter.toJson(writer, value_.companyId)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
