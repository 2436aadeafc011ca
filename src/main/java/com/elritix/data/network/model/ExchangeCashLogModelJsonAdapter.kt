/*
 * Reads and writes ExchangeCashLogModel as a JSON object with snake_case keys, sharing Moshi's
 * Int, Long and String adapters across its ten fields. fromJson makes one pass over the object and
 * clears a bit in a mask for each key it sees. If all ten keys arrived, it calls the primary
 * constructor directly. Otherwise it reflects on the Kotlin default-arguments constructor and
 * passes the mask, so that missing fields take their declared defaults. That constructor is looked
 * up once and cached, and toJson writes every field back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [ExchangeCashLogModel].
 */
class ExchangeCashLogModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeCashLogModel>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, so each when branch in
     * fromJson must keep the same position, and a name that is not listed comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "user_id", "channel", "cash", "timeline", "complete_time", "status", "status_text",
        "type_text", "channel_text"
    )

    /**
     * This one Int adapter serves all seven Int fields, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "completeTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "statusText")

    /**
     * Caches the defaults constructor. It is volatile so that a value stored by one thread is seen
     * by others, and a race between threads only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // Holds 0L until complete_time is read, so the !! below cannot throw. On the reflective
        // path, this 0L is replaced by the default because bit 5 is still set.
        var completeTime: Long? = 0L

        // Bitmask of the fields not yet seen. -1 sets every bit, and each branch clears its own
        // bit, from bit 0 for id up to bit 9 for channel_text. A repeated key overwrites the value
        // and clears the same bit again.
        var index = -1
        var id = 0
        var userId = 0
        var channel = 0
        var cash = 0
        var timeline = 0
        var status = 0
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws a JsonDataException naming both the
                    // property and the key, instead of falling back to a default.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
                        reader)
                    index = index and 0x00000001.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId",
                        "user_id",
                        reader)
                    index = index and 0x00000002.inv()
                }
                2 -> {
                    channel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channel",
                        "channel",
                        reader)
                    index = index and 0x00000004.inv()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cash",
                        "cash",
                        reader)
                    index = index and 0x00000008.inv()
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timeline",
                        "timeline",
                        reader)
                    index = index and 0x00000010.inv()
                }
                5 -> {
                    completeTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("completeTime",
                        "complete_time",
                        reader)
                    index = index and 0x00000020.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status",
                        "status",
                        reader)
                    index = index and 0x00000040.inv()
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("statusText",
                        "status_text",
                        reader)
                    index = index and 0x00000080.inv()
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("typeText",
                        "type_text",
                        reader)
                    index = index and 0x00000100.inv()
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelText",
                        "channel_text",
                        reader)
                    index = index and 0x00000200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next selectName would
                    // find the reader sitting on a value rather than a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffc00 is the mask with bits 0 to 9 cleared, meaning all ten keys appeared. For
        // example, a payload missing only status leaves bit 6 set, so index is 0xfffffc40 and the
        // reflective branch runs.
        return if (index == 0xfffffc00.toInt()) {
            // Every nullable local is non-null once its bit is cleared, so the !! and the String
            // casts hold here.
            ExchangeCashLogModel(
                id = id,
                userId = userId,
                channel = channel,
                cash = cash,
                timeline = timeline,
                completeTime = completeTime!!,
                status = status,
                statusText = statusText as String,
                typeText = typeText as String,
                channelText = channelText as String
            )
        } else {
            // The parameter types mirror the primary constructor, followed by the Int mask and
            // Kotlin's marker type for default-arguments constructors; the result is kept in
            // constructorRef for reuse.
            val constructorRef = this.constructorRef ?: ExchangeCashLogModel::class.java
                .getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    java.lang.Long.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Passing index as the mask makes each parameter whose bit is still set take its
            // declared default, and null fills the marker slot. This is why unread String locals
            // may still be null here.
            constructorRef.newInstance(
                id,
                userId,
                channel,
                cash,
                timeline,
                completeTime,
                status,
                statusText,
                typeText,
                channelText,
                index,
                null)
        }
    }

    /**
     * Writes all ten keys in options order, even when a value equals its default. A null model is
     * rejected, so callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)

        writer.name("channel")
        intAdapter.toJson(writer, value.channel)

        writer.name("cash")
        intAdapter.toJson(writer, value.cash)

        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)

        writer.name("complete_time")
        longAdapter.toJson(writer, value.completeTime)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("status_text")
        stringAdapter.toJson(writer, value.statusText)

        writer.name("type_text")
        stringAdapter.toJson(writer, value.typeText)

        writer.name("channel_text")
        stringAdapter.toJson(writer, value.channelText)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExchangeCashLogModel)".toString()
    }
}
