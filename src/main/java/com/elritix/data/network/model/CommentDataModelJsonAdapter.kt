/*
 * Converts CommentDataModel to and from a JSON object with the single key comment_id. fromJson
 * clears bit 0 of mask0 when that key is read. It then picks between the plain constructor and a
 * cached reflective defaults constructor. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CommentDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("comment_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commentId")

    @Volatile
    private var constructorRef: Constructor<CommentDataModel>? = null

    override fun fromJson(reader: JsonReader): CommentDataModel {
        reader.beginObject()

        var commentId: String? = null
        // A cleared bit marks a property read from the JSON; the rest take the constructor's defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null is rejected here, and only an absent key falls back to the default.
                0 -> {
                    commentId =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("commentId", "comment_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()

        // mask0 starts at -1 (0xffffffff). Reading comment_id clears bit 0, giving 0xfffffffe and
        // the direct call. Without the key the mask stays -1, and the reflective path applies the
        // default.
        if (mask0 == 0xfffffffe.toInt()) {
            return CommentDataModel(
                commentId = commentId as String,
            )
        }

        // Looked up once and cached. Its parameters are the String property, the Int mask and the
        // marker type.
        val localConstructor: Constructor<CommentDataModel> =
            this.constructorRef
                ?: CommentDataModel::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // commentId is null here only when the key was absent, and the set bit 0 makes the
        // constructor replace it with its default.
        return localConstructor.newInstance(commentId, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentDataModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    /**
     * 38 is 21 prefix characters, plus 16 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("CommentDataModel").append(')')
        }
}
