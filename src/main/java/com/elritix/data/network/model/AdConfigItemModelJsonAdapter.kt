/*
 * Converts AdConfigItemModel to and from JSON with the keys id, display, refresh_time, ad_id and
 * type, in the same way as the ActTabModel adapter. fromJson stores each value it reads in a local
 * variable and clears one mask bit per key. It then builds the model either directly or through a
 * cached defaults constructor, so absent keys take the model's defaults. toJson writes the keys in
 * the same fixed order and hands some of the writes to helper calls.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {

    /**
     * Cached after the first lookup; its parameter list mirrors the constructor's, plus an int
     * mask and a marker.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "display", "refresh_time", "ad_id", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by display and type, which are both primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(), "display")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType ?: Long::class.java, emptySet(), "refreshTime")

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var id: String? = null
        var display: Int = 0
        var refreshTime: Long = 0L
        var adId: String? = null
        // Starts at 0, not the model's default of 1; when the type key is absent, the defaults
        // constructor supplies 1 instead.
        var type: Int = 0
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // then skipped. A JSON null for any known key throws rather than falling back to a
            // default.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    display = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("display", "display", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    refreshTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("refreshTime", "refresh_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    adId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("adId", "ad_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Clearing all five bits leaves -32, so every local holds a value that was read and the
        // casts of id and adId succeed.
        if (mask == -32) {
            return AdConfigItemModel(
                id = id as String,
                display = display,
                refreshTime = refreshTime,
                adId = adId as String,
                type = type
            )
        }
        // Missing fields fall back to the model's defaults through its synthetic constructor.
        val constructor = constructorRef ?: AdConfigItemModel::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: JSON with every key except type clears bits 1, 2, 4 and 8, giving mask -16. Bit
        // 16 stays set, so the constructor uses type = 1.
        return constructor.newInstance(id, display, refreshTime, adId, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("display")
        // The keys refresh_time and ad_id are passed to the helper calls along with the preceding
        // values rather than written with writer.name here.
        l_2.writeValueAndName(value.display, intAdapter, writer, "refresh_time")
        JsonWriteHelper.writeLongThenName(value.refreshTime, longAdapter, writer, "ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("type")
        l_2.writeValueAndEndObject(value.type, intAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdConfigItemModel)"
}
