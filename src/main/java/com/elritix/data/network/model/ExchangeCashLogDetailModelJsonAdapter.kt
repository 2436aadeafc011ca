/*
 * Converts ExchangeCashLogDetailModel to and from a flat JSON object with ten snake_case keys,
 * handing scalar values to Int, Long and String adapters obtained once from the Moshi instance.
 * fromJson reads keys in any order into locals and records which ones arrived in mask1. When all
 * ten arrived it calls the primary constructor directly. Otherwise it invokes the Kotlin
 * default-argument constructor through reflection, so missing properties take the model's declared
 * defaults of 0, 0L or an empty string. That reflective constructor is resolved once and cached in
 * constructorRef, and toJson writes every property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ExchangeCashLogDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeCashLogDetailModel>() {
    /**
     * selectName returns the position of the matched key in this list. That position is both the
     * when branch and the mask bit, so the key order, branch numbers and shift amounts must stay
     * in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "user_id",
            "channel",
            "cash",
            "timeline",
            "complete_time",
            "status",
            "status_text",
            "type_text",
            "channel_text"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * complete_time is the only Long property; every other numeric key goes through intAdapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "completeTime")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "statusText")

    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogDetailModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogDetailModel {
        // Primitive locals start at 0 only to satisfy initialization. The mask, not these values,
        // decides whether a parsed value or the declared default ends up in the model.
        var id = 0
        var userId = 0
        var channel = 0
        var cash = 0
        var timeline = 0
        var completeTime = 0L
        var status = 0
        // Strings stay null until read. A null can reach only the reflective path, where the set
        // mask bit makes the constructor ignore it.
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // Bit n is cleared when the key at index n in options is read, and with ten keys only the
        // low ten bits are used.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws a JsonDataException naming both the property
                    // and the JSON key, rather than using the default. If a key repeats, the later
                    // value wins and its bit simply stays cleared.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }
                1 -> {
                    userId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                2 -> {
                    channel =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("channel", "channel", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cash",
                        "cash",
                        reader
                    )
                    mask1 = mask1 and (1 shl 3).inv()
                }
                4 -> {
                    timeline =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("timeline", "timeline", reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                5 -> {
                    completeTime =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("completeTime", "complete_time", reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                6 -> {
                    status =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                    mask1 = mask1 and (1 shl 6).inv()
                }
                7 -> {
                    statusText =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("statusText", "status_text", reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
                8 -> {
                    typeText =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("typeText", "type_text", reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                9 -> {
                    channelText =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("channelText", "channel_text", reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown keys have both their name and their value skipped, because
                    // selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 equals -1 with bits 0 to 9 cleared, which means all ten keys were seen. For
        // example, a payload missing only type_text leaves bit 8 set, so mask1 is -1024 + 256 =
        // -768. The else branch then runs and typeText gets its default of an empty string.
        if (mask1 == -1024) {
            return ExchangeCashLogDetailModel(
                id,
                userId,
                channel,
                cash,
                timeline,
                completeTime,
                status,
                statusText!!,
                typeText!!,
                channelText!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ExchangeCashLogDetailModel> =
                this.constructorRef ?: ExchangeCashLogDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Arguments follow the parameter list exactly: the ten property values, then mask1,
            // which tells the constructor which parameters to replace with defaults, then null for
            // the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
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
                mask1,
                null
            )
        }
    }

    /**
     * Writes all ten keys every time, including those holding default values, in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeCashLogDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("cash")
        intAdapter.toJson(writer, value_.cash)
        writer.name("timeline")
        intAdapter.toJson(writer, value_.timeline)
        writer.name("complete_time")
        longAdapter.toJson(writer, value_.completeTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value_.statusText)
        writer.name("type_text")
        stringAdapter.toJson(writer, value_.typeText)
        writer.name("channel_text")
        stringAdapter.toJson(writer, value_.channelText)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(ExchangeCashLogDetailModel)") }
}
