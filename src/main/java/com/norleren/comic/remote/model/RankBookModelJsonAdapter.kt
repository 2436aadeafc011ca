/*
 * Converts RankBookModel to and from JSON by matching its eight keys against a prebuilt option
 * table, handing each value to an Int, String or ImageModel adapter taken once from the Moshi
 * instance. Reading fills local variables that start at the model's defaults and builds the model
 * only after the whole object has been read. Keys that are absent keep their defaults, and unknown
 * keys are skipped. Writing puts out all eight keys in one fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 排行书籍模型 JSON适配器
 */
class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {
    /**
     * selectName returns indices in this order, so book_id is 0 and book_cover is 7; if these
     * names are reordered, the when branches below must be renumbered to match.
     */
    private val options = JsonReader.Options.of("book_id", "section_id", "book_name",
        "book_words", "book_status", "book_intro",
        "class_name", "book_cover")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "bookId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter = moshi.adapter<ImageModel>(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): RankBookModel {
        // Missing fields keep the model's constructor defaults
        var bookId = 0
        var sectionId = 0
        var name = ""
        var wordCount = 0
        var bookStatus = 1
        var intro = ""
        var category = ""
        var bookCover: ImageModel? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for an Int or String field throws instead of falling back
                // to the default; only an absent key gets the default.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
                3 -> wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                4 -> bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                5 -> intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                6 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "class_name", reader)
                // There is no null check here: whatever the cover adapter returns, null included,
                // is stored.
                7 -> bookCover = nullableImageModelAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a name outside the options without consuming it,
                    // so the name and its value must both be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RankBookModel(bookId, sectionId, name, wordCount, bookStatus, intro, category, bookCover)
    }

    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RankBookModel)"
    }
}
