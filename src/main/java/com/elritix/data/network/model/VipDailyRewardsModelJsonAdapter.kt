/*
 * Converts VipDailyRewardsModel to and from a JSON object with the keys reward, premium_name,
 * has_received and desc, using Moshi. fromJson walks the object's keys and reads each known value
 * through the shared String or Boolean adapter. For each key it reads, it clears one bit of a
 * mask. After the object closes, the mask decides how the model is built. If every key appeared,
 * the plain constructor is called; otherwise the Kotlin defaults constructor is called
 * reflectively, looked up once and then cached. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class VipDailyRewardsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipDailyRewardsModel>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order, and the branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reward", "premium_name", "has_received", "desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "reward"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "hasReceived"
    )

    /**
     * The first fromJson call that lacks a key fills this in. Later calls reuse it and skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel? = reader.run {
        var reward: String? = null
        var premiumName: String? = null
        var hasReceived: Boolean = false
        var desc: String? = null
        // Starts with every bit set. Bit i is cleared when key i is read, so any bit still set
        // marks a parameter that the constructor must fill with its default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped along with their values, so unknown fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key holding JSON null throws here instead of falling back to a
                    // default.
                    reward = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "reward", "reward", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premiumName", "premium_name", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    hasReceived = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "hasReceived", "has_received", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        endObject()
        // Only the low four bits belong to parameters, so reading all four keys leaves 0xfffffff0.
        // Example: with only reward and desc present, mask0 is 0xfffffff6. Bits 1 and 2 stay set,
        // so the defaults path runs.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VipDailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String,
                hasReceived = hasReceived,
                desc = desc as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VipDailyRewardsModel> =
                this@VipDailyRewardsModelJsonAdapter.constructorRef ?: VipDailyRewardsModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@VipDailyRewardsModelJsonAdapter.constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace with their
            // declared defaults. The null or false values passed in those slots are overridden.
            localConstructor.newInstance(
                reward,
                premiumName,
                hasReceived,
                desc,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every property is written, even one equal to its default, so the output always has all four
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: VipDailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("has_received")
        booleanAdapter.toJson(writer, value.hasReceived)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * The capacity 42 matches the length of the appended text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(VipDailyRewardsModel)")
    }
}
