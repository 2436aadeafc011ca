/*
 * Converts ThemeConfigModel to and from JSON through Moshi, with three delegate adapters fetched
 * once at construction. The string adapter serves title and image, the int adapter serves type,
 * and the long adapter serves both startTime and endTime. fromJson matches each key by its index
 * in the options table, skips unknown keys, and fills any absent field with the same value the
 * data class declares as its default. An explicit JSON null for a known key throws instead of
 * defaulting. toJson writes all five keys in the order of the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ThemeConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemeConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "background_type", "start_time", "end_time", "image_url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): ThemeConfigModel? {
        var title: String? = null
        var type: Int? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var image: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                // The error reports type as the property and background_type as the key it came
                // from.
                1 -> type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "type",
                    "background_type",
                    reader
                )

                2 -> startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "startTime",
                    "start_time",
                    reader
                )

                3 -> endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "endTime",
                    "end_time",
                    reader
                )

                4 -> image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "image",
                    "image_url",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These defaults mirror the constructor's, so {"title":"a","start_time":5} yields type 0,
        // endTime 0 and an empty image.
        return ThemeConfigModel(
            title = title ?: "",
            type = type ?: 0,
            startTime = startTime ?: 0,
            endTime = endTime ?: 0,
            image = image ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThemeConfigModel?) {
        // A null model is rejected; a caller that wants null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * Capacity 38 is 21 + 16 + 1, the exact length of the appended text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ThemeConfigModel").append(')')
    }
}
