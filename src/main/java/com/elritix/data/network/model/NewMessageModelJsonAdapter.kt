/*
 * Converts NewMessageModel objects to and from JSON objects with snake_case keys such as
 * status_code, add_time, event_id and group_id. fromJson reads keys in any order and matches them
 * against the options table. It decodes each value with one of three shared type adapters, rejects
 * explicit JSON nulls, and records in a bit mask which of the ten keys it saw. When all ten were
 * seen it calls the primary constructor; otherwise it calls a reflectively found constructor that
 * also takes the mask, and caches that lookup in constructorRef. toJson writes the ten fields back
 * under the same keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class NewMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewMessageModel>() {

    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means changing the when branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "content", "status_code", "platform", "add_time", "type", "status", "event_id", "group_id"
    )

    /**
     * One adapter per Kotlin type is shared by every field of that type. The name argument only
     * labels the lookup and does not limit which fields use the adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "addTime")

    override fun toString(): String = "GeneratedJsonAdapter(NewMessageModel)"

    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null

    override fun fromJson(reader: JsonReader): NewMessageModel {
        // Primitive-typed locals start at 0 rather than null because newInstance unboxes them for
        // int and long parameters, and a null there would fail. The constructor ignores these
        // placeholders wherever the mask bit stays set.
        var id: Int? = 0
        // String locals may stay null when their key is absent, since reflection passes them as
        // plain object references.
        var content: String? = null
        var title: String? = null
        var statusCode: String? = null
        var eventId: String? = null
        var groupId: String? = null
        var addTime: Long? = 0L
        var type: Int? = 0
        var platform: Int? = 0
        var status: Int? = 0
        // All 32 bits start set, and each field clears its own bit (id bit 0 through group_id bit
        // 9) when read. A repeated key overwrites the value, and clearing the bit again changes
        // nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys map to -1. Known keys map to their index in options.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key present with a JSON null is an error, not a fallback to the default.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw MoshiUtil.unexpectedNull("content", "content", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                    if (statusCode == null) {
                        throw MoshiUtil.unexpectedNull("statusCode", "status_code", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    platform = intAdapter.fromJson(reader)
                    if (platform == null) {
                        throw MoshiUtil.unexpectedNull("platform", "platform", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    addTime = longAdapter.fromJson(reader)
                    if (addTime == null) {
                        throw MoshiUtil.unexpectedNull("addTime", "add_time", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    groupId = stringAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped so that new
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all ten bits cleared the mask is 0xfffffc00. If, for example, only type and status
        // were missing, bits 6 and 7 stay set and the mask is 0xfffffcc0, so this check fails.
        if (mask0 == 0xfffffc00.toInt()) {
            // Every field was present, so the primary constructor can be called directly
            return NewMessageModel(id!!, title as String, content as String, statusCode as String, platform!!, addTime!!, type!!, status!!, eventId as String, groupId as String)
        }
        // Some fields were missing: the synthetic constructor fills in defaults for the bits left in the mask
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<NewMessageModel> = constructorRef ?: NewMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The argument list matches the parameter types looked up above: ten values, then the int
        // mask, then null for the marker parameter. The mask tells the constructor which positions
        // to replace with defaults.
        return localConstructor.newInstance(id, title, content, statusCode, platform, addTime, type, status, eventId, groupId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NewMessageModel?) {
        // Nullable input is rejected here, so callers wanting null support must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is always written, including ones that equal their defaults, so output
        // always has all ten keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        writer.name("add_time")
        longAdapter.toJson(writer, value_.addTime)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
