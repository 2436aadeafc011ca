/*
 * Converts `CommentDataModel` to and from JSON. Because its one field has no default, `fromJson`
 * needs no bitmask or reflected constructor. It only checks that comment_id was both present and
 * non-null. `toJson` writes that single key.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): CommentDataModel {
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for comment_id throws at once; a repeated key keeps the last value.
                0 -> commentId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("commentId", "comment_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object ended without comment_id, so there is no default to fall back on and reading
        // fails with a missing-property error.
        return CommentDataModel(
            commentId = commentId ?: throw MoshiUtil.missingProperty("commentId", "comment_id", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentDataModel)"

    override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
        // A null model is refused unless the adapter is wrapped with `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }
}
