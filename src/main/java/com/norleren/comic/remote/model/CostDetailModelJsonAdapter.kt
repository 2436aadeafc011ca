/*
 * Converts CostDetailModel to and from JSON objects using Moshi. fromJson matches each key against
 * a fixed name table, reads the value with a shared Int or String adapter, and clears one bit in a
 * presence mask for each field it reads. When all nine fields appeared, it calls the primary
 * constructor; otherwise it calls Kotlin's synthetic defaults constructor through reflection and
 * caches that lookup in constructorRef. toJson writes every field back under its JSON key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostDetailModel>() {
  /**
   * Stored once found; concurrent first calls may each look up the constructor, and whichever
   * write lands last is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<CostDetailModel>? = null

  /**
   * A key's position in this list is the index selectName returns, and that index also picks the
   * field's bit in the presence mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "book_id", "chapter_id",
      "coin", "premium", "cost_time", "chapter_title", "reduction_coin", "is_batch")

  /**
   * One Int adapter serves all eight integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "chapterTitle")

  override fun fromJson(reader: JsonReader): CostDetailModel {
    var id: Int? = 0
    var bookId: Int? = 0
    var chapterId: Int? = 0
    var coin: Int? = 0
    var premium: Int? = 0
    var costTime: Int? = 0
    var chapterTitle: String? = null
    var discountCoin: Int? = 0
    var batch: Int? = 0
    // All bits start set, and bit i is cleared when the key at options index i is read; for
    // example, reading only id and coin leaves 0xfffffff6.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          costTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          discountCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountCoin", "reduction_coin", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          batch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batch", "is_batch", reader)
          mask = mask and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is the value with exactly the low nine bits cleared, meaning every field was
    // present.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CostDetailModel(
          id = id!!,
          bookId = bookId!!,
          chapterId = chapterId!!,
          coin = coin!!,
          premium = premium!!,
          costTime = costTime!!,
          chapterTitle = chapterTitle!!,
          discountCoin = discountCoin!!,
          batch = batch!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: CostDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Each set bit in mask tells the synthetic constructor to use the declared default for that
      // parameter, so the placeholder 0 or null passed there is ignored; the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          id,
          bookId,
          chapterId,
          coin,
          premium,
          costTime,
          chapterTitle,
          discountCoin,
          batch,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CostDetailModel?) {
    // Null is rejected here; wrapping with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including ones still at their defaults, in the same key order as
    // options.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("cost_time")
    intAdapter.toJson(writer, value_.costTime)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.chapterTitle)
    writer.name("reduction_coin")
    intAdapter.toJson(writer, value_.discountCoin)
    writer.name("is_batch")
    intAdapter.toJson(writer, value_.batch)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CostDetailModel").append(')') }
}
