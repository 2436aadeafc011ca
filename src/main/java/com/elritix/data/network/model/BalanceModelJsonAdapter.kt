/*
 * Maps BalanceModel to and from a JSON object with seven integer keys, all handled by one shared
 * Int adapter obtained from Moshi. fromJson reads keys in any order, skips unknown ones and tracks
 * which of the seven it saw in a bit mask. After the object closes, it uses the plain constructor
 * if every key was present, or else a reflective constructor, found once and cached, that
 * substitutes defaults for the missing ones. toJson emits all seven keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {
    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium",
        "dedicated_premium", "gold_total", "gold_remain", "cash_total", "cash_remain")

    /**
     * One adapter instance serves all seven properties, since they share the Int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    override fun fromJson(reader: JsonReader): BalanceModel {
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        // Set bits mark properties that were not read and take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws through unexpectedNull, naming both the property and
                    // the JSON key, instead of falling back to the default; only an absent key
                    // gets the default.
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("coin", "coin",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium",
                        "premium", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "goldTotal", "gold_total", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "goldRemain", "gold_remain", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cashTotal", "cash_total", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cashRemain", "cash_remain", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing seven bits turns -1 into -128. Input {"coin":5,"gold_total":10} clears bits 0
        // and 3, leaving -10, so it falls through with bits 1, 2, 4, 5 and 6 marking the defaulted
        // properties.
        if (mask0 == -128) {
            return BalanceModel(
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int,
                goldTotal = goldTotal as Int,
                goldRemain = goldRemain as Int,
                cashTotal = cashTotal as Int,
                cashRemain = cashRemain as Int
            )
        }
        // The parameter list is the seven ints, then the int mask, then the marker type, matching
        // the arguments newInstance passes below. A mismatch in count or order would make the
        // lookup fail with NoSuchMethodException.
        val localConstructor: Constructor<BalanceModel> = this.constructorRef
            ?: BalanceModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(coin, premium, dedicatedPremium, goldTotal, goldRemain,
            cashTotal, cashRemain, mask0, null)
    }

    /**
     * A null value throws, so callers that want null output must wrap the adapter with nullSafe.
     * Every key is written, even when it holds a default.
     */
    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("gold_total")
        intAdapter.toJson(writer, value.goldTotal)
        writer.name("gold_remain")
        intAdapter.toJson(writer, value.goldRemain)
        writer.name("cash_total")
        intAdapter.toJson(writer, value.cashTotal)
        writer.name("cash_remain")
        intAdapter.toJson(writer, value.cashRemain)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of the built text: 21 characters for the prefix, 12 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append(
            "GeneratedJsonAdapter(",
            "BalanceModel",
            ")"
        )
    }
}
