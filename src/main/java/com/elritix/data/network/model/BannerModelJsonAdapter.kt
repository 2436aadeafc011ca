/*
 * Reads and writes BannerModel as a JSON object keyed by the names in options. fromJson walks the
 * object's entries and dispatches each key by its index in options to the shared String or Int
 * adapter. It builds the model once the object ends. A missing key keeps the data class default,
 * but an explicit JSON null throws. toJson always emits all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
    /**
     * Order matters here, because selectName returns a key's position in this list and the when
     * branches in fromJson match on that number.
     */
    private val options = JsonReader.Options.of("banner_id", "cover", "type", "book_id", "url", "desc", "pop_position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): BannerModel {
        // These start values match BannerModel's defaults, so {"banner_id":"7","x":1} yields
        // bannerId "7", bookId 0 and empty strings for the other properties.
        var bannerId: String = ""
        var cover: String = ""
        var type: String = ""
        var bookId: Int = 0
        var url: String = ""
        var desc: String = ""
        var popPosition: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value is rejected instead of falling back to
                // the default.
                0 -> bannerId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bannerId", "banner_id", reader)
                1 -> cover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cover", "cover", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                3 -> bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
                5 -> desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                6 -> popPosition = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("popPosition", "pop_position", reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value must be consumed so
                    // the reader lands on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerModel(
            bannerId = bannerId,
            cover = cover,
            type = type,
            bookId = bookId,
            url = url,
            desc = desc,
            popPosition = popPosition
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerModel?) {
        // A null model cannot be written directly, so callers must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value.bannerId)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerModel)"
}
