/*
 * Converts DownloadItemModel to and from JSON objects with the keys book_id, chapter_id, size and
 * url_list. fromJson reads the fields in any order into locals and uses a bit mask to record
 * whether the defaulted size field appeared. It then builds the model through the plain
 * constructor, or, when size was absent, through a cached reflective constructor that applies the
 * Kotlin default. toJson always writes all four keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadItemModel>() {

    /**
     * The order here fixes the indices selectName returns: 0 for book_id, 1 for chapter_id, 2 for
     * size, 3 for url_list, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "size", "url_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "urls")

    /**
     * The default path fills this on first use; concurrent readers may each look the constructor
     * up before one assignment wins.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadItemModel>? = null

    override fun fromJson(reader: JsonReader): DownloadItemModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var urls: Array<String>? = null
        var size: Int = 0
        // Bit 2 (0x4) set means size was absent and the constructor should use its default; every
        // other bit stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit JSON null raises unexpectedNull here; an absent key fails later
                    // with missingProperty instead.
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                }
                2 -> {
                    size = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                    // Clearing bit 2 turns -1 into 0xfffffffb, the value checked after the loop.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    urls = arrayOfStringAdapter.fromJson(reader)
                    if (urls == null) {
                        throw Util.unexpectedNull("urls", "url_list", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "size":5 present, the mask is 0xfffffffb and the plain constructor runs.
        // Without size it stays -1, which selects the reflective path, so size falls back to its
        // declared default of 0.
        return if (mask0 == 0xfffffffb.toInt()) {
            DownloadItemModel(bookId ?: throw Util.missingProperty("bookId", "book_id",
                    reader),
                    chapterId ?: throw Util.missingProperty("chapterId", "chapter_id",
                            reader),
                    size = size,
                    urls = urls ?: throw Util.missingProperty("urls", "url_list", reader))
        } else {
            val localConstructor: Constructor<DownloadItemModel>? = this.constructorRef
            // The synthetic constructor takes the four fields, then the mask and a
            // DefaultConstructorMarker slot, matching the parameter types listed here.
            val constructorCg = localConstructor
                    ?: DownloadItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Array<String>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The local size is passed but ignored while its mask bit is set; null fills the
            // marker argument.
            constructorCg.newInstance(bookId ?: throw Util.missingProperty("bookId", "book_id",
                    reader),
                    chapterId ?: throw Util.missingProperty("chapterId", "chapter_id",
                            reader),
                    size,
                    urls ?: throw Util.missingProperty("urls", "url_list", reader),
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("url_list")
        arrayOfStringAdapter.toJson(writer, value_.urls)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DownloadItemModel").append(')')
    }
}
