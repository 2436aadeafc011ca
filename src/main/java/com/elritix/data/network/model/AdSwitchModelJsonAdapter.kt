/*
 * Reads and writes AdSwitchModel as a JSON object with four keys, using one Long adapter and one
 * Boolean adapter. fromJson clears one bit per key it sees. With all four keys present it calls
 * the plain constructor; otherwise it calls the cached default-argument constructor. That way,
 * absent switches become true and absent times become 0. toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class AdSwitchModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdSwitchModel>() {

    /**
     * selectName returns the position of the matched name, and the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("before_time", "today_time", "real_switch", "today_switch")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "beforeTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "realSwitch")

    /**
     * Volatile cache of the reflective constructor; concurrent first calls may each look it up,
     * but all store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    override fun fromJson(reader: JsonReader): AdSwitchModel {
        var beforeTime: Long? = 0L
        var todayTime: Long? = 0L
        // These false placeholders never reach the model for a missing key. For {"before_time":5},
        // mask0 ends as 0xfffffffe, bit 2 stays set, and the constructor substitutes true for
        // realSwitch.
        var realSwitch: Boolean? = false
        var todaySwitch: Boolean? = false

        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    beforeTime = longAdapter.fromJson(reader)
                    // A JSON null here fails immediately instead of falling back to the default.
                    if (beforeTime == null) throw MoshiUtil.unexpectedNull("beforeTime", "before_time", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    todayTime = longAdapter.fromJson(reader)
                    if (todayTime == null) throw MoshiUtil.unexpectedNull("todayTime", "today_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    realSwitch = booleanAdapter.fromJson(reader)
                    if (realSwitch == null) throw MoshiUtil.unexpectedNull("realSwitch", "real_switch", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    todaySwitch = booleanAdapter.fromJson(reader)
                    if (todaySwitch == null) throw MoshiUtil.unexpectedNull("todaySwitch", "today_switch", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Skips an unrecognized name together with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so each of the four keys appeared at
        // least once.
        if (mask0 == 0xfffffff0.toInt()) {
            return AdSwitchModel(
                beforeTime!!,
                todayTime!!,
                realSwitch!!,
                todaySwitch!!
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults.
            var constructor = constructorRef
            if (constructor == null) {
                // The four property types are followed by the Int mask and the marker parameter of
                // Kotlin's default-argument constructor.
                constructor = AdSwitchModel::class.java.getDeclaredConstructor(
                    Long::class.java,
                    Long::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }

            // mask0 is passed whole; its set low bits choose which arguments are replaced by
            // defaults, and null fills the marker slot.
            return constructor.newInstance(
                beforeTime,
                todayTime,
                realSwitch,
                todaySwitch,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        // Writing null is refused; wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value.beforeTime)

        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime)

        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)

        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AdSwitchModel").append(')')
        }
    }
}
