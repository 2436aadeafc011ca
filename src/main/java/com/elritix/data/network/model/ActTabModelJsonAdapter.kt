/*
 * Converts ActTabModel to and from JSON objects with the keys type, event_type, name, start_time
 * and end_time. fromJson reads the keys in any order through the options table and stores each
 * value in a local variable. It also clears one bit of a mask for each key it reads. When all five
 * keys were read, it calls the normal constructor; otherwise it calls a defaults constructor found
 * by reflection, which is cached in constructorRef. toJson writes the same five keys in a fixed
 * order using the shared string and long adapters.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActTabModel>() {

    /**
     * Filled on the first object that lacks a key; concurrent first calls may each look it up, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ActTabModel>? = null

    /**
     * The index of each key here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "event_type", "name", "start_time", "end_time")

    /**
     * One adapter serves all three string fields; Moshi uses the name passed in when it reports a
     * failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType ?: Long::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): ActTabModel {
        var type: String? = null
        var actType: String? = null
        var name: String? = null
        // Primitives start at 0 as placeholders; if the key is absent, the defaults constructor
        // ignores this value and uses the model's default.
        var startTime: Long = 0L
        var endTime: Long = 0L
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit is already cleared. Unknown
            // keys give -1 and are skipped along with their values. A JSON null for a known key
            // throws.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    actType = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("actType", "event_type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -32 is -1 with its five low bits cleared, so this holds only when every key was read,
        // and the casts below cannot fail.
        if (mask == -32) {
            return ActTabModel(
                type = type as String,
                actType = actType as String,
                name = name as String,
                startTime = startTime,
                endTime = endTime
            )
        }
        // Missing fields fall back to the model's defaults through its synthetic constructor.
        val constructor = constructorRef ?: ActTabModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // A set bit tells the constructor to use the default for that parameter; for example, if
        // only name is missing, bits 1, 2, 8 and 16 are cleared, giving mask -28 with bit 4 still
        // set. The trailing null fills the marker parameter.
        return constructor.newInstance(type, actType, name, startTime, endTime, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ActTabModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("event_type")
        stringAdapter.toJson(writer, value.actType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start_time")
        // The key end_time is passed to the helper along with the start time, and the next line
        // writes only its value.
        JsonWriteHelper.writeLongThenName(value.startTime, longAdapter, writer, "end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActTabModel)"
}
