/*
 * Converts between JSON objects and FuelPackageCardDetailModel for Moshi, mapping six snake_case
 * keys to the model's properties. fromJson reads the keys in any order, skips unknown ones and
 * throws on JSON nulls, clearing one mask bit for each key it reads. If all six were read,
 * fromJson calls the constructor directly. Otherwise it calls the cached synthetic
 * default-arguments constructor with the mask, and set bits make the constructor use its defaults.
 * toJson writes all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class FuelPackageCardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardDetailModel>() {

    /**
     * The position of each name is the index that selectName returns, and it must line up with the
     * when branches and mask bits 0 to 5.
     */
    private val options = JsonReader.Options.of(
        "product_id",
        "currency",
        "price_value",
        "coin",
        "premium",
        "type"
    )

    /**
     * This single adapter serves productId, currency and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productId"
    )

    /**
     * This single adapter serves priceValue, coin and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "priceValue"
    )

    /**
     * The reflective lookup runs at most once per racing thread. After that, every call reuses the
     * cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardDetailModel)"
    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        // The string properties stay null until read, and a null reaches the constructor only when
        // its mask bit tells the constructor to substitute the default.
        var productId: String? = null
        var currency: String? = null
        var priceValue = 0
        var coin = 0
        var premium = 0
        var type: String? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a JsonDataException naming both the Kotlin property and
                    // the JSON key.
                    productId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "productId", "product_id", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "currency", "currency", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    priceValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "priceValue", "price_value", reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "coin", "coin", reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premium", "premium", reader
                    )
                    mask = mask and 16.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "type", "type", reader
                    )
                    mask = mask and 32.inv()
                }

                -1 -> {
                    // Unknown keys are consumed name and value together, so payloads that carry
                    // extra fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears bits 0 to 5, leaving -64. If "coin" and "type" are missing,
        // the cleared bits are 1 + 2 + 4 + 16 = 23 and mask is -24, so this takes the reflective
        // branch with defaults for coin and type.
        return if (mask == -64) {
            // The casts cannot fail here, because a fully cleared mask means every string was
            // assigned a non-null value.
            FuelPackageCardDetailModel(
                productId = productId as String,
                currency = currency as String,
                priceValue = priceValue,
                coin = coin,
                premium = premium,
                type = type as String
            )
        } else {
            // The parameter list mirrors the six properties in declaration order, followed by the
            // int mask and the default-constructor marker.
            val localConstructor: Constructor<FuelPackageCardDetailModel> = constructorRef ?: FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The argument order must match the parameter list above. The final null fills the
            // marker parameter.
            localConstructor.newInstance(
        productId,
        currency,
        priceValue,
        coin,
        premium,
        type,
        mask,
        null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FuelPackageCardDetailModel?) {

        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every property is written, including ones that came from defaults during parsing, so the
        // output always carries all six keys.
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("price_value")
        intAdapter.toJson(writer, value_.priceValue)

        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)

        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
