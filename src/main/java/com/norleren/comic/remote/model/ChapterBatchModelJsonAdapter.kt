/*
 * Converts the chapter-batch JSON object to and from ChapterBatchModel. fromJson reads the keys in
 * any order and records which of the four were present in a bit mask. If all four were present it
 * calls the constructor directly; if any was absent it uses a cached reflective constructor that
 * fills the absent ones with the class's defaults. toJson writes all four keys back in a fixed
 * order through the same per-type adapters.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterBatchModel>() {
  /**
   * Position in this list is the index selectName returns and the when branch that handles it, so
   * book_id is 0 and batch is 3; reordering one without the other misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "spread_shield", "batch")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "bookId")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "chapterIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shield")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "batch")

  /**
   * Looked up on the first parse that misses a key, then reused; volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterBatchModel>? = null

  override fun fromJson(reader: JsonReader): ChapterBatchModel {
    var bookId: Int? = 0
    var chapterIds: IntArray? = null
    var shield: Boolean? = null
    var batch: Int? = null
    // Starts with every bit set; each key read clears its own bit (book_id 0x1 up to batch 0x8),
    // and a key seen twice keeps its last value.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for book_id or chapter_id throws instead of storing null, unlike
          // spread_shield and batch, which accept null.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
              "book_id", reader)
          // $mask is inverted
          mask = mask and 0x1.inv()
        }
        1 -> {
          chapterIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterIds",
              "chapter_id", reader)
          // $mask is inverted
          mask = mask and 0x2.inv()
        }
        2 -> {
          shield = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x4.inv()
        }
        3 -> {
          batch = nullableIntAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // With all four keys read the mask is 0xfffffff0. For {"book_id":5,"batch":2} it ends as
    // 0xfffffff6, so the mask is passed on and bits 0x2 and 0x4 make chapterIds and shield take
    // their defaults in place of the null placeholders.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChapterBatchModel(
          bookId = bookId as Int,
          chapterIds = chapterIds as IntArray,
          shield = shield,
          batch = batch
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChapterBatchModel> = this.constructorRef ?:
          ChapterBatchModel::class.java.getDeclaredConstructor(Int::class.java, IntArray::class.java,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          bookId,
          chapterIds,
          shield,
          batch,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChapterBatchModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_id")
    intArrayAdapter.toJson(writer, value_.chapterIds)
    writer.name("spread_shield")
    nullableBooleanAdapter.toJson(writer, value_.shield)
    writer.name("batch")
    nullableIntAdapter.toJson(writer, value_.batch)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChapterBatchModel").append(')') }
}
