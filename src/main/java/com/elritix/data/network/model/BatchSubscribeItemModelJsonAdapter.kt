/*
 * Reads and writes BatchSubscribeItemModel as a JSON object with keys count, discount and
 * discount_desc. fromJson clears one mask bit per key found; if all three appear it calls the
 * constructor directly, otherwise it passes the mask to Kotlin's default-argument constructor,
 * looked up once by reflection and kept in constructorRef. toJson always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BatchSubscribeItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeItemModel>() {

    /**
     * Position in this list is the index selectName returns, matching branches 0 to 2 and mask
     * bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "discount", "discount_desc"
    )

    /**
     * Shared by count and discount; the name argument only labels it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountDesc")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeItemModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        // Each property read from JSON clears its bit; set bits fall back to the constructor defaults.
        var maskIntVarA = -1

        reader.beginObject()
        // Ints start at 0, not null, so the reflective call can unbox them when their key is
        // missing.
        var count: Int? = 0
        var discount: Int? = 0
        var discountDesc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are dropped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "count",
                        "count",
                        reader
                    )
                    maskIntVarA = maskIntVarA and 0x1.inv()
                }

                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    maskIntVarA = maskIntVarA and 0x2.inv()
                }

                2 -> {
                    // A JSON null here throws JsonDataException instead of yielding the empty
                    // default.
                    discountDesc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "discountDesc",
                            "discount_desc",
                            reader
                        )
                    maskIntVarA = maskIntVarA and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0x1, 0x2 and 0x4 cleared, meaning all three keys were seen.
        // Example: {"count":3} leaves 0xfffffffe, so discount and discountDesc come from the
        // constructor defaults.
        return if (maskIntVarA == 0xfffffff8.toInt()) {
            BatchSubscribeItemModel(
                count!!, discount!!, discountDesc as String
            )
        } else {
            val localConstructorA = constructorRef
                ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructorA.newInstance(
                count,
                discount,
                discountDesc,
                maskIntVarA,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("discount")
        intAdapter.toJson(writer, value.discount)

        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)

        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeItemModel").append(')')
    }
}
