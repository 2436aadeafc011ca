/*
 * Converts PurchaseWithVipModel to and from JSON with Moshi. fromJson matches keys against a fixed
 * option table and passes each value to a per-type delegate adapter. It records the keys it has
 * seen in a bitmask, and that mask picks either the plain constructor or the defaults constructor
 * to build the result. toJson writes all three keys back in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseWithVipModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseWithVipModel>() {
    /**
     * Holds the reflected defaults constructor, looked up on the first decode that lacks a key and
     * reused after that. It is volatile so other threads see a stored value; a concurrent miss
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithVipModel>? = null

    /**
     * Position in this table is the index selectName returns, so the order must match the when
     * branches 0, 1 and 2.
     */
    @org.jetbrains.annotations.NotNull()
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "is_review", "user_prize_number")

    @org.jetbrains.annotations.NotNull()
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PurchaseProductModel::class.java
            ), emptySet(), "data"
        )

    @org.jetbrains.annotations.NotNull()
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isReview")

    @org.jetbrains.annotations.NotNull()
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userPrizeNumber")

    override fun toString(): kotlin.String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PurchaseWithVipModel").append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): PurchaseWithVipModel {
        // Starts with every bit set; reading data, is_review or user_prize_number clears bit 0, 1
        // or 2, so any bit still set marks an absent key.
        var _mask0 = -1
        var data_: List<PurchaseProductModel>? = null
        var isReview: Boolean = false
        var userPrizeNumber: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of taking the default; only a
                    // missing key gets the default.
                    data_ = listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReview", "is_review", reader
                    )
                    _mask0 = _mask0 and 0x00000002.inv()
                }
                2 -> {
                    userPrizeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userPrizeNumber", "user_prize_number", reader
                    )
                    _mask0 = _mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields don't fail the
                    // decode.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present: call the primary constructor directly
        if (_mask0 == 0xfffffff8.toInt()) {
            // All three keys present leaves 0xfffffff8, so data_ was assigned and the cast holds.
            return PurchaseWithVipModel(
                data = data_ as List<PurchaseProductModel>,
                isReview = isReview,
                userPrizeNumber = userPrizeNumber
            )
        } else {
            // Some properties were missing: use the defaults constructor with the mask
            val localConstructor: Constructor<PurchaseWithVipModel> =
                this.constructorRef ?: PurchaseWithVipModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The defaults constructor replaces each argument whose mask bit is still set with its
            // declared default. With only data and is_review read, the mask is 0xfffffffc, so
            // userPrizeNumber becomes 0. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                data_,
                isReview,
                userPrizeNumber,
                _mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        @org.jetbrains.annotations.Nullable() value_: PurchaseWithVipModel?
    ) {
        // Null values must go through a nullSafe wrapper; this adapter rejects them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
        writer.name("is_review")
        this.booleanAdapter.toJson(writer, value_.isReview)
        writer.name("user_prize_number")
        this.intAdapter.toJson(writer, value_.userPrizeNumber)
        writer.endObject()
    }
}
