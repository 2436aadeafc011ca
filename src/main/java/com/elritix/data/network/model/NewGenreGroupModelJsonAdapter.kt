/*
 * Reads and writes NewGenreGroupModel as a JSON object with the keys item and title, handing list
 * elements to the adapter Moshi supplies for NewGenreItemModel. Reading skips unknown keys and
 * falls back to an empty list or a blank title for missing ones; writing always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewGenreGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreGroupModel>() {
    private val options = JsonReader.Options.of("item", "title")
    /**
     * Built for the parameterized type List<NewGenreItemModel>, so each element is parsed by
     * Moshi's adapter for NewGenreItemModel.
     */
    private val listOfNewGenreItemModelAdapter = moshi.adapter<List<NewGenreItemModel>>(
        Types.newParameterizedType(
            List::class.java,
            NewGenreItemModel::class.java
        ), emptySet(), "item"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        reader.beginObject()
        var item: List<NewGenreItemModel>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for item or title throws, but a missing key leaves the
                // local null so it takes the fallback below.
                0 -> item = listOfNewGenreItemModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("item", "item", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        return NewGenreGroupModel(
            item = item ?: emptyList(),
            title = title ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewGenreGroupModel?) {
        // Passing null throws; wrap this adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("item")
        listOfNewGenreItemModelAdapter.toJson(writer, value_.item)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreGroupModel)"
}
