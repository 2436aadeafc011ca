/*
 * Reads and writes BadgeItemModel as a JSON object with five keys, sharing one Boolean, one String
 * and one Int adapter from Moshi across the properties. fromJson walks the object once and clears
 * one mask bit for each key it reads. Afterwards it uses the plain constructor when all five keys
 * were present, and otherwise a cached reflective constructor that fills in defaults for the rest.
 * toJson writes all five keys in a fixed order, whether defaulted or not.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BadgeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItemModel>() {
    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("show",
        "message", "multiparty", "unread_num", "max_reward_value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "show")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "unreadNum")

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        // The primitive-typed locals start at false or 0 rather than null because the reflective
        // newInstance call unboxes them into primitive parameters, where a null would throw.
        // message can stay null because its parameter is a reference type.
        var show: Boolean? = false
        var message: String? = null
        var multiparty: Boolean? = false
        var unreadNum: Int? = 0
        var maxRewardValue: Int? = 0
        // Set bits mark properties that were not read and take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("show",
                        "show", reader)
                    // Each case clears the bit matching its option index, so bit n stands for the
                    // n-th name in options.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "message", "message", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    multiparty = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "multiparty", "multiparty", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "unreadNum", "unread_num", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    maxRewardValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "maxRewardValue", "max_reward_value", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits of -1 gives -32, not 31. For example, input holding only show
        // leaves the mask at -2 and skips this branch.
        if (mask0 == -32) {
            return BadgeItemModel(
                show = show as Boolean,
                message = message as String,
                multiparty = multiparty as Boolean,
                unreadNum = unreadNum as Int,
                maxRewardValue = maxRewardValue as Int
            )
        }
        // The lookup runs only while the cache is empty. Two threads may both look it up, each
        // storing an equal constructor, and the volatile field makes the stored reference visible
        // to other threads.
        val localConstructor: Constructor<BadgeItemModel> = this.constructorRef
            ?: BadgeItemModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with defaults,
        // so the placeholder values passed for unread keys are ignored.
        return localConstructor.newInstance(show, message, multiparty, unreadNum, maxRewardValue,
            mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BadgeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.name("max_reward_value")
        intAdapter.toJson(writer, value.maxRewardValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append(
            "GeneratedJsonAdapter(",
            "BadgeItemModel",
            ")"
        )
    }
}
