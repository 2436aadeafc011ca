/*
 * Reads and writes a RecommendBookModel as a JSON object keyed book_id, book_name and book_cover.
 * Each value is handed to an int, String or ImageModel adapter that is fetched from Moshi at
 * construction. fromJson accepts the keys in any order and needs all three before it builds the
 * model. toJson emits them in that fixed order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil

public class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "book_cover")

  /**
   * Asks for the primitive int type, so bookId is read as a JSON number through Moshi's int
   * adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
      emptySet(), "bookCover")

  public override fun fromJson(reader: JsonReader): RecommendBookModel {
    var bookId: Int? = null
    var bookName: String? = null
    var bookCover: ImageModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their values. If a key appears twice,
      // the last value read is kept.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
        1 -> bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
        2 -> bookCover = imageModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookCover", "book_cover",
            reader)
      }
    }
    reader.endObject()
    // Any key that never appeared fails here with missingProperty. For example, an object with
    // only book_id and book_name fails on bookCover.
    return RecommendBookModel(
        bookId = bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
        bookName = bookName ?: throw MoshiUtil.missingProperty("bookName", "book_name", reader),
        bookCover = bookCover ?: throw MoshiUtil.missingProperty("bookCover", "book_cover", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
    // A null value throws at once. Callers that need null written as JSON null must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("book_cover")
    imageModelAdapter.toJson(writer, value.bookCover)
    writer.endObject()
  }

  /**
   * 40 is 21 for the prefix, plus 18 for RecommendBookModel, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecommendBookModel").append(')') }
}
