/*
 * Maps JSON objects with channel_id and name strings to DiscoverChannelModel and back. fromJson
 * clears one mask bit for each known key it finds. With both keys found the plain constructor
 * runs; otherwise the cached reflective default-argument constructor receives the mask and
 * substitutes the empty-string default for each missing key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscoverChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id",
        "name")

    /**
     * One String adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelId")

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelModel>? = null

    override fun fromJson(reader: JsonReader): DiscoverChannelModel {
        var channelId: String? = null
        var name: String? = null
        // Bit 0 is channel_id and bit 1 is name; reading both gives -1 and -2 and -3 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that is present but null throws rather than becoming the
                    // empty-string default.
                    channelId = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("channelId", "channel_id", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            DiscoverChannelModel(
                channelId = channelId as String,
                name = name as String
            )
        } else {
            // Some properties were absent; the synthetic constructor fills in their defaults.
            val constructorRef =
                this.constructorRef ?: DiscoverChannelModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // For example, with only name present mask0 is -3, so bit 0 stays set and the null
            // channelId is replaced by the empty default.
            constructorRef.newInstance(channelId, name, mask0, null)
        }
    }

    /**
     * Both keys are always written, even when their values are empty.
     */
    override fun toJson(writer: JsonWriter, value_: DiscoverChannelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverChannelModel)"
}
