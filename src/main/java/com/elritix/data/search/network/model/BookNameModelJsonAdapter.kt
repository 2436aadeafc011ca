/*
 * Converts BookNameModel to and from a JSON object with one "book_name" string field. fromJson
 * matches each name against the prepared options, and toJson writes that single field for every
 * non-null value.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookNameModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookNameModel>() {
  /**
   * Index 0 here is the 0 branch in fromJson; adding names shifts nothing but needs new branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  override fun toString(): String = "GeneratedJsonAdapter(BookNameModel)"

  override fun fromJson(reader: JsonReader): BookNameModel {
    // Stays null when "book_name" is absent, which later becomes "", whereas an explicit JSON null
    // throws below.
    var bookName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName",
            "book_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value drops unknown fields, including nested objects, so the
          // loop continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookNameModel(
        bookName = bookName ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value: BookNameModel?) {
    if (value == null) {
      // Writing null directly fails; callers must use nullSafe() to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.endObject()
  }
}
