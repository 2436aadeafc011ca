/*
 * Converts between SplashModel and a JSON object with eight snake_case keys. fromJson seeds one
 * local per property, overwrites a local whenever its key appears, skips unknown keys and then
 * calls the constructor with every argument. Strings, the book id and the two times each go
 * through a shared delegate adapter of their type, fetched from Moshi once at construction. toJson
 * writes all eight keys in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Fields missing from the JSON keep the defaults of [SplashModel]; an explicit null fails.
 */
class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {
    /**
     * The position of each key in this list is the index that selectName returns, so it must stay
     * aligned with the eight when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "type",
        "book_id", "url", "desc", "start_time", "end_time", "image"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "title")

    /**
     * This adapter is used only for book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "bookId")

    /**
     * This adapter serves both start_time and end_time, so epoch-style values larger than Int can
     * be read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "startTime")

    override fun fromJson(reader: JsonReader): SplashModel {

        // These starting values repeat the constructor defaults of SplashModel. Because the
        // constructor always receives every argument, changing a default there has no effect here
        // unless this value changes as well.
        var title = ""
        var type = ""
        var bookId = 0
        var url = ""
        var desc = ""
        var startTime: Long = 0
        var endTime: Long = 0
        var image = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)

                // The error reports both the Kotlin name bookId and the JSON key book_id, so a
                // failure can be traced from either side.
                2 -> bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)

                3 -> url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)

                4 -> desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)

                // The value is read as a Long. For example, 1700000000000 fits here but would
                // overflow an Int.
                5 -> startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)

                6 -> endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)

                7 -> image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, so that the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required. For example, {"title":"A"} yields title A with every other property
        // at its starting value.
        return SplashModel(
            title = title,
            type = type,
            bookId = bookId,
            url = url,
            desc = desc,
            startTime = startTime,
            endTime = endTime,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        // A null model is rejected. The message names nullSafe as the way to allow null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, including properties left at their defaults, so the
        // output has the same shape every time.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SplashModel)"
}
