/*
 * Converts PlaceholderListModel to and from a JSON object whose "list" field holds an array of
 * BookNameModel objects. Element parsing is delegated to the list adapter Moshi builds, so this
 * class only handles the outer object and the missing-field default.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaceholderListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceholderListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterized List<BookNameModel> type lets Moshi supply a list adapter whose elements use
   * its BookNameModel adapter.
   */
  private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookNameModel::class.java),
      emptySet(), "list")

  override fun toString(): String = "GeneratedJsonAdapter(PlaceholderListModel)"

  override fun fromJson(reader: JsonReader): PlaceholderListModel {
    var list: List<BookNameModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "list": null throws here instead of becoming empty.
        0 -> list = listOfBookNameModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list",
            "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent "list" yields an empty list; unknown fields were skipped.
    return PlaceholderListModel(
        list = list ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaceholderListModel?) {
    if (value == null) {
      // Rejects null; wrap with nullSafe() to write JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfBookNameModelAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
