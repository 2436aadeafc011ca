/*
 * Converts SubRecommendModel to and from JSON through Moshi and maps the JSON key data to the
 * recommends property. Two delegate adapters are fetched once from the Moshi instance at
 * construction and do the parsing and writing of each value. fromJson matches keys against the
 * options table by index, so an absent key falls back to an empty title or an empty list. An
 * explicit JSON null for either key throws instead.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class SubRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubRecommendModel>() {
    /**
     * The key order here fixes the indices that fromJson switches on: 0 is title and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "recommends"
        )

    override fun fromJson(reader: JsonReader): SubRecommendModel? {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                // The error names both the property and its JSON key, because the two differ here.
                1 -> recommends = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "recommends",
                    "data",
                    reader
                )

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped; for {"x":1,"title":"a"} only title is kept.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SubRecommendModel(
            title = title ?: "",
            recommends = recommends ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

    /**
     * Capacity 39 is 21 + 17 + 1, the exact length of the appended text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubRecommendModel").append(')')
    }
}
