/*
 * Maps BlockedPhoneRule objects to and from JSON objects with the keys branchId, comment, phone,
 * showComment, status and id, each value passed to an adapter fetched once from the given Moshi
 * instance. Reading stores values in local variables and afterwards copies them onto a new
 * BlockedPhoneRule, so any key not present keeps that object's initial value. Writing outputs the
 * six keys in a fixed order. Of the six fields, branchId and showComment reject JSON null; phone
 * is read and written as a nullable string.
 */
package com.evnelia.models.rule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockedPhoneRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockedPhoneRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "comment", "phone",
      "showComment", "status", "id")

  /**
   * Only branchId uses this adapter here, as phone is a string.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "branchId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showComment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Capacity 38 matches the result: 21 characters for "GeneratedJsonAdapter(", 16 for the type
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BlockedPhoneRule").append(')')
  }

  public override fun fromJson(reader: JsonReader): BlockedPhoneRule {
    var branchId: Int? = null
    var comment: String? = null
    var phone: String? = null
    var showComment: Boolean? = null
    var status: String? = null
    var id: Int? = null
    var comment_set = false
    // Tracks whether a phone key was read at all, so an explicit null can still overwrite the
    // default.
    var phone_set = false
    var status_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index from selectName matches the position of its name in options.
      when (reader.selectName(options)) {
        // Rejects null for branchId through Util.unexpectedNull, which carries the reader's path
        // into the error.
        0 -> branchId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchId",
            "branchId", reader)
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
          comment_set = true
        }
        2 -> {
          phone = nullableStringAdapter.fromJson(reader)
          phone_set = true
        }
        3 -> showComment = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showComment", "showComment", reader)
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        5 -> {
          id = nullableIntAdapter.fromJson(reader)
          id_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned at the next key when input
          // carries fields this adapter does not know.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BlockedPhoneRule().apply {
      // Non-nullable fields fall back with elvis, since a null local can only mean the key was
      // absent.
      this.branchId = branchId ?: this.branchId
      this.comment = if (comment_set) comment else this.comment
      // For {"phone":null} phone is set to null; if the key is absent it stays as the constructor
      // left it.
      this.phone = if (phone_set) phone else this.phone
      this.showComment = showComment ?: this.showComment
      this.status = if (status_set) status else this.status
      this.id = if (id_set) id else this.id
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: BlockedPhoneRule?) {
    // Writing a null rule throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every call writes all six keys in options order; the nullable adapters write the null
    // comment, phone, status and id values.
    writer.beginObject()
    writer.name("branchId")
    intAdapter.toJson(writer, value_.branchId)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("showComment")
    booleanAdapter.toJson(writer, value_.showComment)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
