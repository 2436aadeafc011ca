/*
 * Converts BookRecommendModel to and from JSON by hand, using Moshi's streaming reader and writer.
 * fromJson starts every field at its empty default and walks the object's keys. It matches each
 * key against options by index and hands the value to the list adapter or the shared string
 * adapter. toJson writes all five keys back in the same fixed order. The options table and the
 * when branches must stay aligned, because a key's position in options is the number that selects
 * its branch.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRecommendModel>() {

    /**
     * Positions 0 to 4 here are the branch numbers used in fromJson; inserting or reordering a key
     * without changing the when would shift every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "dedicated_book_title",
        "freelimit_book_title",
        "ads_freelimit_book_title",
        "ordinary_book_title"
    )

    /**
     * Resolved once at construction and reused on every call, this delegates each element to
     * whatever adapter the Moshi instance holds for BookRecommendItemModel.
     */
    private val listOfBookRecommendItemModelAdapter: JsonAdapter<List<BookRecommendItemModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookRecommendItemModel::class.java),
        emptySet(), "list")

    /**
     * One adapter serves all four title fields, so its label names only dedicatedBookTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dedicatedBookTitle")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookRecommendModel)"
    }

    override fun fromJson(reader: JsonReader): BookRecommendModel {
        // Keys missing from the input keep these defaults, which match the constructor's own; for
        // {"list":[]} all four titles stay empty.
        var _list: List<BookRecommendItemModel> = listOf()

        var _dedicatedBookTitle: String = ""

        var _freelimitBookTitle: String = ""

        var _adsFreelimitBookTitle: String = ""

        var _ordinaryBookTitle: String = ""

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName consumes nothing when it returns -1, so both the name and the
                    // value must be skipped to keep the loop positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here or in any title branch is rejected with an error naming
                    // both the property and the key; a key repeated in the input keeps its last
                    // value.
                    _list = listOfBookRecommendItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("list", "list", reader)

                }
                1 -> {
                    _dedicatedBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("dedicatedBookTitle", "dedicated_book_title", reader)

                }
                2 -> {
                    _freelimitBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("freelimitBookTitle", "freelimit_book_title", reader)

                }
                3 -> {
                    _adsFreelimitBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("adsFreelimitBookTitle", "ads_freelimit_book_title", reader)

                }
                4 -> {
                    _ordinaryBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("ordinaryBookTitle", "ordinary_book_title", reader)

                }
            }
        }
        reader.endObject()
        return BookRecommendModel(list = _list,
            dedicatedBookTitle = _dedicatedBookTitle,
            freelimitBookTitle = _freelimitBookTitle,
            adsFreelimitBookTitle = _adsFreelimitBookTitle,
            ordinaryBookTitle = _ordinaryBookTitle)
    }

    override fun toJson(writer: JsonWriter, value_: BookRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, even empty strings and empty lists, so the output always carries
        // all five keys.
        writer.beginObject()
        writer.name("list")
        listOfBookRecommendItemModelAdapter.toJson(writer, value_.list)

        writer.name("dedicated_book_title")
        stringAdapter.toJson(writer, value_.dedicatedBookTitle)

        writer.name("freelimit_book_title")
        stringAdapter.toJson(writer, value_.freelimitBookTitle)

        writer.name("ads_freelimit_book_title")
        stringAdapter.toJson(writer, value_.adsFreelimitBookTitle)

        writer.name("ordinary_book_title")
        stringAdapter.toJson(writer, value_.ordinaryBookTitle)

        writer.endObject()
    }
}
