/*
 * Reads and writes ActQuickModel as a JSON object with the keys id, title, desc, image, action,
 * start_time and end_time. fromJson matches each key by its position in options and decodes it
 * through one shared adapter per value type. It then clears that position's bit in a mask.
 * Afterwards the mask decides whether the primary constructor can run or a cached reflective one
 * must fill Kotlin defaults for keys that never appeared. toJson writes all seven keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ActQuickModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActQuickModel>() {
    /**
     * A key's position here is both its case number in fromJson and its bit in mask0: id is bit 0
     * and end_time is bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "desc",
        "image",
        "action",
        "start_time",
        "end_time"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * One adapter serves all four String properties; the "title" name only labels its error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "startTime"
    )

    /**
     * Cached after the first reflective lookup; concurrent first calls may each look it up, and
     * the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ActQuickModel>? = null

    /**
     * The capacity 35 is the exact length of "GeneratedJsonAdapter(ActQuickModel)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActQuickModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ActQuickModel {
        // The primitive locals start at zero only so they can be passed on; while their bit is
        // still set, the defaults constructor ignores them.
        var id: Int = 0
        var title: String? = null
        var desc: String? = null
        var image: String? = null
        var action: String? = null
        var startTime: Long = 0L
        var endTime: Long = 0L
        reader.beginObject()
        // All 32 bits start set; for example, reading only id and title leaves 0xfffffffc, so bits
        // 2 to 6 still ask for defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a data exception naming property and key; a repeated key
                    // overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc",
                            "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action",
                            "action", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startTime",
                            "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime",
                            "end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were read: use the primary constructor, otherwise the one that fills defaults
        if (mask0 == 0xffffff80.toInt()) {
            // The casts hold because the mask equals 0xffffff80 only when all seven bits were
            // cleared, and each string was then set to a non-null value.
            return ActQuickModel(id, title as String, desc as String, image as String, action as String,
                    startTime, endTime)
        }
        // Any missing key leads here, including an empty object, which yields an instance made
        // only of defaults.
        val localConstructor: Constructor<ActQuickModel>? = this.constructorRef
        val constructorToUse =
            localConstructor ?: ActQuickModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 follows the seven values so the constructor knows which ones to replace with
        // defaults; the final null fills the marker parameter.
        return constructorToUse.newInstance(
            id,
            title,
            desc,
            image,
            action,
            startTime,
            endTime,
            mask0,
            null
        )
    }

    /**
     * Null input throws; every property is written, so defaults such as an empty title or a zero
     * start_time appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ActQuickModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
