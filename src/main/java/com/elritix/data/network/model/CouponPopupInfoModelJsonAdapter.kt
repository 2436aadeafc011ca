/*
 * Converts CouponPopupInfoModel to and from a five-key JSON object. fromJson marks each key it
 * reads by clearing a bit in a mask. If all five keys were seen, it builds the model with the
 * primary constructor. Otherwise it uses a cached reflected constructor that substitutes the
 * declared defaults. toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CouponPopupInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponPopupInfoModel>() {

    /**
     * selectName returns the position in this list, which picks the when branch and the mask bit,
     * 1 shl position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "prize_desc", "prize_end_time", "action_name", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "endTime")

    /**
     * Reflection runs only on the first read with a missing key. Volatile publishes the cached
     * constructor to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    /**
     * 42 is the exact length of GeneratedJsonAdapter(CouponPopupInfoModel).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CouponPopupInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        // Null here is only a placeholder for an absent key. The defaults constructor replaces it
        // with the empty-string default.
        var title: String? = null
        var desc: String? = null
        var endTime: Long? = 0L
        var buttonText: String? = null
        var action: String? = null
        // The five keys use bits 0 to 4, so once all are read the mask drops from -1 to -32.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra server fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of using the empty-string default. Only
                    // a missing key gets the default.
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "prize_desc", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw MoshiUtil.unexpectedNull("endTime", "prize_end_time", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    if (buttonText == null) {
                        throw MoshiUtil.unexpectedNull("buttonText", "action_name", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw MoshiUtil.unexpectedNull("action", "action", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
            }
        }
        reader.endObject()
        // All five bits are cleared, so every variable holds a non-null value read from JSON.
        if (mask0 == -32) {
            return CouponPopupInfoModel(
                title as String,
                desc as String,
                endTime!!,
                buttonText as String,
                action as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: CouponPopupInfoModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, a body with only title and action leaves bits 1, 2 and 3 set, giving a
            // mask of -32 or 14, which is -18. desc and buttonText then become empty strings and
            // endTime becomes 0.
            return localConstructor.newInstance(
                title,
                desc,
                endTime,
                buttonText,
                action,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the options table's order. A null value throws, so nullable use needs
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CouponPopupInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("prize_end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
