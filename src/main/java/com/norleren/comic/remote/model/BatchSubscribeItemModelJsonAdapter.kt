/*
 * Converts a BatchSubscribeItemModel to and from a JSON object with the keys count, discount and
 * discount_desc. fromJson streams the object into local variables and a bit mask. It then calls
 * the plain constructor when every key arrived; otherwise it calls Kotlin's synthetic defaults
 * constructor, which is looked up by reflection once and kept in constructorRef. toJson always
 * writes all three keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeItemModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "discount", "discount_desc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountDesc")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeItemModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        var count = 0
        var discount = 0
        var discountDesc: String? = null
        // Starts with all bits set; reading a key clears its bit (1, 2, 4), so a bit still set
        // marks a missing key that is left to the class default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of taking the default, and a repeated key
                    // overwrites the earlier value.
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    discount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountDesc", "discount_desc", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 is -1 with the three low bits cleared, meaning all keys arrived; discountDesc
        // is then non-null, because its bit clears only after a non-null read.
        if (mask == 0xFFFFFFF8.toInt()) {
            return BatchSubscribeItemModel(
                count = count,
                discount = discount,
                discountDesc = discountDesc as String,
            )
        }

        val constructor =
            constructorRef ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // Example: a body with only count gives mask 0xFFFFFFFE, so discount and discountDesc take
        // their defaults and the 0 and null passed for them are ignored; the last null fills the
        // marker slot.
        return constructor.newInstance(
            count,
            discount,
            discountDesc,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value_.discountDesc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeItemModel)"
}
