/*
 * Adapts RequestMyBookListModel to a JSON object of three required ints, section, page and limit,
 * all handled by one shared primitive Int adapter. Values are gathered in one pass over the keys,
 * and the constructor runs after endObject.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestMyBookListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestMyBookListModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("section", "page", "limit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "section")

  override fun fromJson(reader: JsonReader): RequestMyBookListModel {
    var section: Int? = null
    var page: Int? = null
    var limit: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options, such as a stray total, are skipped along with their values. The rest
      // map by index: 0 section, 1 page, 2 limit.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section",
            reader)
        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        2 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
      }
    }
    reader.endObject()
    // If page never appeared, missingProperty for page is thrown even when limit is also missing,
    // because the arguments are evaluated top to bottom.
    return RequestMyBookListModel(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestMyBookListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    intAdapter.toJson(writer, value.section)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.endObject()
  }

  /**
   * 44 is exactly the length of the text appended below.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RequestMyBookListModel").append(')')
  }
}
