/*
 * Converts SubscribeChapterModel to and from JSON with Moshi. fromJson matches names against a
 * fixed options table, parses each value with one shared Int adapter and clears one mask bit per
 * property read. It then calls the primary constructor if all four were seen. Otherwise it calls
 * the Kotlin defaults constructor, looked up once by reflection and cached, and passes the mask so
 * unseen properties get their defaults. toJson always writes all four properties.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.Int

class SubscribeChapterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeChapterModel>() {
  /**
   * Index order here is the case order in fromJson: book_id is 0 through whole_subscribe at 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "start_chapter_id",
      "limit", "whole_subscribe")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  /**
   * Filled on the first object that lacks a property; volatile so other threads see the cached
   * constructor, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SubscribeChapterModel>? = null

  override fun fromJson(reader: JsonReader): SubscribeChapterModel {
    // These zeros are only placeholders: where a property's bit stays set, the defaults
    // constructor ignores the value passed and uses the declared default.
    var bookId: Int? = 0
    var start: Int? = 0
    var limit: Int? = 0
    var whole: Int? = 0
    // One bit per property; a cleared bit means the property was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default; a repeated
          // key overwrites the earlier value.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start_chapter_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          whole = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whole", "whole_subscribe", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four reads clear bits 0 to 3 of -1, leaving 0xfffffff0; with only book_id and limit read the
    // mask is 0xfffffffa, so start and whole default to 0.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was present, so no defaults are needed.
      return SubscribeChapterModel(
          bookId = bookId as Int,
          start = start as Int,
          limit = limit as Int,
          whole = whole as Int
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<SubscribeChapterModel> = this.constructorRef
          ?: SubscribeChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          bookId,
          start,
          limit,
          whole,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscribeChapterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("start_chapter_id")
    intAdapter.toJson(writer, value_.start)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("whole_subscribe")
    intAdapter.toJson(writer, value_.whole)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SubscribeChapterModel").append(')') }
}
