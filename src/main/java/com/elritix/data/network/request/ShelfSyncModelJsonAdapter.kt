/*
 * Converts ShelfSyncModel to and from a JSON object with the keys "save", "del" and "hidden".
 * fromJson accepts the keys in any order and records in the bit mask mask0 which of them appeared.
 * If all three were read, it calls the plain constructor. Otherwise it calls the Kotlin
 * default-arguments constructor, which it looks up by reflection once and caches in
 * constructorRef, so the class's own defaults fill the missing values. toJson always writes all
 * three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class ShelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfSyncModel?>() {
    /**
     * The position of each name in this list is the number selectName returns, so the order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("save", "del", "hidden")
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(
            IntArray::class.java, emptySet(),
            "save"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(),
            "hidden"
        )

    /**
     * Filled on first use. Two threads calling at once may both look the constructor up, but both
     * find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfSyncModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShelfSyncModel)"

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        var saveIds: IntArray? = null
        var deleteIds: IntArray? = null
        // Starts as 0 rather than null because the cached constructor takes a primitive int here.
        // A null would make newInstance fail even when the mask tells the constructor to ignore
        // this argument.
        var hidden: Int? = 0
        // With all bits set, every parameter still takes its default. Each key that is read clears
        // its own bit: save is bit 0, del is bit 1 and hidden is bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so the property
                    // becomes null rather than its default.
                    saveIds = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    deleteIds = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    hidden = intAdapter.fromJson(reader)
                    if (hidden == null) {
                        // The property is non-nullable, so an explicit null fails with an
                        // exception that names both the property and the JSON key.
                        throw MoshiUtil.unexpectedNull("hidden", "hidden", reader)
                    }
                    mask0 = mask0 and 0x0004.inv()
                }
            }
        }
        reader.endObject()
        // -8 is ~7, meaning bits 0 to 2 are all cleared. For example, if only save and hidden are
        // present, the mask is -1 and ~1 and ~4 = -6. Bit 1 is still set, so del takes its
        // default.
        return if (mask0 == -8) {
            ShelfSyncModel(
                saveIds,
                deleteIds,
                hidden as Int
            )
        } else {
            // Some properties were absent: let the default-arguments constructor fill them in.
            val localConstructor: Constructor<ShelfSyncModel> = this.constructorRef ?:
            ShelfSyncModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. The
            // trailing null fills the marker parameter that sets this constructor apart from the
            // plain one.
            localConstructor.newInstance(
                saveIds,
                deleteIds,
                hidden,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        // A null array is written as JSON null. Whether the key then appears at all depends on the
        // writer's serializeNulls setting.
        nullableIntArrayAdapter.toJson(writer, value_.saveIds)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value_.deleteIds)
        writer.name("hidden")
        intAdapter.toJson(writer, value_.hidden)
        writer.endObject()
    }
}
