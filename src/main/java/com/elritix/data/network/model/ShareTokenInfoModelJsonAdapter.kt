/*
 * Maps ShareTokenInfoModel to and from a JSON object with one string key, url. fromJson tracks
 * whether url was seen in a mask, calling the plain constructor if it was and a cached reflective
 * defaults constructor if not. toJson always writes the url key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShareTokenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTokenInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    @Volatile
    private var constructorRef: Constructor<ShareTokenInfoModel>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    override fun fromJson(reader: JsonReader): ShareTokenInfoModel {
        reader.beginObject()
        var url: String? = null
        // The mask stays -1 unless url is read, which sets it to 0xfffffffe with only bit 0
        // cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any name other than url is skipped along with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask still at -1 means url was absent, so the defaults constructor fills url with its
        // default, the empty string.
        return if (mask == 0xfffffffe.toInt()) {
            val result = ShareTokenInfoModel(
                    url = url as kotlin.String
            )
            result
        } else {
            // The lookup is by four-string-free signature: url, the int mask and the marker type.
            val constructorRef = this.constructorRef ?: ShareTokenInfoModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                    url,

                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareTokenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // Writing value.url here relies on the null check above.
        stringAdapter.toJson(writer, value!!.url)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 prefix characters, 19 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShareTokenInfoModel").append(')')
    }
}
