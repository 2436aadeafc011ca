/*
 * Converts PaymentChannelsModel to and from JSON. It gets a list adapter for
 * List<PaymentChannelModel> from Moshi to decode and encode the channels. Reading follows the
 * single-channel adapter's pattern: known keys clear a mask bit, unknown keys are skipped, and the
 * mask picks the plain constructor or the cached defaults constructor. Writing always emits both
 * data and is_review.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaymentChannelsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsModel>() {
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    /**
     * Index 0 is data and index 1 is is_review, and these indexes are also the mask bits.
     */
    private val options = JsonReader.Options.of("data", "is_review")
    /**
     * Built from a parameterized List type so the element type is known when decoding.
     */
    private val listOfPaymentChannelModelAdapter = moshi.adapter<List<PaymentChannelModel>>(
        Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java),
        emptySet(),
        "channels"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isReview")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PaymentChannelsModel {
        // Starts as false rather than null because the defaults constructor takes a primitive
        // boolean, which reflection cannot set to null.
        var isReview: Boolean? = false
        reader.beginObject()
        var channels: List<PaymentChannelModel>? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channels", "data", reader)
                    // data clears bit 0 and is_review clears bit 1. A JSON null for either key
                    // throws instead of falling back to the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    isReview = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties present: call the primary constructor directly
        return if (mask == 0xfffffffc.toInt()) {
            // Reached only when both bits are cleared (mask 0xfffffffc), so both locals hold
            // decoded values.
            PaymentChannelsModel(
                channels = channels as List<PaymentChannelModel>,
                isReview = isReview!!

            )
        } else {
            // Missing properties: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<PaymentChannelsModel> = this.constructorRef
                ?: PaymentChannelsModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // With only data present the mask is 0xfffffffe; bit 1 is still set, so isReview takes
            // its default false. With neither key present, channels is null here and bit 0 makes
            // the constructor substitute the empty list.
            localConstructor.newInstance(
                channels,
                isReview,
                mask,
                null
            )
        }
    }

    /**
     * Writes both keys even when they hold default values. A null model throws.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelsModel)"
}
