/*
 * Converts between JSON objects and FuelLogItemModel for Moshi, reading the keys "dateline",
 * "premium" and "status" and writing them back. fromJson accepts the keys in any order, discards
 * unknown keys and throws on a JSON null. A bitmask records which of the three keys were present.
 * When all three were read, fromJson calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic default-arguments constructor, which it looks up by reflection on first need and then
 * caches. toJson always writes all three keys, whatever the input held.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {

    /**
     * The index of each name here is the value selectName returns and must match the when branches
     * in fromJson. Any other key yields -1.
     */
    private val options = JsonReader.Options.of("dateline", "premium", "status")

    /**
     * The date and premium properties share this one adapter. The field name passed is only the
     * one Moshi receives when the adapter is built.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "date"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )

    /**
     * Two threads may both see null and each look up the constructor. The later write wins, and
     * both lookups resolve the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FuelLogItemModel)"
    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        // These zeros reach the constructor only when their key was absent, and the mask bit then
        // makes the constructor use its default instead.
        var date = 0
        var premium = 0
        var status: String? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one and its mask bit
            // stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException that names both the property
                    // "date" and the JSON key "dateline".
                    date = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "date", "dateline", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premium", "premium", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "status", "status", reader
                    )
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Both the name and its whole value, including any nested object or array, are
                    // consumed so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, mask is -1 & ~1 & ~2 & ~4 = -8. If only "dateline" and
        // "status" arrived, mask is -6, and bit 2 makes the default premium apply.
        return if (mask == -8) {
            // The cast cannot fail on this path, because reaching it means status was assigned a
            // non-null value.
            FuelLogItemModel(
                date = date,
                premium = premium,
                status = status as String
            )
        } else {
            // The parameters are the three properties, then the int mask, then the marker type
            // that identifies the synthetic default-arguments constructor.
            val localConstructor: Constructor<FuelLogItemModel> = constructorRef ?: FuelLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The trailing null fills the marker parameter. Argument order must match the
            // parameter list above.
            localConstructor.newInstance(
                date,
                premium,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FuelLogItemModel?) {

        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The date property is written under "dateline", the same key fromJson reads it from.
        writer.name("dateline")
        intAdapter.toJson(writer, value_.date)

        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
