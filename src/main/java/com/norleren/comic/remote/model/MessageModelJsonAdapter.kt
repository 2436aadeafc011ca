/*
 * Converts MessageModel to and from a JSON object with the keys code and desc. fromJson marks each
 * key it reads by clearing a bit in mask0. With both keys present it calls the constructor
 * directly; otherwise it calls the reflected defaults constructor, cached in constructorRef, so
 * that missing keys take the class defaults. toJson writes both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MessageModel").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  @Volatile
  private var constructorRef: Constructor<MessageModel>? = null

  public override fun fromJson(reader: JsonReader): MessageModel {
    var code: Int = 0
    var desc: String? = null
    // Bit 0 is code and bit 1 is desc; for example, an object with only code leaves mask0 at
    // 0xFFFFFFFE, so desc comes from its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for desc throws rather than falling back to the default; only an absent
          // key is defaulted.
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      MessageModel(
          code = code,
          desc = desc as String
      )
    } else {
      // The lookup matches the parameter list (Int, String), then the Int mask and the marker, and
      // the marker argument is passed as null.
      val constructorRef = this.constructorRef ?:
          MessageModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(
          code,
          desc,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MessageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)

    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)

    writer.endObject()
  }
}
