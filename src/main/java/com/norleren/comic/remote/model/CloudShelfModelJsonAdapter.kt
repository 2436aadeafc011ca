/*
 * Converts between JSON objects and CloudShelfModel with Moshi, mapping seven snake_case keys to
 * the model's constructor parameters. fromJson accepts keys in any order and rejects explicit
 * nulls for every key except book_cover. It also records in a bit mask which keys appeared. If
 * every key was present it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor, found by reflection and cached in constructorRef, so absent keys take the
 * model's declared defaults. toJson writes all seven keys in a fixed order, using the same three
 * delegate adapters obtained from the Moshi instance.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CloudShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudShelfModel>() {
    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches and
     * mask bit positions in fromJson depend on those indices, so reordering keys means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "fav_time",
            "book_name", "book_update", "last_chapter_id", "last_chapter_title", "book_cover")

    /**
     * A single Int adapter serves all four numeric fields; the trailing name is the property name
     * Moshi reports in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bookName")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CloudShelfModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // Int locals start at 0 rather than null because they are passed as placeholders to the
        // defaults constructor, which ignores any argument whose mask bit is still set.
        var bookId: Int? = 0
        var favTime: Int? = 0
        var bookName: String? = null
        var bookUpdate: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        // All 32 bits start set, and reading option i clears bit i, so a cleared bit means that
        // key arrived; a duplicate key overwrites the value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to stay aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        // An explicit JSON null throws an exception naming both the property and
                        // the key, instead of falling back to a default.
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 0))
                }
                1 -> {
                    favTime = intAdapter.fromJson(reader)
                    if (favTime == null) {
                        throw Util.unexpectedNull("favTime", "fav_time", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 1))
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 2))
                }
                3 -> {
                    bookUpdate = intAdapter.fromJson(reader)
                    if (bookUpdate == null) {
                        throw Util.unexpectedNull("bookUpdate", "book_update", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 3))
                }
                4 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 4))
                }
                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    }
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 5))
                }
                6 -> {
                    // Unlike the other keys, a null cover is accepted and stored, and it still
                    // clears bit 6, so the null overrides any declared default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor (1 shl 6))
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 has exactly the low seven bits clear, meaning all keys arrived; for example,
        // reading only book_id and book_name leaves mask0 at 0xFFFFFFFA, which takes the
        // reflective path.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // Every field was read, so the primary constructor is called directly
            @Suppress("UNCHECKED_CAST")
            return CloudShelfModel(
                 bookId = bookId as Int,
                 favTime = favTime as Int,
                 bookName = bookName as String,
                 bookUpdate = bookUpdate as Int,
                 lastChapterId = lastChapterId as Int,
                 lastChapterTitle = lastChapterTitle as String,
                 cover = cover)
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val constructorRef = this.constructorRef ?:
            CloudShelfModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // After the first store, later decodes reuse this constructor; concurrent first
                // decodes may each perform the lookup before one of them stores it.
                this.constructorRef = it
            }
            // The mask's still-set bits tell the synthetic constructor which parameters get
            // defaults; the trailing null fills the DefaultConstructorMarker slot.
            return constructorRef.newInstance(bookId, favTime, bookName, bookUpdate, lastChapterId,
                    lastChapterTitle, cover, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloudShelfModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally in options order, so the output always has seven
        // keys regardless of which ones were present when the object was decoded.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("fav_time")
        intAdapter.toJson(writer, value_.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_update")
        intAdapter.toJson(writer, value_.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}
