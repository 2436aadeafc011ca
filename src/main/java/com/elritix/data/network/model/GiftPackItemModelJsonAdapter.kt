/*
 * Converts GiftPackItemModel to and from JSON for Moshi, reading prize_id into prizeId and the
 * other keys into properties of the same name. fromJson takes keys in any order and skips unknown
 * ones. It records in a bit mask which properties arrived, then uses either the plain constructor
 * or a cached default-argument one. toJson writes all five keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GiftPackItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPackItemModel>() {
    /**
     * selectName returns a key's position in this list, so the cases 0 to 4 in fromJson and the
     * bits 1, 2, 4, 8 and 16 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "icon", "id", "num", "prize_id")

    /**
     * This one adapter is shared by all four Int properties, not only day.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        var day: Int? = 0
        var icon: String? = null
        var id: Int? = 0
        var num: Int? = 0
        var prizeId: Int? = 0
        reader.beginObject()
        // All bits start set, and each property read clears its own bit, so a bit still set marks
        // a key that was absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of storing null, and a repeated key
                    // overwrites the earlier value.
                    day = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("day", "day", reader)
                    mask = mask and  1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)
                    mask = mask and  2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and  4.inv()
                }
                3 -> {
                    num = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("num", "num", reader)
                    mask = mask and  8.inv()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeId", "prize_id", reader)
                    mask = mask and  16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, so every key was read, every local was
        // assigned and the casts below hold.
        return if (mask == -32) {
            GiftPackItemModel(day!!, icon as String, id!!, num!!, prizeId!!)
        } else {
            // Example: with only day and id present, the mask is -1 & ~1 & ~4 = -6, which leaves
            // bits 2, 8 and 16 set. The default-argument constructor then fills icon, num and
            // prizeId from their defaults.
            val localConstructor = constructorRef
                    ?: GiftPackItemModel::class.java.getDeclaredConstructor(
                            Int::class.java, String::class.java,
                            Int::class.java, Int::class.java,
                            Int::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(day, icon, id, num, prizeId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GiftPackItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftPackItemModel").append(')')
    }
}
