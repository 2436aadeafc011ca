/*
 * Converts BookIdModel to and from a JSON object that holds a single book_id integer, skipping any
 * other keys while reading.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookIdModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookIdModel>() {

    private val options : JsonReader.Options = JsonReader.Options.of("book_id")

    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    override fun fromJson(reader : JsonReader) : BookIdModel? {
        reader.beginObject()
        // The local stays null until book_id is read, so an absent key can be told apart from any
        // number, including zero.
        var bookId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for book_id throws here rather than leaving the local unset.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without book_id no model is built, and the missing-property error names both bookId and
        // book_id.
        return BookIdModel(bookId ?: throw Util.missingProperty("bookId", "book_id", reader))
    }

    override fun toJson(writer : JsonWriter, value : BookIdModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.endObject()
    }

    override fun toString() : String = ("GeneratedJsonAdapter(BookIdModel)")
}
