/*
 * Moshi adapter that turns a snake_case JSON object into ReadLogModel and back. fromJson reads
 * keys in any order, decodes Int, String and Long values, clears one bit of mask0 for each known
 * key and skips the rest. If all five keys arrived, it uses the primary constructor. Otherwise a
 * default-argument constructor, cached in constructorRef, receives the mask, so missing fields
 * keep the defaults ReadLogModel declares (zero or an empty string). toJson writes all five keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {
  /**
   * selectName returns indexes 0 to 4 for these keys in this order, and each index clears the
   * matching mask bit 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "chapter_title", "position", "readtime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapterTitle")

  /**
   * readtime is a Long here, unlike in ReadLogItemModel, so it needs its own adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "readTime")

  @Volatile
  private var constructorRef: Constructor<ReadLogModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReadLogModel").append(')') }

  override fun fromJson(reader: JsonReader): ReadLogModel {
    // These are placeholders: when a key is missing, its set mask bit makes the constructor ignore
    // the placeholder, including the null chapterTitle.
    var bookId: Int? = 0
    var chapterId: Int? = 0
    var chapterTitle: String? = null
    var position: Int? = 0
    var readTime: Long? = 0L
    // For example, a body with only chapter_title and readtime clears bits 2 and 4, leaving
    // 0xffffffeb, which is not 0xffffffe0, so the reflective path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          readTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
              "readtime", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used directly
    if (mask0 == 0xffffffe0.toInt()) {
      return ReadLogModel(
          bookId = bookId as Int,
          chapterId = chapterId as Int,
          chapterTitle = chapterTitle as String,
          position = position as Int,
          readTime = readTime as Long
      )
    } else {
      // The five field types, then an Int mask and the marker type, must match the constructor
      // Kotlin emits for parameters with defaults, or the lookup throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReadLogModel> = this.constructorRef ?:
          ReadLogModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, Int::class.java, Long::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          bookId,
          chapterId,
          chapterTitle,
          position,
          readTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadLogModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed and does not depend on the order in which the input arrived.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.chapterTitle)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("readtime")
    longAdapter.toJson(writer, value_.readTime)
    writer.endObject()
  }
}
