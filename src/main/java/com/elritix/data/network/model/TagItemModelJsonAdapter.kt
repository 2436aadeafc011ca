/*
 * Converts TagItemModel to and from JSON through Moshi, using a string adapter and a primitive int
 * adapter taken from the Moshi instance. fromJson reads the object once, matches keys against the
 * options table and skips unknown ones. It builds the model only when both tag_name and book_num
 * were seen. toJson writes both keys in a fixed order and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagName")

    /**
     * Requests the primitive int adapter, which matches the non-null bookNum.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookNum")

    override fun fromJson(reader: JsonReader): TagItemModel? {
        var tagName: String? = null
        var bookNum: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "tagName",
                    "tag_name",
                    reader
                )

                1 -> bookNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "bookNum",
                    "book_num",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These fields have no defaults, so an absent key throws a missing-property error naming
        // both the property and the key; {"tag_name":"sf"} fails on book_num.
        return TagItemModel(
            tagName = tagName ?: throw MoshiUtil.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw MoshiUtil.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagItemModel?) {
        // A null model is rejected; a caller that wants null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value_.bookNum)
        writer.endObject()
    }

    /**
     * Capacity 34 is 21 + 12 + 1, the exact length of the appended text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TagItemModel").append(')')
    }
}
