/*
 * Converts MessageListModel to and from a JSON object with the keys id, title, content,
 * status_code and add_time. fromJson reads the keys in any order and records in a bit mask which
 * ones it saw. If all keys are present it calls the primary constructor; otherwise it calls the
 * default-argument constructor through reflection, cached in constructorRef. toJson writes all
 * five properties under the same keys, so fromJson can read its output back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MessageListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageListModel>() {

    /**
     * The key order here sets the indices that selectName returns, and both the when branches and
     * the mask bits in fromJson depend on them. Reordering the keys without updating both would
     * put values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "content", "status_code", "add_time")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * A single String adapter serves title, content and status_code, even though it is requested
     * with the name title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "addTime")

    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null

    /**
     * The capacity 38 is the exact length of GeneratedJsonAdapter(MessageListModel): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessageListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageListModel {
        var id = 0
        var title = ""
        var content = ""
        var statusCode = ""
        var addTime = 0L
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1; a repeated key
            // overwrites the earlier value, and its bit is already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed along with its value so that the loop can go on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a key that is present throws rather than falling back to the
                    // default.
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    addTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("addTime", "add_time", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits cleared, which means all five keys appeared.
        // For example, {"id":3,"title":"a"} leaves 0xfffffffc, which fails this test.
        return if (mask0 == 0xffffffe0.toInt()) {
            MessageListModel(
                id = id,
                title = title,
                content = content,
                statusCode = statusCode,
                addTime = addTime
            )
        } else {
            // Missing properties: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<MessageListModel> = this.constructorRef
                ?: MessageListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor to use the declared default for those
            // parameters, so placeholders such as "" for a missing content are ignored. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                id,
                title,
                content,
                statusCode,
                addTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MessageListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys written here must match options in fromJson for the output to read back.
        writer.beginObject()
        writer.name("id")
        l_2.writeValueAndName(value.id, intAdapter, writer, "title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.endObject()
    }
}
