/*
 * Converts AdsConfigsModel to and from a JSON object with the keys "update_time" and "list". Each
 * value goes through a Moshi adapter that is built once in the constructor. fromJson matches keys
 * against the options table, skips unknown keys and records in a bitmask which known keys
 * appeared. If both keys appeared, it calls the primary constructor directly. Otherwise it
 * reflectively calls the Kotlin defaults constructor, cached in constructorRef, so absent fields
 * get their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigsModel>() {
    /**
     * selectName returns positions in this table, 0 for "update_time" and 1 for "list", and the
     * when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updateTime")

    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, AdConfigModel::class.java),
        emptySet(),
        "ads"
    )

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    /**
     * The capacity of 37 is the exact length: 21 characters of prefix, 15 for the class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdsConfigsModel {
        var updateTime: Long? = 0
        var ads: MutableMap<String, AdConfigModel>? = null
        // A bit stays set for every property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either key throws instead of falling back to the default, and a
                // repeated key overwrites the earlier value.
                0 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime", "update_time", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ads", "list", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()
        // Example: if only "list" is present, mask0 ends at 0xfffffffd. Bit 0 is still set, so the
        // else branch lets the constructor default updateTime to 0.
        return if (mask0 == 0xfffffffc.toInt()) {
            AdsConfigsModel(
                updateTime = updateTime as Long,
                ads = ads as MutableMap<String, AdConfigModel>,
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?: AdsConfigsModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(updateTime, ads, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfigsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }
}
