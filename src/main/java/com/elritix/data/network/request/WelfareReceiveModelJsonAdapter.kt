/*
 * Reads and writes WelfareReceiveModel as a JSON object with the single key "id". fromJson skips
 * unknown keys and clears bit 0 of mask0 when "id" is read. It then uses either the plain
 * constructor or the default-arguments constructor, which is reflected once and cached in
 * constructorRef. toJson writes the array under "id", or null when there is none.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(
            IntArray::class.java, emptySet(),
            "ids"
        )

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelfareReceiveModel)"

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        // Both an absent key and an explicit "id": null leave this null. In the first case the
        // class default is used, and in the second the null is passed directly.
        var ids: IntArray? = null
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
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared because "id" was read. Any other value, in practice -1, means
        // the key was absent.
        return if (mask0 == 0x0001.inv()) {
            WelfareReceiveModel(
                ids
            )
        } else {
            // Some properties were absent: let the default-arguments constructor fill them in.
            val localConstructor: Constructor<WelfareReceiveModel> = this.constructorRef
                ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes the array, the mask and null for the marker parameter. With bit 0 still set,
            // the constructor uses the declared default for ids.
            localConstructor.newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelfareReceiveModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Whether a null array produces an "id" entry depends on the writer's serializeNulls
        // setting.
        nullableIntArrayAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
