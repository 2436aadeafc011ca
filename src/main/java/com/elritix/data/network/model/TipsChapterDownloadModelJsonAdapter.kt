/*
 * Converts TipsChapterDownloadModel to and from a JSON object with keys discount, discount_relief
 * and whole_subscribe, handing each value to the Float, String or Int adapter that Moshi supplies.
 * fromJson accepts the keys in any order and tracks the ones it has seen in a bit mask. It builds
 * the model directly when all three arrived, and otherwise through a cached reflective constructor
 * that fills in defaults. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LocalVariableName", "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "SpellCheckingInspection")
internal class TipsChapterDownloadModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TipsChapterDownloadModel>() {
    /**
     * The key order fixes the indices that selectName returns (0 discount, 1 discount_relief, 2
     * whole_subscribe), and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "discount_relief",
        "whole_subscribe")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, kotlin.collections.emptySet(),
        "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "discountRelief")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
        "wholeSubscribe")

    /**
     * The fallback path in fromJson sets this the first time it runs, so later calls with missing
     * keys skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TipsChapterDownloadModel>? = null

    public override fun fromJson(reader: JsonReader): TipsChapterDownloadModel {
        var discount: Float? = 0f
        var discountRelief: String? = null
        var wholeSubscribe: Int? = 0
        // Every bit starts set, and reading a field clears its bit (1, 2 or 4), so a bit that is
        // still set marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under a known key throws instead of using a default, and a
                    // repeated key overwrites the earlier value.
                    discount = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("discount",
                        "discount", reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    discountRelief = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    wholeSubscribe = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and (4).inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning all keys were seen. If only discount
        // is present, the mask is -1 and not 1, which is -2, so the else branch runs.
        return if (mask0 == (-8)) {
            TipsChapterDownloadModel(
                discount = discount as Float,
                discountRelief = discountRelief as String,
                wholeSubscribe = wholeSubscribe as Int
            )
        } else {
            // Some fields were absent: go through the synthetic constructor that fills in defaults by mask.
            val localConstructor = this.constructorRef ?:
            TipsChapterDownloadModel::class.java.getDeclaredConstructor(
                java.lang.Float.TYPE,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup must list the model's parameter types in order (primitive float,
                // String, primitive int), followed by the int mask and the marker.
                this.constructorRef = it
            }
            // For each bit still set, the model's declared default replaces the placeholder passed
            // here (0f, null or 0).
            localConstructor.newInstance(
                discount,
                discountRelief,
                wholeSubscribe,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: TipsChapterDownloadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names match the options keys, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value.wholeSubscribe)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the result: 21 characters of prefix, 24 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TipsChapterDownloadModel").append(')') }
}
