/*
 * Converts RewardLogModel to and from a JSON object with the keys id, cost_time, cost_coin,
 * cost_premium, book_id and book_name. The Moshi instance passed in supplies the Int and String
 * adapters that read and write each value. fromJson records which keys arrived in a bitmask. When
 * all six are present, it calls the regular constructor; otherwise it uses a reflected
 * constructor, found once and kept in constructorRef. toJson writes every property under its
 * snake_case key in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardLogModel>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must keep
     * this order.
     */
    private val options = JsonReader.Options.of("id", "cost_time", "cost_coin", "cost_premium", "book_id", "book_name")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(),
        "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "bookName")

    /**
     * Volatile, so a constructor stored by one thread is seen by others; concurrent first calls
     * may each look it up, and the last one stored is kept.
     */
    @Volatile
    private var constructorRef: Constructor<RewardLogModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardLogModel)"
    }

    override fun fromJson(reader: JsonReader): RewardLogModel {
        reader.beginObject()
        var id = 0
        var costTime = 0
        var costCoin = 0
        var costPremium = 0
        var bookId = 0
        var bookName: String? = null
        // Each cleared bit marks a property read from JSON; unset bits take the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws instead of falling back to a default,
                    // and a repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    costTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime",
                        "cost_time", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    costCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCoin",
                        "cost_coin", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    costPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costPremium",
                        "cost_premium", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                        "book_name", reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x20 from -1 leaves ~0x3F, which is -64, so this branch runs
        // only when all six keys were read; bookName is then non-null, because a null would
        // already have thrown.
        return if (mask == -64) {
            RewardLogModel(id, costTime, costCoin, costPremium, bookId, bookName as String)
        } else {
            // Kotlin's default-argument constructor takes the six values, then the mask whose
            // still-set bits mark parameters to fill from defaults, then a marker. For example,
            // with only id read the mask is -2, and the other five come from defaults.
            val constructorRef = constructorRef
                ?: RewardLogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            val instance = constructorRef.newInstance(
                id,
                costTime,
                costCoin,
                costPremium,
                bookId,
                bookName,
                mask,
                null
            )
            instance
        }
    }

    /**
     * A null model is rejected, so callers that may pass null need the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: RewardLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cost_time")
        intAdapter.toJson(writer, value_.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value_.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value_.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.endObject()
    }
}
