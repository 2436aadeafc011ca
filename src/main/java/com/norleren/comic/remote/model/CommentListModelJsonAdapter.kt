/*
 * Converts between JSON objects and CommentListModel, reading the jx_list and zx_list arrays
 * through one shared list adapter. fromJson accepts null for both keys and tracks which keys
 * appeared in a two-bit mask. When both keys appeared it calls the primary constructor; otherwise
 * it calls a cached synthetic defaults constructor, so absent lists take their emptyList defaults.
 * toJson always writes both keys.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")

    /**
     * One adapter instance decodes and encodes both properties, which share the element type
     * CommentModel.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
            moshi.adapter(b.G0(List::class.java, CommentModel::class.java),
                    emptySet(), "recommendComment")

    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommentListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentListModel {
        var recommendComment: List<CommentModel>? = null
        var latestComment: List<CommentModel>? = null
        // Bit 0 tracks jx_list and bit 1 tracks zx_list; reading a key clears its bit even when
        // the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 0))
                }
                1 -> {
                    latestComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 1))
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both low bits are clear; for {"jx_list":null}, mask0 is 0xFFFFFFFE, so
        // the defaults constructor runs, leaving recommendComment null and giving latestComment
        // emptyList() because bit 1 is still set.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // Every field was read, so the primary constructor is called directly
            return CommentListModel(recommendComment, latestComment)
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val constructorRef = this.constructorRef ?:
            CommentListModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the trailing null fills the DefaultConstructorMarker slot.
            return constructorRef.newInstance(recommendComment, latestComment, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.latestComment)
        writer.endObject()
    }
}
