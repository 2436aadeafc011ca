/*
 * Converts PrizeItemModel to and from a JSON object with the keys icon, number, type and
 * valid_day. fromJson reads keys in any order, skips unknown ones, and records in a bit mask which
 * defaultable properties arrived; type has no bit and is required. A complete object goes straight
 * to the constructor. Anything else goes through Kotlin's synthetic defaults constructor, which is
 * found by reflection once and cached. toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class PrizeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrizeItemModel>() {

    /**
     * Cached handle to the defaults constructor. It is volatile so other threads see it once it is
     * set, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrizeItemModel>? = null

    /**
     * selectName returns the matched key's index in this list, so this order must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "number", "type", "valid_day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

    override fun toString(): String = "GeneratedJsonAdapter(${"PrizeItemModel"})"

    override fun fromJson(reader: JsonReader): PrizeItemModel {
        var icon: String? = null
        // Zero is only a placeholder here; if number is absent its bit stays set and the
        // constructor default replaces it.
        var number: Int? = 0
        var type: String? = null
        var validDay: Int? = 0
        // Each cleared bit marks a property read from JSON; set bits take the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    number = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                // type clears no mask bit because it has no default, so if it is absent a
                // missing-property error is thrown before construction.
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                3 -> {
                    validDay = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("validDay", "valid_day", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -12 is -1 with bits 0x1, 0x2 and 0x8 cleared, which means icon, number and valid_day
        // were all read. For example, JSON with only icon and type leaves mask0 at -2 and takes
        // the reflective branch, where number and validDay get their defaults.
        if (mask0 == -12) {
            return PrizeItemModel(
                    icon = icon as String,
                    number = number as Int,
                    type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                    validDay = validDay as Int
            )
        } else {
            val localConstructor: Constructor<PrizeItemModel> = this.constructorRef
                ?: PrizeItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                icon,
                number,
                type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                validDay,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrizeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("valid_day")
        intAdapter.toJson(writer, value_.validDay)
        writer.endObject()
    }
}
