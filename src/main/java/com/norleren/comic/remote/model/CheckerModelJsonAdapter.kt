/*
 * Parses and writes CheckerModel, whose single exists flag is required. fromJson skips any other
 * key and throws if exists is null in the JSON or absent from the object, so it needs no default
 * path or reflective constructor. toJson writes the one key back.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exists")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "exists")

    override fun fromJson(reader: JsonReader): CheckerModel {
        reader.beginObject()
        // Stays null until the exists key is read, which is how a missing key is detected after
        // the loop.
        var exists: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exists = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exists", "exists", reader)
                -1 -> {
                    // Skipping unknown keys keeps parsing going when the response carries extra
                    // fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckerModel(
                exists ?: throw Util.missingProperty("exists", "exists", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckerModel)"
}
