/*
 * Converts a JSON object with the keys show, message and multiparty into a PromptModel, and writes
 * a PromptModel back under the same keys. Reading walks the object once and hands each known key
 * to a Boolean or String adapter built from the Moshi instance. It records which keys were seen by
 * clearing bits in a mask. When all three keys arrive, the plain constructor is called; otherwise
 * a reflective constructor that also takes the mask is looked up once, cached in constructorRef
 * and reused.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromptModelJsonAdapter(moshi: Moshi) : JsonAdapter<PromptModel>() {

  /**
   * The key order here fixes the indexes that selectName returns in fromJson, so 0 is show, 1 is
   * message and 2 is multiparty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "message", "multiparty")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "show")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): PromptModel {
    // The Boolean locals start at false rather than null because a missing key still passes them
    // to newInstance, and a null could not be unboxed into the primitive parameter.
    var show: Boolean? = false
    var message: String? = null
    var multiparty: Boolean? = false
    // Each bit still set in mask marks a parameter left at its default value
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          show = booleanAdapter.fromJson(reader)
          if (show == null) {
            throw Util.unexpectedNull("show", "show", reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
          mask = mask and 2.inv()
        }
        2 -> {
          multiparty = booleanAdapter.fromJson(reader)
          if (multiparty == null) {
            throw Util.unexpectedNull("multiparty", "multiparty", reader)
          }
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 from -1 gives 0xfffffff8 when every key was read; if only show was
    // read, the mask is 0xfffffffe and the reflective path runs.
    return if (mask == 0xfffffff8.toInt()) {
      PromptModel(show!!, message!!, multiparty!!)
    } else {
      val localConstructor: Constructor<PromptModel> = this.constructorRef ?:
      PromptModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(show, message, multiparty, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromptModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    booleanAdapter.toJson(writer, value_.show)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("multiparty")
    booleanAdapter.toJson(writer, value_.multiparty)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<PromptModel>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "PromptModel" + ")"
}
