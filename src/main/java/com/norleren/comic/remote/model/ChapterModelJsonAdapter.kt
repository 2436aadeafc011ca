/*
 * Converts ChapterModel objects to and from JSON objects with snake_case keys, using Moshi.
 * fromJson matches each key against a fixed table of names and reads the value through a delegate
 * adapter for its type. For most fields it also clears one bit in a mask. After the object ends,
 * the mask decides between calling the plain constructor and calling a constructor found by
 * reflection that fills in defaults. toJson writes every field back under the same keys, and the
 * only state kept between calls is the cached constructor.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterModel>() {

  /**
   * selectName returns the index of each name here, so the order must match the when branches in
   * fromJson; moving a name without moving its branch sends values into the wrong field.
   */
  private val options = JsonReader.Options.of(
      "chapter_id", "book_id", "chapter_title", "chapter_vip", "chapter_code", "chapter_words",
      "chapter_pubtime", "chapter_note", "chapter_type", "size", "sensitive", "comic_contents",
      "chapter_price")

  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "chapterId")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "note")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "sensitive")

  private val nullableListOfPageModelAdapter = moshi.adapter<List<PageModel>?>(
      Types.newParameterizedType(List::class.java, PageModel::class.java), emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<ChapterModel>? = null

  override fun fromJson(reader: JsonReader): ChapterModel {
    // These starting values are placeholders: the direct constructor call happens only when each
    // of them was overwritten, and otherwise the mask tells the synthetic constructor which ones
    // to replace with defaults.
    var chapterId: Int? = 0
    var bookId: Int? = 0
    var title: String? = null
    var vip: Int? = 0
    var code: Int? = 0
    var wordCount: Int? = 0
    var pubTime: String? = null
    var note: String? = null
    var type: Int? = 0
    var size: Int? = 0
    var sensitive: Boolean? = false
    var content: List<PageModel>? = null
    var price: Int? = 0
    // Each bit that stays set marks a parameter whose default value should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this or any other non-null field throws through Util.unexpectedNull
          // instead of keeping the default; a repeated key simply overwrites the earlier value.
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
              "book_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "chapter_title", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "chapter_vip",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
              "chapter_code", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
              "chapter_words", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          pubTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubTime",
              "chapter_pubtime", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        // note and content accept JSON null and never clear a mask bit, so bits 7 and 11 stay set
        // in every result.
        7 -> note = nullableStringAdapter.fromJson(reader)
        8 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "chapter_type",
              reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          sensitive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensitive",
              "sensitive", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> content = nullableListOfPageModelAdapter.fromJson(reader)
        12 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
              "chapter_price", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -6016 is -1 with bits 0 to 6, 8 to 10 and 12 cleared (6015 = 127 + 256 + 512 + 1024 + 4096),
    // the value left when all eleven bit-clearing keys were read. If only chapter_price is
    // missing, bit 12 stays set, the mask is -1920 and the reflective path runs.
    if (mask0 == -6016) {
      // Every parameter with a default value was present, call the constructor directly.
      return ChapterModel(
          chapterId = chapterId as Int,
          bookId = bookId as Int,
          title = title as String,
          vip = vip as Int,
          code = code as Int,
          wordCount = wordCount as Int,
          pubTime = pubTime as String,
          note = note,
          type = type as Int,
          size = size as Int,
          sensitive = sensitive as Boolean,
          content = content,
          price = price as Int
      )
    }
    // Some defaults are needed, use the synthetic constructor that takes the mask.
    val localConstructor: Constructor<ChapterModel> = this.constructorRef
        ?: ChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The mask and a null marker follow the thirteen field values, matching the two extra
    // parameter types in the lookup above.
    return localConstructor.newInstance(
        chapterId,
        bookId,
        title,
        vip,
        code,
        wordCount,
        pubTime,
        note,
        type,
        size,
        sensitive,
        content,
        price,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes all thirteen keys in a fixed order; note and content go through the nullable adapters
   * and may be null.
   */
  override fun toJson(writer: JsonWriter, value_: ChapterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("chapter_vip")
    intAdapter.toJson(writer, value_.vip)
    writer.name("chapter_code")
    intAdapter.toJson(writer, value_.code)
    writer.name("chapter_words")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("chapter_pubtime")
    stringAdapter.toJson(writer, value_.pubTime)
    writer.name("chapter_note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("chapter_type")
    intAdapter.toJson(writer, value_.type)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("sensitive")
    booleanAdapter.toJson(writer, value_.sensitive)
    writer.name("comic_contents")
    nullableListOfPageModelAdapter.toJson(writer, value_.content)
    writer.name("chapter_price")
    intAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChapterModel)"
}
