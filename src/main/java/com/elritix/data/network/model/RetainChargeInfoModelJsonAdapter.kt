/*
 * Converts between a JSON object and RetainChargeInfoModel in both directions. fromJson matches
 * each key against one fixed options table and reads known values through a shared String adapter
 * or a shared Int adapter. It skips unknown keys and records in a bit mask which of the fifteen
 * fields arrived. When every field arrived it calls the model's constructor directly; otherwise it
 * calls a defaults constructor that is found by reflection and cached across calls. toJson writes
 * the same fifteen keys in the order the options table lists them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RetainChargeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetainChargeInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<RetainChargeInfoModel>? = null

    /**
     * The position of each key here is the index selectName returns, so this list must stay in
     * step with the when branches below and with the bit each branch clears; for example
     * "currency" is index 10 and clears bit 0x400.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "badge_color",
            "badge_text",
            "coin_num",
            "id",
            "name",
            "original_price",
            "premium",
            "premium_num",
            "priceValue",
            "prize",
            "currency",
            "to_stay_recharge_id",
            "original_coin_num",
            "original_premium_num",
            "original_vip_premium_num",
        )
    /**
     * One adapter is shared by all seven String fields; the name argument is only the first field
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "badgeColor")
    /**
     * This adapter for primitive int is shared by all eight numeric fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coinNum")

    /**
     * Builds one model from the next JSON object; a key that appears twice keeps its last value,
     * and an explicit null for any known key throws the exception built by unexpectedNull instead
     * of falling back to a default.
     */
    override fun fromJson(reader: JsonReader): RetainChargeInfoModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        // Numeric holders start at 0 rather than null so that the defaults constructor, whose int
        // parameters are primitive, can be handed a value even when the key was absent; that
        // placeholder is ignored because the field's mask bit is still set.
        var coinNum: Int? = 0
        var id: String? = null
        var name: String? = null
        var originalPrice: Int? = 0
        var premium: String? = null
        var premiumNum: Int? = 0
        var priceValue: Int? = 0
        var prize: String? = null
        var currencyCode: String? = null
        var retainId: Int? = 0
        var originalCoin: Int? = 0
        var originalPremium: Int? = 0
        var originalVipPremium: Int? = 0
        // One bit per field; a cleared bit means the field was read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    // Bit n belongs to options index n, so index 0 (badge_color) clears bit 1 and
                    // index 14 clears bit 0x4000.
                    mask = mask and 1.inv()
                }

                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    coinNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("coinNum", "coin_num", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    originalPrice = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("originalPrice", "original_price", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    premium = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    premiumNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("premiumNum", "premium_num", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    priceValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("priceValue", "priceValue", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    prize = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("prize", "prize", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("currencyCode", "currency", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    retainId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("retainId", "to_stay_recharge_id", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    originalCoin = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("originalCoin", "original_coin_num", reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    originalPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("originalPremium", "original_premium_num", reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    originalVipPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("originalVipPremium", "original_vip_premium_num", reader)
                    mask = mask and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // All 15 fields present
        if (mask == -32768) {
            // Clearing bits 0 through 14 leaves only the higher bits set, which is -32768
            // (0xFFFF8000); each holder was then assigned a non-null value, so the casts and !!
            // here cannot fail.
            return RetainChargeInfoModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                coinNum = coinNum!!,
                id = id as String,
                name = name as String,
                originalPrice = originalPrice!!,
                premium = premium as String,
                premiumNum = premiumNum!!,
                priceValue = priceValue!!,
                prize = prize as String,
                currencyCode = currencyCode as String,
                retainId = retainId!!,
                originalCoin = originalCoin!!,
                originalPremium = originalPremium!!,
                originalVipPremium = originalVipPremium!!,
            )
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<RetainChargeInfoModel> = this.constructorRef
                ?: RetainChargeInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments go in declaration order, then the mask, then null for the marker
            // parameter. For example, JSON lacking only "prize" leaves bit 0x200 set, so mask is
            // -32768 or 0x200 = -32256, and the constructor treats prize as not supplied while
            // using the other fourteen values read.
            return localConstructor.newInstance(
                badgeColor,
                badgeText,
                coinNum,
                id,
                name,
                originalPrice,
                premium,
                premiumNum,
                priceValue,
                prize,
                currencyCode,
                retainId,
                originalCoin,
                originalPremium,
                originalVipPremium,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every field as one JSON object, including fields equal to their defaults; a null
     * model is rejected, so callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RetainChargeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("coin_num")
        intAdapter.toJson(writer, value_.coinNum)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("premium")
        stringAdapter.toJson(writer, value_.premium)
        writer.name("premium_num")
        intAdapter.toJson(writer, value_.premiumNum)
        writer.name("priceValue")
        intAdapter.toJson(writer, value_.priceValue)
        writer.name("prize")
        stringAdapter.toJson(writer, value_.prize)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("to_stay_recharge_id")
        intAdapter.toJson(writer, value_.retainId)
        writer.name("original_coin_num")
        intAdapter.toJson(writer, value_.originalCoin)
        writer.name("original_premium_num")
        intAdapter.toJson(writer, value_.originalPremium)
        writer.name("original_vip_premium_num")
        intAdapter.toJson(writer, value_.originalVipPremium)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RetainChargeInfoModel)"
}
