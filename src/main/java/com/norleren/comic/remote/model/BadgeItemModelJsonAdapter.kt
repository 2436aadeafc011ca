/*
 * Reads and writes BadgeItemModel as a JSON object with the keys show, message, multiparty and
 * unread_num. fromJson walks the object's keys, decodes each known one through a shared per-type
 * adapter, clears that key's bit in a mask, and skips any other key. When all four keys were seen,
 * it calls the primary constructor directly. Otherwise it uses Kotlin's default-argument
 * constructor, looked up once by reflection and cached, so absent properties take their declared
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadgeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItemModel>() {
    /**
     * Cached default-argument constructor. It is volatile so a lookup made on one thread is seen
     * by others; racing threads may each look it up, and the last write stands.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson.
     */
    private val options =
        JsonReader.Options.of("show", "message", "multiparty", "unread_num")
    /**
     * Serves both show and multiparty.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "unreadNum")

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        reader.beginObject()
        // These starting values matter only on the direct-constructor path; on the defaults path,
        // the argument for any key whose bit is still set is replaced by its default.
        var show: Boolean = false
        var message: String? = null
        var multiparty: Boolean = false
        var unreadNum: Int = 0
        // Each property read clears its bit; the rest are filled by the default constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    multiparty = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "multiparty", "multiparty",
                            reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unreadNum", "unread_num", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its four low bits cleared, meaning every key was read. With only show and
        // message present, the mask is -1 & ~1 & ~2 = -4, so the defaults path runs.
        if (mask0 == -16) {
            return BadgeItemModel(
                show = show,
                message = message as String,
                multiparty = multiparty,
                unreadNum = unreadNum
            )
        }
        // The parameters are the four properties, then the Int mask and the marker type that the
        // default-argument constructor takes.
        val localConstructor: Constructor<BadgeItemModel> = this.constructorRef
            ?: BadgeItemModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // null fills the marker slot, and the mask tells the constructor which arguments to
        // replace with defaults.
        return localConstructor.newInstance(
            show,
            message,
            multiparty,
            unreadNum,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value_.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value_.unreadNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgeItemModel)"
}
