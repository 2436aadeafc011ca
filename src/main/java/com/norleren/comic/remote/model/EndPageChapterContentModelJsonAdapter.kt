/*
 * Converts JSON objects with the keys chapter_id, chapter_title and content to and from
 * EndPageChapterContentModel, reading chapter_id with an Int adapter and both text keys with one
 * shared String adapter. fromJson records which keys arrived in a bit mask. It then calls either
 * the plain constructor or a reflected defaults constructor, which is cached in constructorRef.
 * toJson always writes all three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndPageChapterContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageChapterContentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<EndPageChapterContentModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EndPageChapterContentModel)"

  override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
    // The 0 only fills the primitive int slot of the reflected constructor when chapter_id is
    // absent; the still-set mask bit makes the constructor use its default instead.
    var id: Int? = 0
    var title: String? = null
    var content: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when chapter_id, chapter_title and
    // content are read, and each bit left set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than being stored, and a repeated key simply
          // overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "chapter_title", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was present. For
    // example, without chapter_title only bits 0 and 2 are cleared, giving 0xfffffffa, so the
    // reflected path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      EndPageChapterContentModel(id as Int, title as String, content as String)
    } else {
      // The lookup normally happens once per adapter. Concurrent first calls may each perform it,
      // and either result works the same.
      val localConstructor: Constructor<EndPageChapterContentModel> =
          this.constructorRef ?:
          EndPageChapterContentModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it}
        // Invoke the synthetic defaults constructor with the field mask.
      localConstructor.newInstance(id, title, content, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
