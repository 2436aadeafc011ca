/*
 * Converts BookAndExtensionModel to and from a JSON object holding nested book and extension
 * objects, each handled by the adapter Moshi supplies for its type. Neither property has a
 * default, so reading needs no bit mask or reflective constructor. It collects both values, then
 * either throws or calls the primary constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class BookAndExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookAndExtensionModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("book", "extension")

    private val bookModelAdapter: JsonAdapter<BookModel> =
        moshi.adapter(BookModel::class.java, emptySet(), "book")

    private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
        moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

    override fun fromJson(reader: JsonReader): BookAndExtensionModel {
        var bookValue: BookModel? = null
        var extensionValue: BookExtensionModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; 0 is book, 1 is extension and -1 is anything else,
            // which is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookValue = bookModelAdapter.fromJson(reader)
                    // A key that is present but null fails here, before the missing-key checks
                    // run.
                    if (bookValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "book",
                            "book", reader
                        )
                    }
                }
                1 -> {
                    extensionValue = bookExtensionModelAdapter.fromJson(reader)
                    if (extensionValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "extension", "extension", reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // Absent keys are reported only after the whole object is consumed, book first, so an
        // object lacking both reports only book.
        if (bookValue == null) {
            throw MoshiUtil.missingProperty("book", "book", reader)
        } else if (extensionValue == null) {
            throw MoshiUtil.missingProperty("extension", "extension", reader)
        } else {
            return BookAndExtensionModel(
                bookValue,
                extensionValue
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookAndExtensionModel?) {
        // Null models must go through a nullSafe wrapper; this adapter itself rejects them.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Output always writes book then extension, whatever order the input used.
        writer.beginObject()
        writer.name("book")
        bookModelAdapter.toJson(writer, value_.book)
        writer.name("extension")
        bookExtensionModelAdapter.toJson(writer, value_.extension)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookAndExtensionModel)"
    }
}
