/*
 * Converts MessageModel to and from a JSON object keyed code, desc, message and reward_value.
 * fromJson accepts keys in any order, skips unknown ones, and throws when any of the four holds
 * JSON null. A bit mask tracks the keys read. With all four read it calls the plain constructor;
 * otherwise it uses a reflected constructor that substitutes the declared defaults for unread
 * properties. One Int adapter and one String adapter are each shared by two properties.
 */
package com.elritix.common.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "message", "reward_value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): MessageModel {
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var rewardValue: Int? = 0
        // A set bit marks a field that was not read and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Four cleared low bits give -16. A body holding only code leaves mask0 at -2, so desc and
        // message become empty strings and rewardValue becomes 0.
        if (mask0 == -16) {
            // All fields were present
            return MessageModel(code as Int, desc as String, message as String, rewardValue as Int)
        }
        // The parameter list must match the JVM signature exactly: the four properties, then the
        // Int mask, then the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<MessageModel> = this.constructorRef
            ?: MessageModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(code, desc, message, rewardValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        // A null value is rejected here instead of being written as JSON null; wrapping the
        // adapter with nullSafe() adds that handling.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code"); intAdapter.toJson(writer, value.code)
        writer.name("desc"); stringAdapter.toJson(writer, value.desc)
        writer.name("message"); stringAdapter.toJson(writer, value.message)
        writer.name("reward_value"); intAdapter.toJson(writer, value.rewardValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageModel)"
}
