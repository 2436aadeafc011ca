/*
 * Converts ChannelModel objects to and from JSON with Moshi. Keys are matched by index against
 * options and decoded through a shared String or Int delegate. Each key read is recorded by
 * clearing its bit in a mask. A complete object goes straight to the primary constructor, while a
 * partial one goes through the reflectively found defaults constructor, which is cached after the
 * first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class ChannelModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelModel>() {
    /**
     * Index order, from app_link at 0 to img at 3, matches the bit each fromJson branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("app_link", "channel_id", "channel_name", "img")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appLink")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "channelId")

    /**
     * Filled on the first partial object and then reused; volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelModel>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ChannelModel").append(')') }

    override fun fromJson(reader: JsonReader): ChannelModel {
        // These initial values reach the constructor only for absent keys, where their set mask
        // bit makes it use defaults instead.
        var appLink: String? = null
        var channelId: Int? = 0
        var channelName: String? = null
        var img: String? = null
        // Each cleared bit marks a field read from JSON; unset bits fall back to constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appLink",
                            "app_link", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw unexpectedNull("channelId",
                            "channel_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("channelName",
                            "channel_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    img = stringAdapter.fromJson(reader) ?: throw unexpectedNull("img",
                            "img", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unrecognised keys are consumed in full so parsing continues cleanly with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four cleared low bits give 0xfffffff0; JSON with only app_link and img leaves bits 1 and
        // 2 set, mask 0xfffffff6, so defaults fill channelId and channelName.
        return if (mask == 0xfffffff0.toInt()) {
            ChannelModel(
                appLink = appLink!!,
                channelId = channelId!!,
                channelName = channelName!!,
                img = img!!
            )
        } else {
            // The argument types are the four properties in order, then the Int mask and the
            // marker type; the result is stored for later calls.
            val localConstructor: Constructor<ChannelModel> = this.constructorRef ?: ChannelModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it
				}
          localConstructor.newInstance(appLink, channelId, channelName, img, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelModel?) {
        // A null value throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written every time, in options order.
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)

        writer.endObject()
    }
}
