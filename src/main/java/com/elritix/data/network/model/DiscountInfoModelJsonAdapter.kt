/*
 * Turns a JSON object with the keys discount, is_bought, is_expiry, desc and expiry_time into a
 * DiscountInfoModel and back, using Moshi's Int, String and Long adapters for the values. fromJson
 * stores each recognized value in a local and clears that key's bit in a mask. When every key
 * arrived it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor, looked up once by reflection and cached in constructorRef. toJson always writes all
 * five keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DiscountInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfoModel>() {
    /**
     * Each key's position is the index selectName returns, and that index picks both the when
     * branch and the mask bit, so is_bought clears bit 1 and expiry_time clears bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "is_bought", "is_expiry", "desc",
            "expiry_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "desc")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "expiryTime")

    @Volatile
    private var constructorRef: Constructor<DiscountInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        // Int and Long locals start at 0 rather than null because newInstance cannot pass null to
        // a primitive parameter. When a key is absent, its mask bit makes the constructor ignore
        // this placeholder value.
        var discount: Int? = 0
        var bought: Int? = 0
        var expiry: Int? = 0
        var desc: String? = null
        var expiryTime: Long? = 0L
        // A bit stays set while its parameter has not been read and keeps its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    discount = intAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to a default; only an
                    // absent key gets the default.
                    if (discount == null) {
                        throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    bought = intAdapter.fromJson(reader)
                    if (bought == null) {
                        throw MoshiUtil.unexpectedNull("bought", "is_bought", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    expiry = intAdapter.fromJson(reader)
                    if (expiry == null) {
                        throw MoshiUtil.unexpectedNull("expiry", "is_expiry", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so all five keys were read. Example: with only
        // discount and desc present, the mask is -1 & ~1 & ~8 = -10, which takes the reflective
        // branch.
        if (mask == -32) {
            @Suppress("UNCHECKED_CAST")
            return DiscountInfoModel(
                    discount = discount!!,
                    bought = bought!!,
                    expiry = expiry!!,
                    desc = desc as String,
                    expiryTime = expiryTime!!
            )
        } else {
            // Some fields were missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DiscountInfoModel>? = constructorRef
            return if (localConstructor == null) {
                val constructor = DiscountInfoModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                        Int::class.java, String::class.java, Long::class.java, Int::class.java,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                // The mask goes in the extra int parameter and null fills the default-constructor
                // marker; the argument order must match the declared parameter order.
                constructor.newInstance(discount, bought, expiry, desc, expiryTime, mask, null)
            } else {
                localConstructor.newInstance(discount, bought, expiry, desc, expiryTime, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DiscountInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, value.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, value.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DiscountInfoModel"})"
}
