/*
 * Converts between JSON objects with data and total keys and BatchSubscribeCountModel instances
 * using Moshi. fromJson reads keys in any order, hands each value to a child adapter, skips
 * unknown keys and records which known keys were seen in a bit mask. toJson writes both keys back
 * through the same child adapters. When a key is absent, construction goes through Kotlin's
 * synthetic defaults constructor, which is looked up by reflection once and cached in
 * constructorRef.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")
    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> = moshi.adapter(b.G0(List::class.java, BatchSubscribeItemModel::class.java), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "total")
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeCountModel)"

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data: List<BatchSubscribeItemModel>? = null
        var total = 0
        // Starts with every bit set; bit 0 is cleared when data is read and bit 1 when total is
        // read, while a JSON null for either throws before its bit is cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfBatchSubscribeItemModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)

                    mask = mask.and(0x00000001.inv())
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("total", "total", reader)

                    mask = mask.and(0x00000002.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen, bits 0 and 1 are cleared, giving 0xfffffffc, so the primary
        // constructor runs and data!! cannot fail. With only total present, mask is 0xfffffffd;
        // bit 0 stays set, so the defaults constructor substitutes data's default.
        return if (mask == 0xfffffffc.toInt()) {
            BatchSubscribeCountModel(
                data = data!!,
                total = total
            )
        } else {
            val localConstructor: Constructor<BatchSubscribeCountModel> = this.constructorRef ?:
                BatchSubscribeCountModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                total,
                mask,
                null
            )
        }
    }

    /**
     * Always writes both keys in the same order, whatever their values; a null value throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BatchSubscribeCountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
