/*
 * Converts FuelPackageModel to and from a JSON object with the keys expired, desc, daily_receive
 * and status, using one Moshi int adapter and one Moshi string adapter. fromJson reads each known
 * key into a local variable and records which keys it has seen in a bit mask. When all four keys
 * arrived, it calls the primary constructor; otherwise it calls a cached default-arguments
 * constructor, which fills in the absent values. toJson writes all four keys, always in the same
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class FuelPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageModel>() {

    /**
     * Reflective handle to the default-arguments constructor, looked up on first need and then
     * reused. It is volatile so a handle stored by one thread is visible to the others; concurrent
     * first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null

    /**
     * selectName returns a key's index in this list, so 0 to 3 here match the when branches and
     * mask bits below. Any reordering here must be mirrored there.
     */
    private val options = JsonReader.Options.of("expired", "desc", "daily_receive", "status")

    /**
     * Shared by expired and daily_receive.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "expired")

    /**
     * Shared by desc and status.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        var expired = 0
        var desc: String? = null
        var dailyReceive = 0
        var status: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these properties throws instead of falling back to a
                    // default. If a key appears twice, the later value overwrites the earlier one
                    // and its mask bit stays cleared.
                    expired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired", "expired", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dailyReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyReceive", "daily_receive", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, which means all four keys were seen. The string
        // casts below hold because each string local is only ever assigned non-null values.
        if (mask == -16) {
            // Every property was read: call the primary constructor directly.
            return FuelPackageModel(
                expired = expired,
                desc = desc as String,
                dailyReceive = dailyReceive,
                status = status as String
            )
        }
        // Missing properties take their defaults through the synthetic default constructor.
        val localConstructor: Constructor<FuelPackageModel> = this.constructorRef
            ?: FuelPackageModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills its marker slot. Example: JSON with only desc and status gives
        // -1 and not 2, then and not 8, which is -11. Bits 0 and 2 remain set, so expired and
        // dailyReceive take their defaults and the zeros passed for them are ignored.
        return localConstructor.newInstance(expired, desc, dailyReceive, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, even one equal to its default, so the output always holds all
        // four keys.
        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Label shown when this adapter is printed or logged.
        return "GeneratedJsonAdapter(FuelPackageModel)"
    }
}
