/*
 * Reads and writes AdsRewardModel as a JSON object with a single "reward" key, using Moshi's Int
 * adapter for the value. fromJson skips unknown keys and clears bit 0 of mask0 when it finds
 * "reward". The mask then selects either the plain constructor or a reflective call to the
 * defaults constructor. That constructor is looked up once and kept in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsRewardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdsRewardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdsRewardModel {
        var reward: Int? = 0
        // A bit stays set for every property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws; it does not fall back to 0.
                0 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()
        // An object without a "reward" key, such as {}, leaves mask0 at -1 and takes the else
        // branch, which gives reward 0.
        return if (mask0 == 0xfffffffe.toInt()) {
            AdsRewardModel(
                reward = reward as Int,
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<AdsRewardModel> = this.constructorRef ?: AdsRewardModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(reward, mask0, null)
        }
    }

    /**
     * Writes "reward" even when it holds the default 0, and throws for a null model.
     */
    override fun toJson(writer: JsonWriter, value_: AdsRewardModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.endObject()
    }
}
