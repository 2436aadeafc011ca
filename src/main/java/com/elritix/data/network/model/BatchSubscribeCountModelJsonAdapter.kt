/*
 * Converts between BatchSubscribeCountModel and JSON objects keyed "data" and "total". The list
 * goes through a Moshi list adapter for BatchSubscribeItemModel and the count through an Int
 * adapter. fromJson reads keys in any order, skips unknown ones and records in a bitmask which
 * known keys appeared. That mask then picks either the plain constructor or a reflectively found
 * constructor that fills in defaults, cached per adapter. toJson writes both keys, data first.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeCountModel>() {

    /**
     * The order here is what selectName returns: 0 for data, 1 for total and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BatchSubscribeItemModel::class.java
            ), emptySet(), "data"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data: List<BatchSubscribeItemModel>? = null
        var total: Int? = 0
        // Bits still set in mask mark properties absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfBatchSubscribeItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)

                    // Bit 0 is cleared only after a non-null list was read, so a cleared bit
                    // guarantees data is set.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("total", "total", reader)

                    // Clears bit 1, so with both keys present the mask ends as 0xfffffffc. With
                    // only data present it stays 0xfffffffe, and the set bit 1 makes total fall
                    // back to its default.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed so the
                    // loop stays aligned with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds exactly when both known keys were read, which is why the cast and the !!
        // below cannot fail.
        return if (mask == 0xfffffffc.toInt()) {
            BatchSubscribeCountModel(
                data = data as List<BatchSubscribeItemModel>,
                total = total!!
            )
        } else {
            // Some properties are missing: the synthetic constructor applies their defaults
            val localConstructor: Constructor<BatchSubscribeCountModel> =
                this.constructorRef ?: BatchSubscribeCountModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up parameter list: the two properties, the mask saying
            // which defaults to apply, and null for the marker parameter.
            localConstructor.newInstance(
                data,
                total,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeCountModel?) {
        if (value == null) {
            // A null model cannot be written directly; callers that need null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value.data)
        writer.name("total")
        l_2.writeValueAndEndObject(value.total, intAdapter, writer)
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BatchSubscribeCountModel)"
}
