/*
 * Converts PostCommentModel to and from a JSON object whose keys comment_target, chapter_id,
 * comment_type and comment_content map to bookId, chapterId, type and content. Writing always
 * emits all four keys in that order. Reading fills local variables and clears one bit of mask0 for
 * each known key it finds. It then calls the public constructor when all four keys arrived.
 * Otherwise it calls the Kotlin default-argument constructor, which it finds by reflection once
 * and caches in constructorRef.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentModel>() {
    /**
     * Key order here fixes the indexes selectName returns, and the when branches in fromJson rely
     * on them: 0 is comment_target and 3 is comment_content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_target", "chapter_id",
            "comment_type", "comment_content")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")
    @Volatile
    private var constructorRef: Constructor<PostCommentModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostCommentModel)"

    override fun toJson(writer: JsonWriter, value_: PostCommentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostCommentModel {
        // Starts with every bit set, and each key read clears its own bit, so any bit still set
        // marks an argument the constructor must fill with its default.
        var mask0 = -1
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var type: Int? = 0
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                  // A JSON null here throws instead of storing null; a repeated key overwrites the
                  // earlier value and clears the same bit again.
                  bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                      "comment_target", reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                  chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                      "chapter_id", reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                  type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                      "comment_type", reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                  content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                      "comment_content", reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only the low four bits are cleared when every key arrived. With comment_type missing,
        // for example, bit 2 stays set, mask0 is 0xfffffff4, and the reflective branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters present, we can take the fast path with direct function call.
            return PostCommentModel(
                    bookId!!, chapterId!!, type!!, content as String)
        } else {
            // We use reflection since not all parameters are present
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor that takes the four values, then the Int
                // mask, then the marker type; it applies PostCommentModel's declared default to
                // each parameter whose mask bit is still set.
                localConstructor = PostCommentModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                                    Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                        bookId,
                        chapterId,
                        type,
                        content,
                        mask0,
                        /* DefaultConstructorMarker */ null)
        }
    }
}
