/*
 * Reads and writes DailyRewardsModel as a JSON object with the keys reward and premium_name.
 * fromJson matches each key against the option list, reads both values through one shared String
 * adapter, and clears a mask bit for each key it sees. If both keys arrived it calls the primary
 * constructor. Otherwise it looks up the defaults constructor by reflection once, caches it in
 * constructorRef, and lets the mask choose the model's empty-string default for the missing key.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<DailyRewardsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reward", "premium_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "reward"
    )

    @Volatile
    private var constructorRef: Constructor<DailyRewardsModel>? = null

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        // Bit 0 tracks reward and bit 1 tracks premium_name; a JSON null for either throws instead
        // of clearing its bit.
        var localMask = -1
        var reward: String? = null
        var premiumName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reward = stringAdapter.fromJson(reader)
                    if (reward == null) {
                        throw MoshiUtil.unexpectedNull(
                            "reward",
                            "reward",
                            reader
                        )
                    }
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    premiumName = stringAdapter.fromJson(reader)
                    if (premiumName == null) {
                        throw MoshiUtil.unexpectedNull(
                            "premiumName",
                            "premium_name",
                            reader
                        )
                    }
                    localMask = localMask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the synthetic one fills in defaults
        return if (localMask == 0xfffffffc.toInt()) {
            // Reached only at 0xfffffffc, where both low bits are cleared, so both values are
            // non-null.
            DailyRewardsModel(
                reward = reward!!,
                premiumName = premiumName!!
            )
        } else {
            val localConstructor: Constructor<DailyRewardsModel> =
                this.constructorRef ?: DailyRewardsModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON holding only reward leaves the mask at 0xfffffffd; bit 1 is still set,
            // so the null passed for premiumName is replaced by its default empty string.
            localConstructor.newInstance(reward, premiumName, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DailyRewardsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value_.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value_.premiumName)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the 21-character prefix, the 17-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DailyRewardsModel").append(')')
    }
}
