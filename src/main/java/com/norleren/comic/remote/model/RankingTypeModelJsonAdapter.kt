/*
 * Converts RankingTypeModel to and from JSON with two required string keys, type and name, which
 * share one String adapter. Unlike the ranked-book adapter, neither field has a default. Values
 * are held in nullable locals, and the model is built only after the object closes.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 排行榜类型模型 JSON适配器
 */
class RankingTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTypeModel>() {
    private val options = JsonReader.Options.of("type", "name")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): RankingTypeModel {
        var type: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, which differs from an absent key, since that is
                // caught only after endObject.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which throws here as a missing
        // property; for example, {"type":"hot"} fails on name.
        return RankingTypeModel(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingTypeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RankingTypeModel)"
    }
}
