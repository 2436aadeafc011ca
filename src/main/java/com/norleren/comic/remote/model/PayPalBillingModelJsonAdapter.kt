/*
 * Converts PayPalBillingModel to and from a JSON object with product_id and payment_id, reading
 * and writing both through one shared string adapter. There are no defaults, so a missing key or a
 * null value fails the read.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PayPalBillingModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayPalBillingModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "payment_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    override fun toString(): String = "GeneratedJsonAdapter(PayPalBillingModel)"
    override fun fromJson(reader: JsonReader): PayPalBillingModel {
        var productId: String? = null
        var paymentId: String? = null

        reader.beginObject()
        // Unknown keys are skipped along with their values, and if a key repeats, its last value
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "product_id", reader)
                1 -> paymentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been read, so a missing key is reported here
        // rather than inside the loop.
        return PayPalBillingModel(
            productId = productId ?: throw Util.missingProperty(
                "productId",
                "product_id",
                reader
            ),
            paymentId = paymentId ?: throw Util.missingProperty(
                "paymentId",
                "payment_id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayPalBillingModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, in the same order as options.
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("payment_id")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }
}
