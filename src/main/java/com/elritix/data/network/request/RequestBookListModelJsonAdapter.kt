/*
 * Converts RequestBookListModel to and from a JSON object whose three keys are all required: an
 * int section, a string top_sd_id and a string array last_sd_ids. Each key is decoded by its own
 * adapter into a nullable local. The model is built only after the object closes.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestBookListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestBookListModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("section", "top_sd_id", "last_sd_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "section")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topId")

  /**
   * Resolved from the parameterized List<String> type, so the array elements are read and written
   * as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lastIds")

  override fun fromJson(reader: JsonReader): RequestBookListModel {
    var section: Int? = null
    var topId: String? = null
    var lastIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section",
            reader)
        // Duplicate keys are not rejected; the last occurrence wins.
        1 -> topId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topId",
            "top_sd_id", reader)
        2 -> lastIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastIds",
            "last_sd_ids", reader)
      }
    }
    reader.endObject()
    // A key that appeared with a non-null value cannot be null here, so each elvis throws only for
    // an absent key. The checks run in the order section, top_sd_id, last_sd_ids.
    return RequestBookListModel(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        topId = topId ?: throw Util.missingProperty("topId", "top_sd_id", reader),
        lastIds = lastIds ?: throw Util.missingProperty("lastIds", "last_sd_ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestBookListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    intAdapter.toJson(writer, value.section)
    writer.name("top_sd_id")
    stringAdapter.toJson(writer, value.topId)
    writer.name("last_sd_ids")
    listOfStringAdapter.toJson(writer, value.lastIds)
    writer.endObject()
  }

  /**
   * 42 equals the length of the built text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RequestBookListModel").append(')')
  }
}
