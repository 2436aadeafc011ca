/*
 * Converts `CommentChapterModel` to and from JSON, following the same bitmask scheme as the book
 * adapter. `fromJson` clears one bit per key it reads and skips unknown keys. It uses the direct
 * constructor when all three keys were present, and otherwise a cached reflected constructor that
 * fills in defaults. `toJson` writes chapter_id, book_id and chapter_title in that order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    /**
     * The indices 0, 1 and 2 returned by `selectName` select the matching branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "book_id", "chapter_title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Reflected defaulting constructor, looked up lazily and reused on later partial reads.
     */
    @Volatile private var constructorRef: Constructor<CommentChapterModel>? = null

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        var id = 0
        var bookId = 0
        var title: String? = null
        reader.beginObject()
        // The mask begins at -1; clearing bits 0, 1 and 2 for the three keys gives -8 when every
        // key is present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null title fails here instead of falling back to the
                    // empty-string default.
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return CommentChapterModel(
                id = id,
                bookId = bookId,
                title = title as String
            )
        }
        // For example, when chapter_title is absent the mask is -1 with bits 0 and 1 cleared,
        // which is -4. Bit 2 stays set, so the constructor substitutes "" for the null title.
        val constructor: Constructor<CommentChapterModel> = constructorRef ?: CommentChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return constructor.newInstance(id, bookId, title, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentChapterModel)"

    override fun toJson(writer: JsonWriter, value_: CommentChapterModel?) {
        // Null models cannot be written unless the adapter is wrapped with `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
