/*
 * Converts OrderModel to and from a JSON object with integer "fee" and "type". fromJson clears one
 * mask bit per key it reads. Unless both keys were read, it builds through the defaults
 * constructor, so missing values become the declared zero. toJson always writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "fee",
            "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "fee")

    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderModel)"

    override fun fromJson(reader: JsonReader): OrderModel {
        var mask: Int = -1
        // These start at 0, not null: the defaults constructor takes primitive ints, so a null
        // passed for a missing value could not be unboxed.
        var type: Int? = 0
        var fee: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fee = intAdapter.fromJson(reader)
                    // A JSON null for fee is rejected, even though the property has a default.
                    if (fee == null) {
                        throw MoshiUtil.unexpectedNull("fee", "fee", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffc means both bits were cleared. With only type read it is 0xfffffffd,
        // bit 0 stays set and fee falls back to its default of 0.
        return if (mask == 0xfffffffc.toInt()) {
            OrderModel(
                    fee = fee as Int,
                    type = type as Int
            )
        } else {
            // The int, int, mask, marker constructor is looked up once and cached in the volatile
            // field for later calls.
            val localConstructor: Constructor<OrderModel> = this.constructorRef ?:
                    OrderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    fee,
                    type,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
