/*
 * Converts between JSON objects with snake_case keys and ReadLogItemModel, reading keys in any
 * order and writing them in a fixed order. fromJson matches each key against options and decodes
 * its value with the Int, String or ImageModel adapter. It clears one bit of mask0 for each field
 * found and skips unknown keys. When all nine bits are clear it calls the primary constructor.
 * Otherwise it looks up a default-argument constructor once, caches it in constructorRef and
 * passes it the mask, so absent fields take the defaults declared in ReadLogItemModel.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReadLogItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReadLogItemModel>() {
  /**
   * The index selectName returns is the position of the key in this list, so this order must match
   * the when branches in fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "chapter_id", "chapter_title", "chapter_code", "position", "readtime", "book_cover",
      "section_id")

  /**
   * One Int adapter serves all six Int fields, and the String adapter below serves both String
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  /**
   * Unlike the other fields, a JSON null for book_cover is accepted: it becomes a null bookCover,
   * no unexpectedNull error is thrown, and its mask bit is still cleared, so the null replaces any
   * default.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

  @Volatile
  private var constructorRef: Constructor<ReadLogItemModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReadLogItemModel").append(')') }

  override fun fromJson(reader: JsonReader): ReadLogItemModel {
    // These non-null starting values are placeholders: for a key the JSON lacks, its mask bit
    // stays set and the constructor uses the declared default instead.
    var bookId: Int? = 0
    var bookName: String? = null
    var chapterId: Int? = 0
    var chapterTitle: String? = null
    var chapterCode: Int? = 0
    var position: Int? = 0
    var readTime: Int? = 0
    var bookCover: ImageModel? = null
    var sectionId: Int? = 0
    // Bit i stands for option i and stays set while that key is unseen, and -1 starts with every
    // bit set; for example, reading only book_id and position clears bits 0 and 5, giving
    // 0xffffffde.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any non-nullable field throws here rather than falling back to the
          // default; a repeated key just overwrites the earlier value.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
              "book_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode",
              "chapter_code", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
              "readtime", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bookCover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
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
    if (mask0 == 0xfffffe00.toInt()) {
      return ReadLogItemModel(
          bookId = bookId as Int,
          bookName = bookName as String,
          chapterId = chapterId as Int,
          chapterTitle = chapterTitle as String,
          chapterCode = chapterCode as Int,
          position = position as Int,
          readTime = readTime as Int,
          bookCover = bookCover,
          sectionId = sectionId as Int
      )
    } else {
      // The parameter list must match the Kotlin-generated default constructor: the nine field
      // types, then the Int mask and the marker type, whose argument is null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReadLogItemModel> = this.constructorRef ?:
          ReadLogItemModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java,
          ImageModel::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor substitutes defaults for every field whose mask bit is still set; with
      // only book_id read, the other eight fields take their defaults.
      return localConstructor.newInstance(
          bookId,
          bookName,
          chapterId,
          chapterTitle,
          chapterCode,
          position,
          readTime,
          bookCover,
          sectionId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadLogItemModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written every time, in the same order as options, so the output always
    // includes book_cover.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.bookName)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.chapterTitle)
    writer.name("chapter_code")
    intAdapter.toJson(writer, value_.chapterCode)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("readtime")
    intAdapter.toJson(writer, value_.readTime)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.bookCover)
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.endObject()
  }
}
