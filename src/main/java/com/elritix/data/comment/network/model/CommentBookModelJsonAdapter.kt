/*
 * Converts `CommentBookModel` to and from JSON. `fromJson` reads keys in any order, ignores
 * unknown ones and tracks the fields it saw in a bitmask. It calls the plain constructor when all
 * six were present. Otherwise it calls Kotlin's defaulting constructor, found once through
 * reflection and then cached. `toJson` always writes all six keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * `selectName` returns a key's index in this list, so the order here must match the `when`
     * branches 0 to 5 in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name", "book_status", "class_name", "book_words", "book_cover")
    /**
     * One `Int` adapter serves book_id, book_status and book_words alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    /**
     * Holds the reflected defaulting constructor; it is looked up on the first partial object and
     * reused after that.
     */
    @Volatile private var constructorRef: Constructor<CommentBookModel>? = null

    override fun fromJson(reader: JsonReader): CommentBookModel {
        var bookId = 0
        var bookName: String? = null
        var bookStatus = 0
        var className: String? = null
        var bookWords = 0
        var cover: ImageModel? = null
        reader.beginObject()
        // Starts with every bit set, and each field that is read clears its own bit (book_id bit 0
        // up to book_cover bit 5). With all six keys present the result is -1 with the low six
        // bits cleared, which is -64.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected for non-null fields. If a key appears
                    // twice, the later value overwrites the earlier one.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookWords", "book_words", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // A null cover is accepted as is, unlike the other five fields.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Keys that are not in `options` are skipped together with their values,
                    // whatever their shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed.
        if (mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            return CommentBookModel(
                bookId = bookId,
                bookName = bookName as String,
                bookStatus = bookStatus,
                className = className as String,
                bookWords = bookWords,
                cover = cover
            )
        }
        // The defaulting constructor takes the mask and a marker after the six values, and each
        // set bit makes it use that parameter's default. For example, without book_cover the mask
        // is -1 with bits 0–4 cleared, which is -32, so cover defaults to null. A missing
        // book_name arrives as null and is replaced by "".
        val constructor: Constructor<CommentBookModel> = constructorRef ?: CommentBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return constructor.newInstance(bookId, bookName, bookStatus, className, bookWords, cover, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentBookModel)"

    override fun toJson(writer: JsonWriter, value_: CommentBookModel?) {
        // A null model is rejected here; wrapping the adapter with `nullSafe()` is what allows
        // null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}
