/*
 * Reads and writes LimitedFreeBookModel as a JSON object with snake_case keys, handing each value
 * to a Moshi adapter built once from the supplied Moshi. fromJson walks the object and clears one
 * bit of a mask for each defaulted field it sees. It then builds the model directly when every
 * such field was present, or otherwise through Kotlin's synthetic default-arguments constructor,
 * found by reflection and cached. toJson writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class LimitedFreeBookModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LimitedFreeBookModel>() {
  /**
   * Key order matters: selectName returns the index in this list, so 0 is book_id and 10 is
   * book_score, matching the branches in fromJson. A new key needs a new branch, a new mask bit
   * and a new expected mask value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "limit_time",
      "book_name", "book_cover", "subclass_name", "section_id", "book_words", "book_status",
      "book_intro", "limit_end_time", "book_score")

  /**
   * One adapter serves book_id, section_id, book_words and book_status.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Serves both limit_time and limit_end_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "limitTime")

  /**
   * Serves book_name, subclass_name and book_intro.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Typed nullable so a JSON null for book_cover yields a null cover instead of an error.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "score")

  /**
   * Holds the reflected default-arguments constructor after its first lookup; volatile so a value
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<LimitedFreeBookModel>? = null

  /**
   * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LimitedFreeBookModel").append(')') }

  override fun fromJson(reader: JsonReader): LimitedFreeBookModel {
    var id: Int? = 0
    var limitTime: Long? = 0L
    var name: String? = null
    var cover: ImageModel? = null
    var subcategory: String? = null
    var sectionId: Int? = 0
    var bookWords: Int? = 0
    var status: Int? = 0
    var intro: String? = null
    var limitEndTime: Long? = 0L
    var score: Float? = 0.0f
    // Starts with all 32 bits set, and each read of a defaulted field clears that field's bit. A
    // bit still set later means the field was missing and its default must be used. book_cover has
    // no bit, so bit 3 stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default; a repeated key simply
          // overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          limitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
              "limit_time", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // No null check and no mask bit: a missing book_cover and a null one both leave cover
          // null.
          cover = nullableImageModelAdapter.fromJson(reader)
        }
        4 -> {
          subcategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategory",
              "subclass_name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
              "book_words", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "book_status", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          limitEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitEndTime",
              "limit_end_time", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "book_score",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff808 has bits 0 to 2 and 4 to 10 cleared, meaning all ten defaulted fields were read,
    // while bit 3 and bits 11 upward stay set. If only book_id and book_name arrive, mask0 ends as
    // 0xfffffffa and the reflective branch runs.
    return if (mask0 == 0xfffff808.toInt()) {
      // Every defaulted parameter was read, call the constructor directly
      LimitedFreeBookModel(
          bookId = id!!,
          limitTime = limitTime!!,
          name = name!!,
          bookCover = cover,
          subcategory = subcategory!!,
          sectionId = sectionId!!,
          bookWords = bookWords!!,
          bookStatus = status!!,
          intro = intro!!,
          limitEndTime = limitEndTime!!,
          bookScore = score!!
      )
    } else {
      // Reflection with default parameter values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LimitedFreeBookModel> = this.constructorRef ?:
          LimitedFreeBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passes the read values plus mask0. Kotlin's synthetic constructor replaces each argument
      // whose bit is still set with its declared default, so the initial values of unread fields
      // are ignored. The trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          id,
          limitTime,
          name,
          cover,
          subcategory,
          sectionId,
          bookWords,
          status,
          intro,
          limitEndTime,
          score,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
    // A null model is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Uses the same key names that fromJson reads, so the output can be parsed back by this
    // adapter.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("limit_time")
    longAdapter.toJson(writer, value.limitTime)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subcategory)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("book_words")
    intAdapter.toJson(writer, value.bookWords)
    writer.name("book_status")
    intAdapter.toJson(writer, value.bookStatus)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value.intro)
    writer.name("limit_end_time")
    longAdapter.toJson(writer, value.limitEndTime)
    writer.name("book_score")
    floatAdapter.toJson(writer, value.bookScore)
    writer.endObject()
  }
}
