/*
 * Converts MessageListModel to and from a JSON object with the keys id, title, content,
 * status_code and add_time, sharing one Int and one String adapter across the five fields.
 * fromJson reads whatever keys are present and records each one as a cleared bit in mask0. It
 * builds the model directly when all five were seen, or otherwise through the class's defaults
 * constructor, found once by reflection and kept in constructorRef. toJson always writes all five
 * keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListModel>() {
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MessageListModel").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "status_code", "add_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<MessageListModel>? = null

  public override fun fromJson(reader: JsonReader): MessageListModel {
    // id and addTime start at 0 only as placeholders; whether they were read is tracked by mask0,
    // not by their values.
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var statusCode: String? = null
    var addTime: Int = 0
    // Bits 0 through 4 stand for id, title, content, statusCode and addTime; clearing all five
    // leaves 0xFFFFFFE0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // The first name is the Kotlin property and the second the JSON key, so errors show both
          // statusCode and status_code.
          statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "status_code", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          addTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime", "add_time",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest.
    return if (mask0 == 0xFFFFFFE0.toInt()) {
      MessageListModel(
          id = id,
          title = title as String,
          content = content as String,
          statusCode = statusCode as String,
          addTime = addTime
      )
    } else {
      // JSON with only id and title leaves mask0 at 0xFFFFFFFC, so bits 2 to 4 stay set. content,
      // statusCode and addTime then take their declared defaults, and the null and 0 arguments
      // passed for them are ignored.
      val constructorRef = this.constructorRef ?:
          MessageListModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(
          id,
          title,
          content,
          statusCode,
          addTime,
          mask0,
          null
      )
    }
  }

  /**
   * Writing needs no mask: every property is non-null, so each key is emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: MessageListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("content")
    stringAdapter.toJson(writer, value_.content)

    writer.name("status_code")
    stringAdapter.toJson(writer, value_.statusCode)

    writer.name("add_time")
    intAdapter.toJson(writer, value_.addTime)

    writer.endObject()
  }
}
