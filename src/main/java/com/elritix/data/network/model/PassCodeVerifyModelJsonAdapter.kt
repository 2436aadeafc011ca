/*
 * Converts PassCodeVerifyModel to and from JSON under the keys book_id, deep_link and kol_id.
 * Because the model has a no-argument constructor and mutable properties, fromJson needs no mask
 * or reflection. It collects decoded values into nullable locals, builds an instance, then
 * overwrites only the properties whose keys were read. toJson always writes all three properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PassCodeVerifyModelJsonAdapter(moshi: Moshi) : JsonAdapter<PassCodeVerifyModel>() {

    /**
     * Each name's index selects the when branch that decodes it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "book_id", "deep_link", "kol_id"
    )

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deepLink")

    override fun toString(): String = "GeneratedJsonAdapter(PassCodeVerifyModel)"

    override fun fromJson(reader: JsonReader): PassCodeVerifyModel {
        // Null here means the key was absent, since an explicit JSON null throws in its branch
        // below.
        var bookId: Int? = null
        var deepLink: String? = null
        var kolId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                }
                1 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    }
                }
                2 -> {
                    kolId = intAdapter.fromJson(reader)
                    if (kolId == null) {
                        throw MoshiUtil.unexpectedNull("kolId", "kol_id", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The new instance supplies the defaults. Each elvis keeps the default when the key was
        // missing, so {"book_id":5} yields bookId 5, deepLink "" and kolId 0.
        val result = PassCodeVerifyModel()
        result.bookId = bookId ?: result.bookId
        result.deepLink = deepLink ?: result.deepLink
        result.kolId = kolId ?: result.kolId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PassCodeVerifyModel?) {
        // Nullable input is rejected, so callers must wrap this adapter to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("kol_id")
        intAdapter.toJson(writer, value_.kolId)
        writer.endObject()
    }
}
