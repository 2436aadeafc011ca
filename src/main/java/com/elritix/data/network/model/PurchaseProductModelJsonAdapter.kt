/*
 * Converts PurchaseProductModel objects to and from JSON objects with Moshi, mapping 36 Kotlin
 * properties to their JSON keys. fromJson walks the object once. It matches each key against a
 * fixed options table by index, reads the value with one of five shared String or primitive
 * adapters, and clears a bit in one of two presence masks. When every key was seen it calls the
 * primary constructor; otherwise it looks up the Kotlin default-arguments constructor once, caches
 * it, and passes the masks so absent properties take their declared defaults. toJson writes all 36
 * keys in the table's order, and the cached constructor is the only state that changes after
 * construction.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the adapter fields below are initialised; it is a plain
 * constructor parameter and is not kept.
 */
class PurchaseProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseProductModel>() {

    @Volatile
    private var constructorRef: Constructor<PurchaseProductModel>? = null

    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name shifts every later index and the mask
     * bit tied to it. The entries are JSON keys, not property names: "currency" fills currencyCode
     * and "badge_text" fills badgeText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "premium",
            "priceValue",
            "first",
            "currency",
            "type",
            "badge_text",
            "badge_color",
            "is_open_vip",
            "vip_premium",
            "prize",
            "coin_num",
            "premium_num",
            "is_activity",
            "expiry_time",
            "current_time",
            "is_new_user_event",
            "default_selected",
            "prize_premium",
            "prize_premium_num",
            "prize_expire_time",
            "vip_premium_num",
            "coin_unit",
            "discount",
            "discount_days",
            "discount_desc",
            "discount_relief",
            "event_id",
            "is_most",
            "order_subject_num",
            "premium_unit",
            "vip_time_type",
            "is_first_month",
            "first_month_price",
            "origin_price"
    )

    /**
     * One adapter per value type is shared across properties: this String adapter serves 18
     * properties, and the Int, Boolean, Long and Double adapters below serve 8, 6, 3 and 1. The
     * trailing name only labels the lookup and does not restrict which properties may use the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Requested by primitive class. is_most is also read through this Int adapter, so that key
     * carries a number in JSON, not a boolean.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priceValue")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "first")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiryTime")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "discount")

    /**
     * Reads exactly one JSON object and returns a non-null model. Unknown keys are skipped. A JSON
     * null for any known key throws through unexpectedNull, naming both the property and the key.
     * If a key appears twice, the later value overwrites the earlier one, and the mask bit simply
     * stays cleared.
     */
    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        // Each local starts at null, 0, false or 0.0. These placeholders reach the constructor
        // only for properties whose mask bit is still set, and the defaults constructor then
        // substitutes its own default for them.
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        var priceValue = 0
        var first = false
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var isOpenVip = false
        var vipPremium: String? = null
        var prize: String? = null
        var coinNum: String? = null
        var premiumNum: String? = null
        var isActivity = false
        var expiryTime: Long = 0
        var currentTime: Long = 0
        var isNewUserEvent = false
        var defaultSelected = false
        var prizePremium: String? = null
        var prizePremiumNum = 0
        var prizeExpireTime: Long = 0
        var vipPremiumNum = 0
        var coinUnit: String? = null
        var discount = 0.0
        var discountDays: String? = null
        var discountDesc: String? = null
        var discountRelief: String? = null
        var eventId = 0
        var isMost = 0
        var orderSubjectNum: String? = null
        var premiumUnit: String? = null
        var vipTimeType = 0
        var isFirstMonth = false
        var firstMonthPrice = 0
        var originPrice = 0
        // A cleared bit marks a field read from JSON; bits left set make the constructor use its default value.
        var mask0 = -1
        // mask1 tracks the four properties past the 32nd (options indices 32 to 35) in bits 0 to
        // 3. Its upper 28 bits are never cleared.
        var mask1 = -1
        reader.beginObject()
        // hasNext turns false at the closing brace, so the loop ends after the last key whatever
        // order the keys arrive in.
        while (reader.hasNext()) {
            // selectName returns the options index of a known key, or -1 when the key is not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value keeps the reader lined up on the next
                    // key. skipValue also consumes a nested object or array in one call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Every branch follows the same pattern: read the value, reject null, then
                    // clear the mask bit matching the options index. For example, index 0 clears
                    // bit 0 of mask0, taking it from -1 to -2.
                    id = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    premium = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    priceValue = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("priceValue", "priceValue", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    first = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("first", "first", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    // The property name and the JSON key differ here, so a null error reports both
                    // currencyCode and "currency".
                    currencyCode = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("currencyCode", "currency", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    isOpenVip = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isOpenVip", "is_open_vip", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    vipPremium = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("vipPremium", "vip_premium", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    prize = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("prize", "prize", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    coinNum = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("coinNum", "coin_num", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    premiumNum = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("premiumNum", "premium_num", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    isActivity = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isActivity", "is_activity", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    // Time values go through the Long adapter. A value that does not fit in an Int
                    // still parses here, which the Int adapter would not accept.
                    expiryTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    currentTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("currentTime", "current_time", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    isNewUserEvent = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isNewUserEvent", "is_new_user_event", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    defaultSelected = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("defaultSelected", "default_selected", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    prizePremium = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("prizePremium", "prize_premium", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    prizePremiumNum = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("prizePremiumNum", "prize_premium_num", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    prizeExpireTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("prizeExpireTime", "prize_expire_time", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    vipPremiumNum = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("vipPremiumNum", "vip_premium_num", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    coinUnit = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("coinUnit", "coin_unit", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    // discount is the only Double property; all the other numeric keys are whole
                    // numbers.
                    discount = doubleAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    discountDays = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountDays", "discount_days", reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountDesc", "discount_desc", reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    discountRelief = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    eventId = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    isMost = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isMost", "is_most", reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    orderSubjectNum = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("orderSubjectNum", "order_subject_num", reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    // Bit 31 is the sign bit: 1 shl 31 is Int.MIN_VALUE and its inverse is
                    // 0x7FFFFFFF. Clearing it works like clearing any other bit, and once all 32
                    // keys are read mask0 reaches exactly 0.
                    premiumUnit = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("premiumUnit", "premium_unit", reader)
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    vipTimeType = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("vipTimeType", "vip_time_type", reader)
                    // From index 32 on, the bit number restarts in mask1 at the index minus 32:
                    // index 32 clears bit 0, and index 35 clears bit 3.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    firstMonthPrice = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("firstMonthPrice", "first_month_price", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    originPrice = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("originPrice", "origin_price", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object, as an
        // enclosing array or object adapter expects.
        reader.endObject()
        // With all 36 keys read, mask0 is 0 and mask1 is -1 with bits 0 to 3 cleared. Clearing 1,
        // 2, 4 and 8 from an all-ones value subtracts 15, which gives -16. A single missing key,
        // such as origin_price, leaves mask1 at -8, so the else branch is taken.
        if (mask0 == 0 && mask1 == -16) {
            // Every field was present, so the primary constructor is used directly.
            return PurchaseProductModel(
                    id = id as String,
                    name = name as String,
                    premium = premium as String,
                    priceValue = priceValue,
                    first = first,
                    currencyCode = currencyCode as String,
                    type = type as String,
                    badgeText = badgeText as String,
                    badgeColor = badgeColor as String,
                    isOpenVip = isOpenVip,
                    vipPremium = vipPremium as String,
                    prize = prize as String,
                    coinNum = coinNum as String,
                    premiumNum = premiumNum as String,
                    isActivity = isActivity,
                    expiryTime = expiryTime,
                    currentTime = currentTime,
                    isNewUserEvent = isNewUserEvent,
                    defaultSelected = defaultSelected,
                    prizePremium = prizePremium as String,
                    prizePremiumNum = prizePremiumNum,
                    prizeExpireTime = prizeExpireTime,
                    vipPremiumNum = vipPremiumNum,
                    coinUnit = coinUnit as String,
                    discount = discount,
                    discountDays = discountDays as String,
                    discountDesc = discountDesc as String,
                    discountRelief = discountRelief as String,
                    eventId = eventId,
                    isMost = isMost,
                    orderSubjectNum = orderSubjectNum as String,
                    premiumUnit = premiumUnit as String,
                    vipTimeType = vipTimeType,
                    isFirstMonth = isFirstMonth,
                    firstMonthPrice = firstMonthPrice,
                    originPrice = originPrice
            )
        } else {
            // Missing fields: go through the synthetic defaults constructor with the two masks.
            val localConstructor: Constructor<PurchaseProductModel> = this.constructorRef
                    ?: PurchaseProductModel::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Double::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the lookup's parameter order: the 36 properties, then mask0 and
            // mask1, then null for the marker parameter. A String property that was never read is
            // passed as null here, and the constructor replaces it with the default because its
            // bit is still set. Java reflection wraps any exception thrown by the model's
            // constructor in InvocationTargetException.
            return localConstructor.newInstance(
                    id,
                    name,
                    premium,
                    priceValue,
                    first,
                    currencyCode,
                    type,
                    badgeText,
                    badgeColor,
                    isOpenVip,
                    vipPremium,
                    prize,
                    coinNum,
                    premiumNum,
                    isActivity,
                    expiryTime,
                    currentTime,
                    isNewUserEvent,
                    defaultSelected,
                    prizePremium,
                    prizePremiumNum,
                    prizeExpireTime,
                    vipPremiumNum,
                    coinUnit,
                    discount,
                    discountDays,
                    discountDesc,
                    discountRelief,
                    eventId,
                    isMost,
                    orderSubjectNum,
                    premiumUnit,
                    vipTimeType,
                    isFirstMonth,
                    firstMonthPrice,
                    originPrice,
                    mask0,
                    mask1,
                    null
            )
        }
    }

    /**
     * Writes every property and omits nothing, even values equal to their defaults. Output read
     * back through fromJson therefore clears every bit and takes the primary-constructor path. A
     * null value is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options table, though fromJson does not
        // depend on key order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        // "priceValue" is written in camelCase while most keys use snake_case. It matches the
        // options entry, so the written JSON round-trips.
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        // The property is currencyCode but the key written is "currency", the same key fromJson
        // reads at index 5.
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("is_open_vip")
        booleanAdapter.toJson(writer, value.isOpenVip)
        writer.name("vip_premium")
        stringAdapter.toJson(writer, value.vipPremium)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("coin_num")
        stringAdapter.toJson(writer, value.coinNum)
        writer.name("premium_num")
        stringAdapter.toJson(writer, value.premiumNum)
        writer.name("is_activity")
        booleanAdapter.toJson(writer, value.isActivity)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("current_time")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("is_new_user_event")
        booleanAdapter.toJson(writer, value.isNewUserEvent)
        writer.name("default_selected")
        booleanAdapter.toJson(writer, value.defaultSelected)
        writer.name("prize_premium")
        stringAdapter.toJson(writer, value.prizePremium)
        writer.name("prize_premium_num")
        intAdapter.toJson(writer, value.prizePremiumNum)
        writer.name("prize_expire_time")
        longAdapter.toJson(writer, value.prizeExpireTime)
        writer.name("vip_premium_num")
        intAdapter.toJson(writer, value.vipPremiumNum)
        writer.name("coin_unit")
        stringAdapter.toJson(writer, value.coinUnit)
        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)
        writer.name("discount_days")
        stringAdapter.toJson(writer, value.discountDays)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("is_most")
        // isMost is written as a JSON number through the Int adapter, matching how fromJson reads
        // it.
        intAdapter.toJson(writer, value.isMost)
        writer.name("order_subject_num")
        stringAdapter.toJson(writer, value.orderSubjectNum)
        writer.name("premium_unit")
        stringAdapter.toJson(writer, value.premiumUnit)
        writer.name("vip_time_type")
        intAdapter.toJson(writer, value.vipTimeType)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value.isFirstMonth)
        writer.name("first_month_price")
        intAdapter.toJson(writer, value.firstMonthPrice)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.originPrice)
        // Closes the object begun above. Every name written between the two calls is followed by
        // exactly one value, which JsonWriter requires before endObject.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type. It does not depend on the cached constructor or
     * on any parsed data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseProductModel)"
    }

}
