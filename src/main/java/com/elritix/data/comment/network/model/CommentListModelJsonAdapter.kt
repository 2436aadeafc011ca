/*
 * Converts CommentListModel to and from JSON with Moshi, using the keys "jx_list" and "zx_list".
 * Both keys are parsed and written through one shared List<CommentModel> adapter. When reading,
 * fromJson notes in a bitmask which keys appeared. If both were seen it uses the primary
 * constructor; otherwise it uses a Kotlin defaults constructor, found once by reflection and
 * cached. When writing, toJson emits both keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CommentListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentListModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is jx_list and 1 is
     * zx_list. selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")

    // Adapter for the parameterized type List<CommentModel>
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CommentModel::class.java,
            ),
            emptySet(),
            "recommendComment",
        )

    /**
     * Filled lazily the first time an object with a missing key is read; volatile so the cached
     * constructor is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun fromJson(reader: JsonReader): CommentListModel {
        var recommendComment: List<CommentModel>? = null
        var normalComment: List<CommentModel>? = null
        // One bit per property, cleared once the property was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the null is kept instead of
                    // being replaced by the default.
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    normalComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties present: call the primary constructor, else the defaults constructor
        return if (mask0 == -4) {
            CommentListModel(
                jxList = recommendComment,
                zxList = normalComment,
            )
        } else {
            val localConstructor: Constructor<CommentListModel> =
                this.constructorRef ?: CommentListModel::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only the synthetic defaults
            // constructor has.
            localConstructor.newInstance(
                recommendComment,
                normalComment,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentListModel?,
    ) {
        // Use nullSafe() on this adapter to write a null model.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("jx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.jxList)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.zxList)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("CommentListModel").append(')')
        }
}
