/*
 * Converts between JSON objects and WalletDetailsModel with Moshi, reading eight snake_case keys
 * through shared Int, String and Long adapters. fromJson walks the object once. It matches each
 * name against options by index, stores the value and clears that field's bit in mask0, and it
 * throws on a JSON null for any key. After the object closes, a fully cleared mask calls the
 * ordinary constructor. Any other mask goes to the cached synthetic constructor, so Kotlin fills
 * in the absent fields. toJson writes all eight keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class WalletDetailsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletDetailsModel>() {
    /**
     * The position of each name is the index selectName returns, so it must stay in step with the
     * when branches in fromJson: id is 0 and bit 0x1, and title is 7 and bit 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "user_id", "target_id", "gold_num",
        "cash_num", "timeline", "client_time", "title"
    )

    /**
     * One Int adapter serves id, user_id, target_id and timeline, and the single String adapter
     * serves gold_num, cash_num and title.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "goldNum")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "clientTime")

    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        // These starting values are placeholders: for a key that never appears, its bit stays set
        // and the synthetic constructor ignores the value in favour of the default.
        var id: Int? = 0
        var userId: Int? = 0
        var targetId: Int? = 0
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int? = 0
        var clientTime: Long? = 0L
        var title: String? = null
        // A cleared bit marks a field read from JSON; set bits fall back to the model's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key lands in the same branch again, so the last value wins and the
            // already cleared bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent;
                    // unexpectedNull names both the property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userId",
                        "user_id", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "targetId",
                        "target_id", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "goldNum",
                        "gold_num", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cashNum",
                        "cash_num", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timeline",
                        "timeline", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    clientTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "clientTime",
                        "client_time",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all eight low bits of -1 leaves 0xFFFFFF00, which is -256, so every local holds
        // a read value and the casts below cannot fail.
        if (mask0 == -256) {
            // Every field was present: call the primary constructor directly.
            return WalletDetailsModel(
                id = id as Int,
                userId = userId as Int,
                targetId = targetId as Int,
                goldNum = goldNum as String,
                cashNum = cashNum as String,
                timeline = timeline as Int,
                clientTime = clientTime as Long,
                title = title as String
            )
        } else {
            // The parameters mirror the synthetic constructor Kotlin emits for defaults: the eight
            // property types, one Int mask and the marker. For JSON with only id and title, mask0
            // is -1 with bits 0x1 and 0x80 cleared, which is -130, so the other six properties
            // take the model's defaults.
            val localConstructor: Constructor<WalletDetailsModel> = this.constructorRef
                ?: WalletDetailsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                userId,
                targetId,
                goldNum,
                cashNum,
                timeline,
                clientTime,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written on each call, so output read back by fromJson clears all bits
        // and takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("target_id")
        intAdapter.toJson(writer, value.targetId)
        writer.name("gold_num")
        stringAdapter.toJson(writer, value.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value.cashNum)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("client_time")
        longAdapter.toJson(writer, value.clientTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(WalletDetailsModel)") }
}
