/*
 * Converts between BatchSubscribeInfoModel and a JSON object with eight snake_case keys using
 * Moshi. fromJson matches each key by its position in options, reads the value through one of
 * three shared adapters, and records in a bitmask which properties appeared. That mask decides
 * whether the model's constructor is called directly or through a reflectively found
 * default-argument constructor cached in constructorRef. toJson writes all eight properties back
 * under the same keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BatchSubscribeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeInfoModel>() {

    /**
     * The index of each name here is the branch number in fromJson's when, so reordering names
     * means renumbering those branches and their mask bits; origin_price, real_price and
     * discount_relief map to price, discountPrice and discountText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_chapter_title",
        "end_chapter_title",
        "count",
        "origin_price",
        "real_price",
        "dedicated_premium",
        "discount",
        "discount_relief",
    )
    /**
     * One String adapter serves startChapterTitle, endChapterTitle and discountText, and the name
     * argument only labels it; the Int and Float adapters likewise serve every property of their
     * type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startChapterTitle")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "discount")

    /**
     * Filled on the first object that lacks a key; concurrent first calls may each look the
     * constructor up, and whichever result is stored is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        // Each property read from JSON clears its bit; set bits fall back to the constructor defaults.
        var maskIntVarA = -1
        // Numeric locals start at 0 rather than null so newInstance can unbox them into primitive
        // parameters when their key is absent.
        var discount: Float? = 0.0f

        reader.beginObject()
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        var count: Int? = 0
        var price: Int? = 0
        var discountPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var discountText: String? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value and its bit
        // stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws JsonDataException naming both the Kotlin
                    // property and the JSON key instead of falling back to a default; every branch
                    // below does the same.
                    startChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "startChapterTitle",
                            "start_chapter_title",
                            reader
                        )
                    maskIntVarA = maskIntVarA and 0x1.inv()
                }

                1 -> {
                    endChapterTitle =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "endChapterTitle",
                            "end_chapter_title",
                            reader
                        )
                    maskIntVarA = maskIntVarA and 0x2.inv()
                }

                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "count",
                        "count",
                        reader
                    )
                    maskIntVarA = maskIntVarA and 0x4.inv()
                }

                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "price",
                        "origin_price",
                        reader
                    )
                    maskIntVarA = maskIntVarA and 0x8.inv()
                }

                4 -> {
                    discountPrice = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("discountPrice", "real_price", reader)
                    maskIntVarA = maskIntVarA and 0x10.inv()
                }

                5 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    maskIntVarA = maskIntVarA and 0x20.inv()
                }

                6 -> {
                    discount = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    maskIntVarA = maskIntVarA and 0x40.inv()
                }

                7 -> {
                    discountText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "discountText",
                            "discount_relief",
                            reader
                        )
                    maskIntVarA = maskIntVarA and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every property was read and the
        // casts and !! cannot fail. Example: a payload missing only discount leaves 0xffffff40 and
        // takes the reflective branch with bit 0x40 set.
        return if (maskIntVarA == 0xffffff00.toInt()) {
            BatchSubscribeInfoModel(
                startChapterTitle as String,
                endChapterTitle as String,
                count!!,
                price!!,
                discountPrice!!,
                dedicatedPremium!!,
                discount!!,
                discountText as String,
            )
        } else {
            // The parameter list is the eight property types followed by the int mask and a
            // DefaultConstructorMarker, the shape Kotlin gives the constructor that fills in
            // defaults.
            val localConstructorA = constructorRef ?: BatchSubscribeInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
            // Absent strings are passed as null; the constructor replaces each property whose mask
            // bit is set, and the trailing null is the marker argument.
            localConstructorA.newInstance(
                startChapterTitle,
                endChapterTitle,
                count,
                price,
                discountPrice,
                dedicatedPremium,
                discount,
                discountText,
                maskIntVarA,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeInfoModel?) {
        // Callers that need JSON null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so the output always carries all eight
        // keys fromJson reads.
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)

        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)

        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("origin_price")
        intAdapter.toJson(writer, value.price)

        writer.name("real_price")
        intAdapter.toJson(writer, value.discountPrice)

        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)

        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)

        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)

        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeInfoModel").append(')')
    }
}
