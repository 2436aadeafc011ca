/*
 * Converts between JSON objects and CommentCountModel, mapping the single comment_count key to
 * count. The constructor parameter has no default, so fromJson needs no bit mask or reflection. It
 * calls the constructor directly and throws when the key is absent or null. toJson writes the one
 * key back through the Int adapter.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "count")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommentCountModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentCountModel {
        // Starts as null so a missing key can be detected after the loop; for example, {"total":3}
        // leaves it null and ends in missingProperty, while {"comment_count":5,"x":1} yields count
        // 5 with x skipped.
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "comment_count", reader)
                    }
                }
            }
        }
        reader.endObject()
        return CommentCountModel(count ?: throw Util.missingProperty("count", "comment_count",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: CommentCountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
