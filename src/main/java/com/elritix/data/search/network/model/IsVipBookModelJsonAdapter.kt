/*
 * Converts IsVipBookModel to and from a two-field JSON object. fromJson collects both fields in
 * any order into nullable locals, then builds the model, failing if either was never seen; toJson
 * writes "vip_book" then "value_name".
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IsVipBookModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IsVipBookModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vip_book", "value_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "vipBook")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "valueName")

  override fun toString(): String = "GeneratedJsonAdapter(IsVipBookModel)"

  override fun fromJson(reader: JsonReader): IsVipBookModel {
    // Null marks not yet read, so a missing field is detected at construction rather than silently
    // defaulted.
    var vipBook: Int? = null
    var valueName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: 0 is "vip_book", 1 is "value_name"; -1 is any other
      // name.
      when (reader.selectName(options)) {
        0 -> vipBook = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBook", "vip_book",
            reader)
        1 -> valueName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("valueName",
            "value_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: {"vip_book":1} throws missingProperty for valueName, while
    // {"vip_book":null,...} already threw unexpectedNull during the loop.
    return IsVipBookModel(
        vipBook = vipBook ?: throw MoshiUtil.missingProperty("vipBook", "vip_book", reader),
        valueName = valueName ?: throw MoshiUtil.missingProperty("valueName", "value_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IsVipBookModel?) {
    // Rejects null; wrap with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vip_book")
    intAdapter.toJson(writer, value.vipBook)
    writer.name("value_name")
    stringAdapter.toJson(writer, value.valueName)
    writer.endObject()
  }
}
