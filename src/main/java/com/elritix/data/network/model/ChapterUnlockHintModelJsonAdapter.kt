/*
 * Converts ChapterUnlockHintModel to and from JSON with Moshi, mapping snake_case keys such as
 * "price" and "cost_type" to the model's properties. fromJson walks the object once and hands each
 * known key to a shared Float, String, Boolean or Int adapter. It records which of the ten
 * properties it has seen in a bitmask. When all ten are present it calls the constructor directly;
 * otherwise it uses the Kotlin constructor that fills in default arguments, found once by
 * reflection and cached in constructorRef. toJson writes all ten keys back under the same names,
 * so its output can be read by fromJson.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterUnlockHintModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterUnlockHintModel>() {

    /**
     * The order here must match the when branches in fromJson, because selectName returns a key's
     * position in this list, or -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount", "discount_relief", "read_tips", "is_new_book", "original_price",
        "vip_price", "dedicated_premium", "price", "buy_vip_tips", "cost_type"
    )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "discount")

    /**
     * This one String adapter serves all four String properties; the name passed is only used in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountText")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "originalPrice")

    @Volatile
    private var constructorRef: Constructor<ChapterUnlockHintModel>? = null

    override fun fromJson(reader: JsonReader): ChapterUnlockHintModel {
        var discount = 0f
        var discountText: String? = null
        var readTips: String? = null
        var isNewBook = false
        var originalPrice = 0
        var vipPrice: String? = null
        var dedicatedPremium = 0
        var realPrice = 0
        var buyVipTips: String? = null
        var type = 0
        // Each property read from JSON clears its bit; the rest fall back to the model's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any listed key throws a JsonDataException instead of falling back to
            // a default. A repeated key overwrites the earlier value and clears the same bit
            // again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    discount = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    discountText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("discountText", "discount_relief", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    readTips = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("readTips", "read_tips", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isNewBook = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    originalPrice = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("originalPrice", "original_price", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    vipPrice = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipPrice", "vip_price", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    realPrice = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("realPrice", "price", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    buyVipTips = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("buyVipTips", "buy_vip_tips", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "cost_type", reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all ten low bits of -1 gives -1024, so this branch runs only when every key was
        // read. That is also why the String casts hold: each of those variables was given a
        // non-null value.
        return if (mask0 == -1024) {
            ChapterUnlockHintModel(
                discount = discount,
                discountText = discountText as String,
                readTips = readTips as String,
                isNewBook = isNewBook,
                originalPrice = originalPrice,
                vipPrice = vipPrice as String,
                dedicatedPremium = dedicatedPremium,
                realPrice = realPrice,
                buyVipTips = buyVipTips as String,
                type = type
            )
        } else {
            // The parameter list is the ten property types followed by an Int mask and the marker
            // type. This is the shape of the constructor Kotlin uses to apply default arguments.
            val localConstructor = constructorRef
                ?: ChapterUnlockHintModel::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The constructor uses the model's default for each parameter whose bit is still set.
            // For example, JSON holding only "discount" and "price" leaves mask0 = -1 & ~1 & ~128
            // = -130, so the other eight properties take their defaults. The marker argument is
            // passed as null.
            localConstructor.newInstance(
                discount,
                discountText,
                readTips,
                isNewBook,
                originalPrice,
                vipPrice,
                dedicatedPremium,
                realPrice,
                buyVipTips,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterUnlockHintModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including values that came from defaults, and always in the
        // same key order.
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value.readTips)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originalPrice)
        writer.name("vip_price")
        stringAdapter.toJson(writer, value.vipPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("buy_vip_tips")
        stringAdapter.toJson(writer, value.buyVipTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of the text built below: 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChapterUnlockHintModel").append(')')
    }
}
