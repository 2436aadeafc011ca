/*
 * Converts AvatarModel to and from a JSON object with a single url key. fromJson skips unknown
 * keys and throws on a JSON null url. It throws missingProperty if url never appears, then calls
 * the constructor directly; there is no default mask or reflection path. toJson writes url through
 * the shared String adapter.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): AvatarModel {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"a","size":3} skips size and yields AvatarModel(url = "a"), while an
        // empty object throws missingProperty.
        return AvatarModel(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(AvatarModel)", with 39 as the builder's initial capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AvatarModel").append(')')
    }
}
