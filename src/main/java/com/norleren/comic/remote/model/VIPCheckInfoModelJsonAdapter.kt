/*
 * Converts VIPCheckInfoModel to and from a JSON object keyed "is_open", "originalPrice" and
 * "price", passing each value to a Moshi adapter for its type. fromJson accepts the keys in any
 * order and tracks which ones arrived in a bit mask. It then builds the object either through the
 * primary constructor or through a cached reflective constructor that fills in defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPCheckInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VIPCheckInfoModel>() {

    /**
     * The order here sets the index that selectName returns, so it must match the when branches in
     * fromJson: 0 is isOpen, 1 is originalPrice and 2 is price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open",
            "originalPrice",
            "price")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isOpen")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "originalPrice")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "price")

    @Volatile
    private var constructorRef: Constructor<VIPCheckInfoModel>? = null

    override fun fromJson(reader: JsonReader): VIPCheckInfoModel {
        var isOpen: Boolean? = false
        var originalPrice: Int? = 0
        var price: Float? = 0f
        // All bits start set, and a bit still set after the loop means that key was absent. Bit 0
        // is isOpen, bit 1 is originalPrice and bit 2 is price.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default, and a
                    // repeated key just overwrites the earlier value.
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
                            "is_open", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPrice",
                            "originalPrice", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so every key was present.
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            VIPCheckInfoModel(
                isOpen = isOpen!!,
                originalPrice = originalPrice!!,
                price = price!!
            )
        } else {
            // For {"price": 9.9} the mask is 0xfffffffb, so bits 0 and 1 stay set. The Kotlin
            // default-argument constructor then ignores the placeholder false and 0 and applies
            // the declared defaults instead. The lookup is stored for later calls, and the
            // trailing null fills the marker slot.
            val localConstructor = constructorRef ?:
                    VIPCheckInfoModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                isOpen,
                originalPrice,
                price,
                mask0,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VIPCheckInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("originalPrice")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VIPCheckInfoModel").append(')')
    }
}
