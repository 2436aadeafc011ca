/*
 * Converts between JSON objects and RewardDetailModel with Moshi, mapping snake_case keys to seven
 * properties. Reading walks the object once, matches each key by its index in the options list,
 * decodes through shared int, long and string adapters, and clears one bit per property in a mask.
 * When all bits are cleared the primary constructor is called directly; otherwise the mask goes to
 * a constructor found by reflection and cached in a volatile field for later calls. Writing emits
 * all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardDetailModel>() {

    /**
     * Set on the first object that lacks a key. Two threads may both look it up, and each stores
     * an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    /**
     * selectName returns the position in this list, so the order must match the branch numbers in
     * fromJson. An unknown key returns -1 and goes to the else branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "cost_time",
        "cost_coin",
        "cost_premium",
        "book_id",
        "book_name",
        "prize_desc"
    )

    /**
     * Shared by id, cost_coin, cost_premium and book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        var id = 0
        var costTime: Long = 0
        var costCoin = 0
        var costPremium = 0
        var bookId = 0
        var bookName: String? = null
        var prizeDesc: String? = null
        // A set bit marks a property that was not read and keeps its default value
        var mask0 = -1

        // Each key that is read clears its own bit, from 1 for id up to 0x40 for prize_desc. An
        // explicit JSON null throws through unexpectedNull instead of counting as missing.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    costTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("costTime", "cost_time", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    costCoin = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("costCoin", "cost_coin", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    costPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("costPremium", "cost_premium", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("prizeDesc", "prize_desc", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                    // Unmatched keys are consumed together with their value, so the next hasNext
                    // and selectName calls start at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low seven bits cleared is -128, so this holds only when all seven keys were
        // read; the casts on bookName and prizeDesc rely on that.
        if (mask0 == -128) {
            return RewardDetailModel(
                id = id,
                costTime = costTime,
                costCoin = costCoin,
                costPremium = costPremium,
                bookId = bookId,
                bookName = bookName as String,
                prizeDesc = prizeDesc as String
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults
        val localConstructor: Constructor<RewardDetailModel> = this.constructorRef
            ?: RewardDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If only prize_desc is absent, mask0 is -128 or 0x40, which is -64. The constructor takes
        // its default for that argument and ignores the null passed, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            id,
            costTime,
            costCoin,
            costPremium,
            bookId,
            bookName,
            prizeDesc,
            mask0,
            null
        )
    }

    /**
     * Writes the keys in the same order as options, so output read back by fromJson always takes
     * the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)

        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)

        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)

        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)

        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact length of GeneratedJsonAdapter(RewardDetailModel).
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("RewardDetailModel").append(')')
        }
    }
}
