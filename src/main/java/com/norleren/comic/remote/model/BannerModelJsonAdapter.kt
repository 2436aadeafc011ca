/*
 * Reads and writes BannerModel as a JSON object with the keys book_id, type, url, cover and desc.
 * fromJson stores each known key's value in a nullable local and skips unknown keys along with
 * their values. After the object closes, it requires all five keys, so no property has a default.
 * toJson writes the same keys in the same order, putting the id property back under book_id.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
    /**
     * Index order here must match the when branches; index 0 is book_id, which fills the property
     * id.
     */
    private val options =
        JsonReader.Options.of("book_id", "type", "url", "cover", "desc")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One String adapter serves type, url, cover and desc.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): BannerModel {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var url: String? = null
        var cover: String? = null
        var desc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull naming both the property and the key, for
                // example id and book_id.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "book_id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> cover = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cover", "cover", reader)
                4 -> desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in this order throws missingProperty; an object lacking both url
        // and desc reports url.
        return BannerModel(
            id = id ?: throw Util.missingProperty("id", "book_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerModel?) {
        // Null models are refused; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerModel)"
}
