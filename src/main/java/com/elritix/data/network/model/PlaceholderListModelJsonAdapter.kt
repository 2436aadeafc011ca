/*
 * Reads and writes PlaceholderListModel as a JSON object with the single key "list". Each element
 * of the array is parsed and written by the list adapter that Moshi builds for BookNameModel.
 * Unknown keys are skipped. An absent "list" yields an empty list, but an explicit JSON null is an
 * error.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class PlaceholderListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookNameModel::class.java),
        emptySet(), "list")

    override fun fromJson(reader: JsonReader): PlaceholderListModel {
        var list: List<BookNameModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, naming both the property and the JSON key.
                0 -> list = listOfBookNameModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key gives an empty list; a present empty array gives an empty list too, so the
        // two cases cannot be told apart afterwards.
        return PlaceholderListModel(list ?: listOf())
    }

    override fun toJson(writer: JsonWriter, value_: PlaceholderListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The key is always written, even for an empty list, which comes out as an empty JSON
        // array.
        listOfBookNameModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PlaceholderListModel")
            append(')') } }
