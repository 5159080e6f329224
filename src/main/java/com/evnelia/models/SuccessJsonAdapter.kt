/*
 * Maps Success to and from a JSON object with one key, "successful". fromJson tracks in a bit mask
 * whether that key appeared. If it did, the constructor is called directly; if not, a defaults
 * constructor found by reflection lets Success apply its own default, and that constructor is
 * cached in constructorRef. toJson always writes the key.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuccessJsonAdapter(moshi: Moshi) : JsonAdapter<Success>() {
  /**
   * selectName returns 0 for "successful", which is why fromJson's when uses branch 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("successful")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "successful")

  /**
   * Filled by the first fromJson call that lacks "successful" and reused afterwards; the volatile
   * field lets other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<Success>? = null

  /**
   * The capacity 29 is 21 characters of "GeneratedJsonAdapter(" plus 7 for "Success" plus 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Success").append(')')
  }

  public override fun fromJson(reader: JsonReader): Success {
    var successful: Boolean? = null
    // All bits set means every constructor parameter still needs its default; clearing bit 0 marks
    // successful as read, even when its JSON value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          successful = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xfffffffe is -1 with only bit 0 cleared, so {"successful":null} passes null explicitly
    // here, while {} leaves the mask at -1 and goes to the defaults constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      Success(
        successful = successful
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Success> = this.constructorRef
          ?: Success::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      localConstructor.newInstance(
          successful,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Success?) {
    // A null Success is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("successful")
    nullableBooleanAdapter.toJson(writer, value_.successful)
    writer.endObject()
  }
}
