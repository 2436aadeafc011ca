/*
 * Reads and writes BalanceModel as a JSON object with the integer keys coin and premium, both
 * through one Int adapter. fromJson collects the keys into nullable locals, skipping unknown ones,
 * and builds the model only once the object is closed. toJson writes both keys in that order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {
    private val options = JsonReader.Options.of("coin", "premium")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")

    override fun fromJson(reader: JsonReader): BalanceModel {
        reader.beginObject()
        var coin: Int? = null
        var premium: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull, while an absent key throws
                // missingProperty below; a repeated key keeps its last value.
                0 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                1 -> premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BalanceModel(
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceModel?) {
        // A null model is rejected; callers wrap the adapter in nullSafe() to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("coin"); intAdapter.toJson(writer, value_.coin)
        writer.name("premium"); intAdapter.toJson(writer, value_.premium)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BalanceModel)"
}
