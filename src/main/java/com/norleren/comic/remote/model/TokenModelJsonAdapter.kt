/*
 * Converts TokenModel to and from JSON with Moshi. fromJson reads refresh_token and access_token
 * through one String adapter, skips other keys and builds the model only when both were read;
 * toJson writes both back in that order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TokenModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "access_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    override fun fromJson(reader: JsonReader): TokenModel {
        // Null here means not yet read; with no defaults on the model, no bitmask or defaults
        // constructor is needed.
        var refreshToken: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws here, before the missing-property check
                // below can run.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws here; if both are absent, the refresh_token error
        // comes first since the arguments are evaluated in order.
        return TokenModel(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TokenModel").append(')')
    }
}
