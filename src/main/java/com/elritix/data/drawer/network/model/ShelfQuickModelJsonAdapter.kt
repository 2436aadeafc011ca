/*
 * Converts ShelfQuickModel to and from a JSON object with eleven keys, using one Moshi adapter per
 * value type. fromJson reads keys in any order, stores each value in a local, and clears that
 * key's bit in mask0. After the object ends, the mask decides the path: the plain constructor when
 * every key was read, or otherwise a cached reflective constructor that takes the mask and
 * supplies defaults for the missing properties. toJson writes all eleven keys in a fixed order and
 * leaves displayTime out of the JSON in both directions.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShelfQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickModel?>() {
    @Volatile
    private var constructorRef: Constructor<ShelfQuickModel>? = null

    /**
     * The index of a key here is also its bit position in mask0: index n clears bit 1 shl n, so
     * "confirm_rect" at 10 clears 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "image", "url", "start_time", "end_time", "pop_position", "icon",
        "cancel_rect", "confirm_rect"
    )

    /**
     * Shared by id and popPosition; the name passed is that of the first property using it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One adapter serves title, desc, image, url and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")

    /**
     * Serves both cancelRectF and confirmRectF.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter(FloatArray::class.java, emptySet(), "cancelRectF")

    override fun fromJson(reader: JsonReader): ShelfQuickModel {
        // These starting values never reach the model unread, because the constructor replaces
        // every property whose bit is still set with its default.
        var id: Int? = 0
        reader.beginObject()
        var title: String? = null
        // Each set bit marks a property not read yet, so the constructor default is used for it
        var mask0 = -1
        var popPosition: Int? = 0
        var desc: String? = null
        var image: String? = null
        var url: String? = null
        var icon: String? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any known key throws the exception built by
                    // Util.unexpectedNull, which names the property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    popPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    cancelRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    confirmRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low 11 bits (0x7FF) cleared, so this holds only when all eleven
        // keys were read; repeated keys clear the same bit again and change nothing.
        if (mask0 == -2048) {
            // displayTime is not passed, so it takes its default.
            return ShelfQuickModel(
                id = id as Int,
                title = title as String,
                desc = desc as String,
                image = image as String,
                url = url as String,
                startTime = startTime as Long,
                endTime = endTime as Long,
                popPosition = popPosition as Int,
                icon = icon as String,
                cancelRectF = cancelRectF as FloatArray,
                confirmRectF = confirmRectF as FloatArray
            )
        } else {
            // The 14 parameter types are the 11 JSON properties, displayTime, the int mask, and
            // the marker type that sets this constructor apart from the public one.
            val localConstructor = this.constructorRef
                ?: ShelfQuickModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    FloatArray::class.java,
                    FloatArray::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The 0L fills the displayTime slot, but its bit 0x800 is never cleared, so the
            // default is always used. For example, JSON with only "id" and "title" gives mask0 -4,
            // and the other nine properties get their defaults.
            return localConstructor.newInstance(
                id, title, desc, image, url, startTime, endTime, popPosition, icon, cancelRectF, confirmRectF,
                0L, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShelfQuickModel?) {
        // Nullable writes need the adapter wrapped by nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property except displayTime is written on each call, even when it still holds its
        // default.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value_.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value_.confirmRectF)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ShelfQuickModel)") }
}
