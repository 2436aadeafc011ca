/*
 * Converts TagItemModel to and from a JSON object keyed "tag_name" (String) and "book_num" (Int).
 * fromJson reads the keys in any order into local nullables and skips keys it does not know. It
 * builds the model only after the closing brace and fails if either value is null or absent.
 * toJson writes tag_name before book_num.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TagItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagItemModel>() {

    /**
     * The when branches in fromJson rely on this order: index 0 is tag_name and index 1 is
     * book_num.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tagName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "bookNum"
    )

    override fun fromJson(reader: JsonReader): TagItemModel {
        reader.beginObject()
        var tagName: String? = null
        var bookNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw MoshiUtil.unexpectedNull("tagName", "tag_name", reader)
                    }
                }
                1 -> {
                    bookNum = intAdapter.fromJson(reader)
                    if (bookNum == null) {
                        throw MoshiUtil.unexpectedNull("bookNum", "book_num", reader)
                    }
                }
                -1 -> {
                    // Both the name and its value must be consumed; otherwise the next hasNext or
                    // selectName would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here. For {"tag_name":"a"}, bookNum is still null,
        // so the build fails naming "book_num".
        var result = TagItemModel(
            tagName = tagName ?: throw MoshiUtil.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw MoshiUtil.missingProperty("bookNum", "book_num", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: TagItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "TagItemModel" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TagItemModel").append(')')
    }
}
