/*
 * Converts MessageTypeListModel to and from JSON, where four of the five keys differ from the
 * Kotlin property names (type→id, name→title, unread_num→unreadNum, checked→platform). fromJson
 * clears one mask bit for each key it finds. When every key appeared it builds the model directly;
 * otherwise it goes through a cached reflective constructor that applies the declared defaults.
 * Null errors name both the property and its JSON key, so a failure can be traced either way.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.framework.common.ui.reader_group.JsonWriteHelper as BuilderHelper

class MessageTypeListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageTypeListModel>() {

    /**
     * The indices 0 to 4 of these keys select the when branches and mask bits in fromJson and must
     * stay in step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "name", "show", "unread_num", "checked")

    /**
     * This Int adapter is shared by id, unreadNum and platform.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A JSON null here cannot become a Boolean, so fromJson throws instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "show")

    @Volatile
    private var constructorRef: Constructor<MessageTypeListModel>? = null

    /**
     * 42 is the length of GeneratedJsonAdapter(MessageTypeListModel): 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MessageTypeListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageTypeListModel {
        var id = 0
        var title = ""
        var show = false
        var unreadNum = 0
        var platform = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not listed in options give -1 and are skipped; a duplicate key keeps the last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    show = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("unreadNum", "unread_num", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // The key checked fills platform, so error text reports platform together with
                    // checked.
                    platform = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("platform", "checked", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five keys seen leaves only bits 0 to 4 cleared. For example,
        // {"type":1,"name":"x","show":true} leaves bits 3 and 4 set (0xfffffff8), so unreadNum and
        // platform take their default of 0.
        return if (mask0 == 0xffffffe0.toInt()) {
            MessageTypeListModel(
                id = id,
                title = title,
                show = show,
                unreadNum = unreadNum,
                platform = platform
            )
        } else {
            // Missing properties: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<MessageTypeListModel> = this.constructorRef
                ?: MessageTypeListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 goes in as the default-argument mask; a set bit makes the constructor ignore
            // the passed value and use the default instead.
            localConstructor.newInstance(
                id,
                title,
                show,
                unreadNum,
                platform,
                mask0,
                null
            )
        }
    }

    /**
     * Refuses null; nullable values need a null-safe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: MessageTypeListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys written must be the same as those in options so that the output reads back
        // through fromJson.
        writer.beginObject()
        writer.name("type")
        l_2.writeValueAndName(value.id, intAdapter, writer, "name")
        stringAdapter.toJson(writer, value.title)
        writer.name("show")
        BuilderHelper.write(value.show, booleanAdapter, writer, "unread_num")
        l_2.writeValueAndName(value.unreadNum, intAdapter, writer, "checked")
        l_2.writeValueAndEndObject(value.platform, intAdapter, writer)
    }
}
