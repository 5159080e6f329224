/*
 * Converts BlockedCustomerIDRule objects to and from JSON objects with six keys, handing each
 * value to an adapter obtained once from the supplied Moshi instance. Reading gathers values into
 * local variables and only then copies them onto a freshly constructed BlockedCustomerIDRule, so a
 * key absent from the input leaves the value that object starts with. Writing emits the same six
 * keys in a fixed order. The order of names in options must match the when branches in fromJson,
 * because selectName returns an index into that list.
 */
package com.evnelia.models.rule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockedCustomerIDRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockedCustomerIDRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "comment",
      "customerId", "showComment", "status", "id")

  /**
   * One adapter serves both branchId and customerId, for reading and for writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "branchId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showComment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BlockedCustomerIDRule").append(')')
  }

  public override fun fromJson(reader: JsonReader): BlockedCustomerIDRule {
    var branchId: Int? = null
    var comment: String? = null
    var customerId: Int? = null
    var showComment: Boolean? = null
    var status: String? = null
    var id: Int? = null
    // Nullable fields need a flag because null is a legal decoded value; the flag separates a key
    // present with null from a key that never appeared.
    var comment_set = false
    var status_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-nullable field throws through Util.unexpectedNull with
        // the reader's path; a repeated key simply overwrites the earlier value.
        0 -> branchId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchId",
            "branchId", reader)
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
          comment_set = true
        }
        2 -> customerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customerId", reader)
        3 -> showComment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showComment",
            "showComment", reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BlockedCustomerIDRule().apply {
      // Elvis keeps the constructor's value when the key was missing; an explicit null cannot
      // reach here because reading already rejected it.
      this.branchId = branchId ?: this.branchId
      // An input of {"comment":null} sets comment to null, replacing whatever the new object held.
      this.comment = if (comment_set) comment else this.comment
      this.customerId = customerId ?: this.customerId
      this.showComment = showComment ?: this.showComment
      this.status = if (status_set) status else this.status
      this.id = if (id_set) id else this.id
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: BlockedCustomerIDRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written every time, in the same order as options; null comment, status or
    // id values go through the nullable adapters.
    writer.beginObject()
    writer.name("branchId")
    intAdapter.toJson(writer, value_.branchId)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("customerId")
    intAdapter.toJson(writer, value_.customerId)
    writer.name("showComment")
    booleanAdapter.toJson(writer, value_.showComment)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
