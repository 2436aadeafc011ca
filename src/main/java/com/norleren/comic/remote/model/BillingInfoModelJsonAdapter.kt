/*
 * Reads and writes a BillingInfoModel as a JSON object whose three keys all carry strings.
 * fromJson accepts the keys in any order, keeps each value in a local, and builds the model only
 * once the object is closed. toJson writes the keys in a fixed order. One string adapter serves
 * all three fields.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillingInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BillingInfoModel>() {

    /**
     * selectName returns a key's index in this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("package_name", "product_id", "purchase_token")

    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageName")

    override fun fromJson(reader : JsonReader) : BillingInfoModel? {
        reader.beginObject()
        var packageName: String? = null
        var productId: String? = null
        var purchaseToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with an error that names both the Kotlin
                // property and the JSON key.
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "package_name", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id", reader)
                2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken", "purchase_token", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws a missing-property error
        // instead.
        return BillingInfoModel(packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
                productId ?: throw Util.missingProperty("productId", "product_id", reader),
                purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchase_token", reader))
    }

    override fun toJson(writer : JsonWriter, value : BillingInfoModel?) {
        // Null values are refused, so callers that want null output must wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("package_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.endObject()
    }

    override fun toString() : String = ("GeneratedJsonAdapter(BillingInfoModel)")
}
