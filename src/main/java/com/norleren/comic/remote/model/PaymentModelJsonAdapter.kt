/*
 * Converts PaymentModel to and from JSON with seven snake_case keys, sharing one float, one int
 * and one string adapter across fields of the same type. fromJson reads the keys in any order and
 * clears one mask bit for each key it finds. It then calls the direct constructor when all seven
 * were read, or Kotlin's defaults constructor otherwise, so each missing key takes its declared
 * default. An explicit JSON null for any key fails instead of defaulting. toJson writes every
 * field in declaration order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentModel>() {

    /**
     * The index of each name here is both the selectName result handled below and the mask bit
     * that key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_fee",
        "order_coin",
        "order_premium",
        "order_modify",
        "product_name",
        "channel_name",
        "currency_code",
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "orderFee")

    /**
     * This adapter is shared by orderCoin, orderPremium and orderModify, although the field name
     * passed is only orderCoin.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")

    /**
     * The constructor is looked up by reflection on the first slow-path read and reused after
     * that. Concurrent first reads may each do the lookup, and they get the same result.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentModel>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PaymentModel)"
    override fun fromJson(reader: JsonReader): PaymentModel {
        // These starting values only fill argument slots. When a key is absent, its mask bit stays
        // set and the defaults constructor replaces the value.
        var orderFee: Float? = 0.0f
        var orderCoin: Int? = 0
        var orderPremium: Int? = 0
        var orderModify: Int? = 0
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null

        reader.beginObject()
        // Bit n (0 to 6) follows the key's index in options and is cleared when that key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderFee = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFee", "order_fee", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    orderCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderCoin", "order_coin", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderPremium", "order_premium", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    orderModify = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderModify", "order_modify", reader)
                    // Each branch clears its own bit, so 0xfffffff7 clears bit 3 for order_modify.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    productName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productName", "product_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    channelName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has bits 0 to 6 clear, meaning every key was read. For example, reading only
        // order_fee and product_name gives mask0 0xffffffee, which leaves bits 1, 2, 3, 5 and 6
        // set, so those five fields take their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            // Single-branch important to inline frequent case; enables skipping default constructor
            // and reified type token
            return PaymentModel(
                orderFee = orderFee as Float,
                orderCoin = orderCoin as Int,
                orderPremium = orderPremium as Int,
                orderModify = orderModify as Int,
                productName = productName as String,
                channelName = channelName as String,
                currencyCode = currencyCode as String
            )
        } else {
            // Slow-path for defaults or absent-yet-required

            val localConstructor: Constructor<PaymentModel> =
                this.constructorRef ?: PaymentModel::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order, then comes the mask telling
            // which values to ignore, then null for the marker slot.
            return localConstructor.newInstance(
                orderFee,
                orderCoin,
                orderPremium,
                orderModify,
                productName,
                channelName,
                currencyCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentModel?) {
        // A null model is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_fee")
        floatAdapter.toJson(writer, value_.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value_.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }
}
