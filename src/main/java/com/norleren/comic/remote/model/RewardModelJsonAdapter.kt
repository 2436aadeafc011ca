/*
 * Reads and writes RewardModel as a JSON object with book_id and coin, both ints handled by the
 * Int adapter from the given Moshi instance. Missing keys, JSON nulls and a null model all throw,
 * while other keys are skipped and written output always holds exactly these two keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardModel>() {

    private val options = JsonReader.Options.of("book_id", "coin")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(),
        "bookId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardModel)"
    }

    override fun fromJson(reader: JsonReader): RewardModel {
        reader.beginObject()
        // Nullable holders tell an absent key apart from one that was read, since the constructor
        // has no defaults to fall back on.
        var bookId: Int? = null
        var coin: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                    "book_id", reader)
                1 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                    "coin", reader)
            }
        }
        reader.endObject()
        // Only after the object closes is a never-seen key reported, naming both property and JSON
        // key; for example, {"coin":5} fails on bookId.
        return RewardModel(
            bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.endObject()
    }
}
