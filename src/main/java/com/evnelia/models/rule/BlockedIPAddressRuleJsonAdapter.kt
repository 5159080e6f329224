/*
 * Converts BlockedIPAddressRule objects to and from JSON objects keyed branchId, comment,
 * ipAddress, showComment, status and id, using adapters looked up once from the given Moshi
 * instance. Parsing fills local variables, then applies them onto a new BlockedIPAddressRule so
 * that keys missing from the input keep that object's starting values. Serialising writes the six
 * keys in a fixed order. Here ipAddress is a nullable string, so only branchId and showComment
 * reject JSON null.
 */
package com.evnelia.models.rule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BlockedIPAddressRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockedIPAddressRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "comment",
      "ipAddress", "showComment", "status", "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "branchId")

  /**
   * Shared by comment, ipAddress and status, so all three accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showComment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Capacity 42 equals the result length: 21 characters of "GeneratedJsonAdapter(", 20 of the type
   * name, 1 for ')'.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BlockedIPAddressRule").append(')')
  }

  public override fun fromJson(reader: JsonReader): BlockedIPAddressRule {
    var branchId: Int? = null
    var comment: String? = null
    var ipAddress: String? = null
    var showComment: Boolean? = null
    var status: String? = null
    var id: Int? = null
    var comment_set = false
    // The _set flags record that a key was seen, since a decoded null alone cannot show whether
    // ipAddress was present.
    var ipAddress_set = false
    var status_set = false
    var id_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws via Util.unexpectedNull naming the field and reader path, since
        // branchId cannot hold null.
        0 -> branchId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchId",
            "branchId", reader)
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
          comment_set = true
        }
        2 -> {
          ipAddress = nullableStringAdapter.fromJson(reader)
          ipAddress_set = true
        }
        // If showComment appears twice, the last value read wins, as every branch just reassigns.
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
          // Unknown keys are skipped name and value together, so extra fields in the input are
          // ignored rather than failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BlockedIPAddressRule().apply {
      // A missing branchId leaves the constructor's value in place.
      this.branchId = branchId ?: this.branchId
      this.comment = if (comment_set) comment else this.comment
      // With {"ipAddress":null} the flag is true and ipAddress becomes null; with no ipAddress key
      // the flag stays false and the default survives.
      this.ipAddress = if (ipAddress_set) ipAddress else this.ipAddress
      this.showComment = showComment ?: this.showComment
      this.status = if (status_set) status else this.status
      this.id = if (id_set) id else this.id
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: BlockedIPAddressRule?) {
    // A null rule is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in options order; the nullable adapters write nulls for comment, ipAddress,
    // status and id.
    writer.beginObject()
    writer.name("branchId")
    intAdapter.toJson(writer, value_.branchId)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("ipAddress")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("showComment")
    booleanAdapter.toJson(writer, value_.showComment)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
