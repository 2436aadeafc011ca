/*
 * Converts ChapterAuthorWordModel to and from a JSON object with the keys id, author_name,
 * author_avatar and chapter_note, using Moshi's Int and String adapters for the values. fromJson
 * accepts the keys in any order and records each key it reads in a bit mask. If all four keys were
 * read, it calls the primary constructor; otherwise it calls a cached synthetic constructor that
 * applies the class defaults. toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChapterAuthorWordModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChapterAuthorWordModel>() {

  /**
   * Caches the reflective lookup of the synthetic constructor, which is filled on first use.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterAuthorWordModel>? = null

  /**
   * The index order here matches the when branches in fromJson: selectName returns 0 for id
   * through 3 for chapter_note, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "author_name",
      "author_avatar", "chapter_note")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "chapterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "authorName")

  override fun toString(): String = "GeneratedJsonAdapter(ChapterAuthorWordModel)"

  override fun fromJson(reader: JsonReader): ChapterAuthorWordModel {
    // This starts at 0 rather than null so that the primitive int slot of the synthetic
    // constructor never receives null when id is absent.
    var chapterId: Int? = 0
    var authorName: String? = null
    var authorAvatar: String? = null
    var authorWord: String? = null
    // Bit n is cleared once the n-th property has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, it is read again and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with Moshi's unexpected-null error instead of falling
          // back to the default.
          chapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapterId",
              "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "authorName", "author_name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          authorAvatar = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "authorAvatar", "author_avatar", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          authorWord = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "authorWord", "chapter_note", reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 has the low four bits cleared, so every key was read. Example: with only id and
    // author_name present, the mask is -1 and ~1 and ~2 = -4, so the fallback runs with bits 2 and
    // 3 still set, and the constructor defaults authorAvatar and authorWord.
    if (mask0 == -16) {
      return ChapterAuthorWordModel(
          chapterId = chapterId as Int,
          authorName = authorName as String,
          authorAvatar = authorAvatar as String,
          authorWord = authorWord as String
          )
    }
    // Some properties were absent: the synthetic constructor fills in their defaults
    val localConstructor: Constructor<ChapterAuthorWordModel> = this.constructorRef
        ?: ChapterAuthorWordModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(chapterId, authorName, authorAvatar, authorWord, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: ChapterAuthorWordModel?): Unit {
    // A null model has to be handled by a nullSafe wrapper around this adapter.
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("author_avatar")
    stringAdapter.toJson(writer, value.authorAvatar)
    writer.name("chapter_note")
    stringAdapter.toJson(writer, value.authorWord)
    writer.endObject()
  }
}
