/*
 * Reads and writes PremiumModel as a JSON object with eleven snake_case keys, and passes each
 * value to an Int, Long or String adapter taken from the Moshi instance. fromJson matches key
 * names against a prebuilt Options table and records in a bitmask which keys it has seen. If all
 * eleven keys appeared, it calls the primary constructor. Otherwise it calls the defaults-taking
 * constructor through reflection, which it caches in a volatile field, so absent keys get
 * PremiumModel's own default values. toJson writes all eleven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Uses the Moshi instance only to get the three value adapters once, when the adapter is built.
 * The only state kept between calls is the cached constructor.
 */
internal class PremiumModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumModel>() {

    /**
     * It is volatile so that a constructor found on one thread is seen by other threads. It is
     * filled on the first parse that misses a key, and two concurrent first parses may each do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    /**
     * A name's position in this list is the index selectName returns and also the bit cleared in
     * the mask. Reordering the names means renumbering the when branches and the mask constants
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "premium_coin", "premium_remain", "premium_create", "premium_end",
        "type", "status", "desc", "action_name", "action", "book_name",
    )

    /**
     * One Int adapter serves id, premium_coin, premium_remain and status. The last argument only
     * gives Moshi a field name for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "createTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): PremiumModel {
        // These starting values never reach the model for absent keys, because the reflective
        // constructor call uses defaults for every parameter whose mask bit is still set.
        var premiumId: Int? = 0
        var premiumCoin: Int? = 0
        var premiumRemain: Int? = 0
        var premiumCreate: Long? = 0L
        var premiumEnd: Long? = 0L
        var type: String? = null
        var status: Int? = 0
        var desc: String? = null
        var actionName: String? = null
        var action: String? = null
        var bookName: String? = null
        // Bit n is cleared once option n has been read
        var mask0 = -1


        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice it is read twice, and the later value wins. Names not in
            // options give -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the response do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the Kotlin
                    // property and the JSON key. It does not fall back to the default.
                    premiumId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    // This clears bit 0. Each later branch clears its own bit, from 2 up to 0x400.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    premiumCoin = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("coin", "premium_coin", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    premiumRemain = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("remain", "premium_remain", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    premiumCreate = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("createTime", "premium_create", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    premiumEnd = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endTime", "premium_end", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }

            }
        }
        reader.endObject()


        // Clearing bits 0 to 10 of -1 (all ones) leaves -1 and not 0x7FF, which is -2048. So the
        // mask equals -2048 only when all eleven keys were read. An empty object leaves the mask
        // at -1, and every field then takes its default.
        if (mask0 == -2048) {
            // Every field was present, so the primary constructor is called directly
            return PremiumModel(
                premiumId = premiumId as Int,
                premiumCoin = premiumCoin as Int,
                premiumRemain = premiumRemain as Int,
                premiumCreate = premiumCreate as Long,
                premiumEnd = premiumEnd as Long,
                type = type as String,
                status = status as Int,
                desc = desc as String,
                buttonText = actionName as String,
                action = action as String,
                bookName = bookName as String
            )
        }
        // Missing fields take the model's defaults through the synthetic constructor
        val localConstructor: Constructor<PremiumModel> = constructorRef
            ?: PremiumModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask goes in the slot after the eleven values. Under Kotlin's default-argument
        // convention, each bit still set tells the constructor to use that parameter's default.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            premiumId,
            premiumCoin,
            premiumRemain,
            premiumCreate,
            premiumEnd,
            type,
            status,
            desc,
            actionName,
            action,
            bookName,
            mask0,
            null
        )
    }

    /**
     * Writes every property, including zeros and empty strings, so no key is ever left out of the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.premiumId)
        writer.name("premium_coin")
        intAdapter.toJson(writer, value_.premiumCoin)
        writer.name("premium_remain")
        intAdapter.toJson(writer, value_.premiumRemain)
        writer.name("premium_create")
        longAdapter.toJson(writer, value_.premiumCreate)
        writer.name("premium_end")
        longAdapter.toJson(writer, value_.premiumEnd)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("desc")

        stringAdapter.toJson(writer, value_.desc)
        writer.name("action_name")
        // buttonText is written under action_name, the same key fromJson reads into that property,
        // so a round trip keeps it.
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.endObject()
    }

    /**
     * This fixed label is what the adapter shows when printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PremiumModel)"
}
