/*
 * Converts DownloadRequestModel to and from a JSON object with book_id and chapter_id keys.
 * fromJson collects both fields in any order, skipping unknown names, and throws if either is null
 * or missing; toJson writes both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadRequestModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadRequestModel>() {

    /**
     * selectName returns 0 for book_id, 1 for chapter_id and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    /**
     * The chapter_id value is a JSON array of integers, decoded into an IntArray.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "chapterIds")

    override fun fromJson(reader: JsonReader): DownloadRequestModel {
        var bookId: Int? = null
        var chapterIds: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // A literal null fails immediately; an absent key is reported after the loop
                    // by missingProperty.
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                }
                1 -> {
                    chapterIds = intArrayAdapter.fromJson(reader)
                    if (chapterIds == null) {
                        throw Util.unexpectedNull("chapterIds", "chapter_id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together consume the unknown name and its value so
                    // the loop moves on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required because the constructor declares no defaults, so either missing
        // key throws here.
        return DownloadRequestModel(bookId ?: throw Util.missingProperty("bookId", "book_id",
                reader), chapterIds ?: throw Util.missingProperty("chapterIds", "chapter_id",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: DownloadRequestModel?) {
        // Only non-null values can be written; wrapping the adapter with nullSafe() handles
        // nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DownloadRequestModel").append(')')
    }
}
