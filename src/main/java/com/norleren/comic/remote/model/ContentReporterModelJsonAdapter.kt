/*
 * Maps ContentReporterModel to and from a flat JSON object with the keys book_id, chapter_id and
 * type. fromJson skips unknown keys and collects the three values in local variables. It then
 * builds the model only if all three keys were present with non-null values, and otherwise throws.
 * toJson writes the same three keys back in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentReporterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContentReporterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id", "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): ContentReporterModel {
        reader.beginObject()
        // null here means the key has not been seen yet, which is how the missing-property checks
        // after the loop detect absent keys, since the class has no defaults to fall back on.
        var bookId: Int? = null
        var chapterId: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws at once, while an absent key is caught
                // later by missingProperty, so the two failures give different errors; a repeated
                // key keeps its last value.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                        reader)
                1 -> chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                        "chapter_id", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        val result = ContentReporterModel(
                bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                chapterId = chapterId ?: throw Util.missingProperty("chapterId", "chapter_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader))
        return result
    }

    /**
     * A null model throws instead of writing JSON null; wrap the adapter with nullSafe() when a
     * null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: ContentReporterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentReporterModel)"
}
