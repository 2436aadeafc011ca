/*
 * Converts VoteModel to and from JSON objects keyed book_id, vote_num and vote_type. Reading
 * clears one mask bit for each key seen and throws on a JSON null. If all three keys appeared, the
 * plain constructor runs; otherwise a cached, reflected defaults constructor receives the mask, so
 * missing fields stay 0. Writing emits all three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VoteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteModel>() {
    /**
     * selectName returns an index into this list, and cases 0 to 2 and mask bits 0x01 to 0x04
     * follow that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "vote_num", "vote_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * Filled on the first incomplete object and then reused, so later incomplete objects skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VoteModel>? = null

  override fun fromJson(reader: JsonReader): VoteModel {
    var bookId: Int? = 0
    var quantity: Int? = 0
    var type: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "vote_num", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "vote_type",
              reader)
          mask0 = mask0 and 0x04.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all keys read, the mask is -1 with bits 0 to 2 cleared, which is 0xfffffff8. With only
    // book_id read, the mask is 0xfffffffe and the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return VoteModel(bookId!!, quantity!!, type!!)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VoteModel> = this.constructorRef ?:
          VoteModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set makes Kotlin use that parameter's default, and the trailing null fills
      // the marker slot.
      return localConstructor.newInstance(bookId, quantity, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("vote_num")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("vote_type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VoteModel").append(')')
  }
}
