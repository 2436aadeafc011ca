/*
 * Converts DiscountReductionInfoDetailModel to and from JSON, reading and writing both fields
 * through one Int adapter. fromJson clears one mask bit for each field it finds. With both found
 * it calls the plain constructor. Otherwise the default-argument constructor, located by
 * reflection and cached in constructorRef, supplies 0 for whatever is missing. Unknown keys are
 * skipped, JSON nulls throw, and toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DiscountReductionInfoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountReductionInfoDetailModel>() {

    /**
     * Index order must match branches 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reduction_coin", "date"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "reductionCoin"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoDetailModel>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DiscountReductionInfoDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
        reader.beginObject()
        var reductionCoin: Int? = 0
        var date: Int? = 0
        // Each bit is cleared once its field has been read; -4 means both were present
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    reductionCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reductionCoin", "reduction_coin", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // date is decoded as a number, so a non-numeric string such as the text date
                    // DiscountRankModel carries fails here.
                    date = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("date", "date", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"date": 5} leaves bit 1 set, so mask is -3 and the reflective path builds the
        // object with reductionCoin 0 and date 5.
        if (mask == -4) {
            @Suppress("RemoveExplicitTypeArguments")
            val result = DiscountReductionInfoDetailModel(
                reductionCoin = reductionCoin as Int,
                date = date as Int
            )
            return result
        }
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        // Parameter types are two Ints, the mask Int and the marker, matching the synthetic
        // constructor Kotlin generates for defaulted parameters.
        if (localConstructor == null) {
            localConstructor = DiscountReductionInfoDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        val result = localConstructor.newInstance(
            reductionCoin, date, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DiscountReductionInfoDetailModel?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value_.reductionCoin)
        writer.name("date")
        intAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
