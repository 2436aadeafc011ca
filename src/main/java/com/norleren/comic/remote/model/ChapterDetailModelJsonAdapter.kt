/*
 * Converts the chapter-detail JSON object to and from ChapterDetailModel, including the previous
 * and next chapters, which are read and written through a nested adapter for the same type.
 * fromJson clears one mask bit per key read. If any of the seven keys was absent, it builds the
 * object through a cached reflective constructor, so the missing ones take the defaults declared
 * in ChapterDetailModel.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
  /**
   * Position in this list is the index selectName returns and the when branch that handles it, so
   * the order must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "vip", "prev_chapter",
      "next_chapter", "content", "hash")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Serves both prev_chapter and next_chapter; nesting goes as deep as the input, since each
   * nested object is handled by an adapter for the same type.
   */
  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

  /**
   * Resolved on the first parse that misses a key and reused afterwards; volatile so the stored
   * reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterDetailModel>? = null

  override fun fromJson(reader: JsonReader): ChapterDetailModel {
    // The 0 and null starting values are placeholders: a present key overwrites them, and for an
    // absent key the defaults constructor uses the declared default instead.
    var id: Int? = 0
    var name: String? = null
    var vip: Int? = 0
    var prevChapter: ChapterDetailModel? = null
    var nextChapter: ChapterDetailModel? = null
    var content: String? = null
    var hash: Int? = 0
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
          // id, name, vip, content and hash reject a JSON null with an exception; prev_chapter and
          // next_chapter accept null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // $mask is inverted
          mask = mask and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
          // $mask is inverted
          mask = mask and 0x2.inv()
        }
        2 -> {
          vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
              reader)
          // $mask is inverted
          mask = mask and 0x4.inv()
        }
        3 -> {
          prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x8.inv()
        }
        4 -> {
          nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x10.inv()
        }
        5 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          // $mask is inverted
          mask = mask and 0x20.inv()
        }
        6 -> {
          hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
              reader)
          // $mask is inverted
          mask = mask and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3,"name":"A"} clears bits 0x1 and 0x2, leaving 0xfffffffc, which differs from
    // 0xffffff80, so the reflective path runs and vip, prevChapter, nextChapter, content and hash
    // become 0, null, null, "" and 0.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChapterDetailModel(
          id = id as Int,
          name = name as String,
          vip = vip as Int,
          prevChapter = prevChapter,
          nextChapter = nextChapter,
          content = content as String,
          hash = hash as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChapterDetailModel> = this.constructorRef ?:
          ChapterDetailModel::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, Int::class.java, ChapterDetailModel::class.java,
          ChapterDetailModel::class.java, String::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types given to getDeclaredConstructor, with
      // the mask after the seven fields and a null marker last.
      localConstructor.newInstance(
          id,
          name,
          vip,
          prevChapter,
          nextChapter,
          content,
          hash,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChapterDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("vip")
    intAdapter.toJson(writer, value_.vip)
    writer.name("prev_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value_.prevChapter)
    writer.name("next_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value_.nextChapter)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("hash")
    intAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChapterDetailModel").append(')') }
}
