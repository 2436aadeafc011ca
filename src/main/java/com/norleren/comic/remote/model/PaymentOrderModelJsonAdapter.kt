/*
 * Converts PaymentOrderModel to and from JSON with Moshi, using the snake_case names in the
 * options table. fromJson walks the object once, reads each known key through the shared Int,
 * Double or String adapter, and clears that key's bit in a mask. toJson writes all ten properties
 * back under the same names. When any key is absent, reading falls back to the model's Kotlin
 * default-argument constructor, which is looked up by reflection and cached in constructorRef.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentOrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOrderModel>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson, from index 0 for order_coin to index 9 for channel_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_coin",
        "order_premium", "order_fee", "order_create", "order_id", "order_status",
        "order_status_desc", "expiry_time", "product_id", "channel_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Caches the reflective constructor; if two threads race, both resolve and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        // Primitive slots start at zero rather than null because reflective newInstance cannot
        // unbox null into an int or double parameter, even for arguments the constructor then
        // replaces with defaults.
        var coin: Int? = 0
        var premium: Int? = 0
        var price: Double? = 0.0
        var createTime: Int? = 0
        var id: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var expiryTime: Int? = 0
        var skuId: String? = null
        var channel: String? = null
        // With all bits set, every property still needs its default; bits 0 to 9 map to the ten
        // properties in constructor order, and each read clears its bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the key; a repeated key simply overwrites the earlier value.
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                            "order_coin", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                            "order_premium", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "order_fee", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    createTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                            "order_create", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "order_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "order_status", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    statusDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusDesc",
                            "order_status_desc", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime",
                            "expiry_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId",
                            "product_id", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel_code", reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with the low ten bits cleared, so every key was present, the plain
        // constructor is used and the casts cannot fail.
        if (mask == 0xFFFFFC00.toInt()) {
            return PaymentOrderModel(
                coin as Int,
                premium as Int,
                price as Double,
                createTime as Int,
                id as String,
                status as Int,
                statusDesc as String,
                expiryTime as Int,
                skuId as String,
                channel as String
            )
        } else {
            // For example, if only order_fee and order_id arrive, bits 0x4 and 0x10 are cleared
            // and the low bits read 0x3EB, so the constructor fills the other eight from their
            // defaults.
            val localConstructor: Constructor<PaymentOrderModel>? = this.constructorRef
            val constructorRef: Constructor<PaymentOrderModel>
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the ten properties, then one Int
                // mask and a DefaultConstructorMarker, for which newInstance passes null.
                constructorRef = PaymentOrderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            } else {
                constructorRef = localConstructor
            }
            return constructorRef.newInstance(
                coin,
                premium,
                price,
                createTime,
                id,
                status,
                statusDesc,
                expiryTime,
                skuId,
                channel,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        // Null is refused here, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, under the names fromJson reads, so the
        // output reads back through this adapter.
        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("order_create")
        intAdapter.toJson(writer, value_.createTime)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("order_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentOrderModel)"
}
