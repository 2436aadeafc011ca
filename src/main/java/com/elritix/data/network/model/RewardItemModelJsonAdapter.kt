/*
 * Converts between JSON objects and RewardItemModel with Moshi. Reading matches each key by its
 * index in options, decodes it through the shared int or string adapter, and clears that
 * property's bit in a mask. A full set of five keys calls the primary constructor directly. Any
 * missing key sends the mask to a constructor found by reflection and cached, so that constructor
 * applies the class defaults. Writing always emits all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RewardItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardItemModel>() {

    /**
     * Looked up only when some key is missing. Concurrent first calls may each store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null

    /**
     * Positions here are the branch numbers in fromJson, so reordering this list needs matching
     * changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prize_id",
        "desc",
        "value",
        "coin_name",
        "img"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "prize_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): RewardItemModel {
        var prizeId = 0
        var desc: String? = null
        var value = 0
        var coinName: String? = null
        var img: String? = null
        // A set bit marks a property that was not read and keeps its default value
        var mask0 = -1

        // Bits 1, 2, 4, 8 and 0x10 follow prize_id, desc, value, coin_name and img. An explicit
        // JSON null throws instead of leaving a bit set.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("prize_id", "prize_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coinName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("coin_name", "coin_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    img = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                else -> {
                    // Unknown keys are skipped along with their values so parsing continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low five bits cleared is -32, so this holds only after all five keys were
        // read, which makes the string casts succeed.
        if (mask0 == -32) {
            return RewardItemModel(
                prize_id = prizeId,
                desc = desc as String,
                value = value,
                coin_name = coinName as String,
                img = img as String
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults
        val localConstructor: Constructor<RewardItemModel> = this.constructorRef
            ?: RewardItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If only img is missing, mask0 is -32 or 0x10, which is -16. That argument then takes its
        // empty-string default and the null passed for img is ignored; the final null fills the
        // marker parameter.
        return localConstructor.newInstance(
            prizeId,
            desc,
            value,
            coinName,
            img,
            mask0,
            null
        )
    }

    /**
     * A null model throws rather than writing JSON null. Defaults mean the output always carries
     * every key.
     */
    override fun toJson(writer: JsonWriter, value: RewardItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prize_id)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("value")
        intAdapter.toJson(writer, value.value)

        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coin_name)

        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of GeneratedJsonAdapter(RewardItemModel).
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("RewardItemModel").append(')')
        }
    }
}
