/*
 * Converts between JSON objects with 26 snake_case keys and MonthlyCardListModel instances, using
 * Moshi's streaming reader and writer. fromJson matches keys in any order against one Options
 * table and stores each value in a local variable. It also keeps a bit mask of the keys it has
 * seen. It then calls either the model's primary constructor or, when any key was absent, a
 * constructor looked up by reflection that lets Kotlin fill the absent properties. toJson writes
 * every property back under the same keys in a fixed order. Five delegate adapters, built once
 * from the Moshi instance, read and write the individual values, and the reflective constructor is
 * cached after its first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only at construction time, to obtain the delegate adapters, and is
 * not stored as a property.
 */
class MonthlyCardListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonthlyCardListModel>() {
    @Volatile
    private var constructorRef: Constructor<MonthlyCardListModel>? = null

    /**
     * The index of a key in this table is what selectName returns for it, and fromJson uses that
     * same index both as its when branch and as the mask bit it clears. Adding, removing or
     * reordering a key therefore means changing the table, the branch, the bit and the reflective
     * constructor's parameter list together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "mark",
        "currency",
        "order_type",
        "card_type",
        "price",
        "order_fee",
        "coin",
        "premium",
        "receive_premium",
        "days",
        "title",
        "title_background_color",
        "title_font_color",
        "envelope_color",
        "expired",
        "status",
        "activity_text",
        "daily_receive_paypal",
        "is_activity",
        "expiry_time",
        "current_time",
        "daily_receive",
        "buy_url",
        "badge_text",
        "badge_color"
    )

    /**
     * The trailing name is only a label passed to Moshi's lookup; this one adapter reads and
     * writes all 12 string keys, not just product_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Integer.TYPE requests the primitive int adapter, which serves all nine integer keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "orderType")

    /**
     * Serves both price and order_fee.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(java.lang.Float.TYPE, emptySet(), "price")

    /**
     * Serves only is_activity.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isActivity")

    /**
     * Serves expiry_time and current_time, which are read and written as 64-bit values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "expiryTime")

    /**
     * Returns a fixed label naming the model type, so a printed adapter can be told apart from
     * others.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(MonthlyCardListModel)"
    }

    /**
     * Reads one JSON object, starting with the reader at the opening brace and leaving it just
     * past the closing one. An explicit JSON null for a known key makes that key's branch throw.
     * An absent key only leaves its bit set, so the constructor decides that property's value. A
     * key that appears twice keeps its last value, and its bit is simply cleared again.
     */
    override fun fromJson(reader: JsonReader): MonthlyCardListModel {
        return reader.run {
            // Each local starts as null, 0, 0f, 0L or false. Such an initial value reaches a
            // constructor only when its key was absent, and then the set mask bit tells Kotlin's
            // default-arguments constructor to ignore the passed value for that parameter.
            var pId: String? = null
            var mark: String? = null
            var currency: String? = null
            var order_type: Int? = 0
            var card_type: Int? = 0
            var price: Float? = 0f
            var orderFee: Float? = 0f
            var coin: Int? = 0
            var premium: Int? = 0
            var receivePremium: Int? = 0
            var days: Int? = 0
            var title: String? = null
            var title_background_color: String? = null
            var title_font_color: String? = null
            var envelope_color: String? = null
            var expired: Int? = 0
            var status: String? = null
            var activity_text: String? = null
            var daily_receive_paypal: Int? = 0
            var is_activity: Boolean? = false
            var expiry_time: Long? = 0L
            var current_time: Long? = 0L
            var daily_receive: Int? = 0
            var buy_url: String? = null
            var badge_text: String? = null
            var badge_color: String? = null
            // One bit per field, cleared once the field has been read
            var mask = -1

            // beginObject fails if the next token is not an object, so a top-level array or
            // primitive is rejected before any field is read.
            beginObject()
            while (hasNext()) {
                // selectName compares the next key with the prepared options and returns its
                // index, or -1 when the key is not in the table.
                when (selectName(options)) {
                    0 -> {
                        pId = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("id", "product_id", this)
                        // Reading product_id clears bit 0: -1 is 0xFFFFFFFF, and ANDing it with
                        // the inverse of 1 leaves 0xFFFFFFFE.
                        mask = mask and (1 shl 0).inv()
                    }
                    1 -> {
                        mark = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("mark", "mark", this)
                        mask = mask and (1 shl 1).inv()
                    }
                    2 -> {
                        currency = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("currency", "currency", this)
                        mask = mask and (1 shl 2).inv()
                    }
                    3 -> {
                        order_type = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("orderType", "order_type", this)
                        mask = mask and (1 shl 3).inv()
                    }
                    4 -> {
                        card_type = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("cardType", "card_type", this)
                        mask = mask and (1 shl 4).inv()
                    }
                    5 -> {
                        price = floatAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("price", "price", this)
                        mask = mask and (1 shl 5).inv()
                    }
                    6 -> {
                        orderFee = floatAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("orderFee", "order_fee", this)
                        mask = mask and (1 shl 6).inv()
                    }
                    7 -> {
                        coin = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("coin", "coin", this)
                        mask = mask and (1 shl 7).inv()
                    }
                    8 -> {
                        premium = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("premium", "premium", this)
                        mask = mask and (1 shl 8).inv()
                    }
                    9 -> {
                        receivePremium = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("receivePremium", "receive_premium", this)
                        mask = mask and (1 shl 9).inv()
                    }
                    10 -> {
                        days = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("days", "days", this)
                        mask = mask and (1 shl 10).inv()
                    }
                    11 -> {
                        title = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("title", "title", this)
                        mask = mask and (1 shl 11).inv()
                    }
                    12 -> {
                        title_background_color = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("titleBackgroundColor", "title_background_color", this)
                        mask = mask and (1 shl 12).inv()
                    }
                    13 -> {
                        title_font_color = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("titleFontColor", "title_font_color", this)
                        mask = mask and (1 shl 13).inv()
                    }
                    14 -> {
                        envelope_color = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("envelopeColor", "envelope_color", this)
                        mask = mask and (1 shl 14).inv()
                    }
                    15 -> {
                        expired = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("expired", "expired", this)
                        // expired is stored as an Int here, not as a Boolean, so any integer the
                        // JSON holds is kept as is.
                        mask = mask and (1 shl 15).inv()
                    }
                    16 -> {
                        status = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("status", "status", this)
                        mask = mask and (1 shl 16).inv()
                    }
                    17 -> {
                        activity_text = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("activityText", "activity_text", this)
                        mask = mask and (1 shl 17).inv()
                    }
                    18 -> {
                        daily_receive_paypal = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("dailyReceivePaypal", "daily_receive_paypal", this)
                        mask = mask and (1 shl 18).inv()
                    }
                    19 -> {
                        is_activity = booleanAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("isActivity", "is_activity", this)
                        // is_activity is the only key read through the Boolean adapter; a JSON
                        // number in this position does not match the boolean type the adapter
                        // reads.
                        mask = mask and (1 shl 19).inv()
                    }
                    20 -> {
                        expiry_time = longAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", this)
                        mask = mask and (1 shl 20).inv()
                    }
                    21 -> {
                        current_time = longAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("currentTime", "current_time", this)
                        mask = mask and (1 shl 21).inv()
                    }
                    22 -> {
                        daily_receive = intAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("dailyReceive", "daily_receive", this)
                        mask = mask and (1 shl 22).inv()
                    }
                    23 -> {
                        buy_url = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("buyUrl", "buy_url", this)
                        mask = mask and (1 shl 23).inv()
                    }
                    24 -> {
                        badge_text = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", this)
                        mask = mask and (1 shl 24).inv()
                    }
                    25 -> {
                        badge_color = stringAdapter.fromJson(this)
                            ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", this)
                        // badge_color is the 26th key, so bit 25 is the highest bit any branch
                        // clears; bits 26 to 31 stay set for every input.
                        mask = mask and (1 shl 25).inv()
                    }
                    -1 -> {
                        // Unknown keys are discarded together with their whole value, including
                        // nested objects or arrays, so extra keys neither fail parsing nor change
                        // the mask.
                        skipName()
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace once hasNext reports no more keys; the mask is complete
            // only after this point.
            endObject()

            // All 26 fields present: call the primary constructor directly
            if (mask == 0xfc000000.toInt()) {
                // With all 26 keys read, bits 0 to 25 are cleared from 0xFFFFFFFF, leaving
                // 0xFC000000. That is the only mask that reaches this branch. Because every local
                // was then assigned a non-null adapter result, the casts and !! here cannot fail.
                MonthlyCardListModel(
                    pId as String,
                    mark as String,
                    currency as String,
                    order_type!!,
                    card_type!!,
                    price!!,
                    orderFee!!,
                    coin!!,
                    premium!!,
                    receivePremium!!,
                    days!!,
                    title as String,
                    title_background_color as String,
                    title_font_color as String,
                    envelope_color as String,
                    expired!!,
                    status as String,
                    activity_text as String,
                    daily_receive_paypal!!,
                    is_activity!!,
                    expiry_time!!,
                    current_time!!,
                    daily_receive!!,
                    buy_url as String,
                    badge_text as String,
                    badge_color as String
                )
            } else {
                // Some fields missing: use the synthetic defaults constructor with the mask
                val localConstructor = constructorRef
                    ?: MonthlyCardListModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        java.lang.Float.TYPE,
                        java.lang.Float.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Long.TYPE,
                        java.lang.Long.TYPE,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                // The parameter types above list the model's 26 properties in declaration order,
                // then the Int mask and the marker type that Kotlin adds to a default-arguments
                // constructor. In this call, mask fills the Int slot and null fills the marker
                // slot. Example: if only badge_text is missing, mask is 0xFC000000 plus bit 24,
                // giving 0xFD000000, so the constructor treats badge_text as not supplied and
                // takes the other 25 values as read.
                localConstructor.newInstance(
                    pId,
                    mark,
                    currency,
                    order_type,
                    card_type,
                    price,
                    orderFee,
                    coin,
                    premium,
                    receivePremium,
                    days,
                    title,
                    title_background_color,
                    title_font_color,
                    envelope_color,
                    expired,
                    status,
                    activity_text,
                    daily_receive_paypal,
                    is_activity,
                    expiry_time,
                    current_time,
                    daily_receive,
                    buy_url,
                    badge_text,
                    badge_color,
                    mask,
                    null
                )
            }
        }
    }

    /**
     * Writes all 26 keys every time, in the same order as the options table. Output from this
     * method therefore reads back through the direct-constructor branch of fromJson.
     */
    override fun toJson(writer: JsonWriter, value: MonthlyCardListModel?) {
        // A null model is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles nulls before this method is called.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.run {
            // Each name call must be followed by exactly one delegate write, so the key list and
            // value list stay paired one for one.
            beginObject()
            name("product_id")
            // The key product_id is written from the property id, the one key whose name differs
            // from its property by more than snake_case.
            stringAdapter.toJson(this, value.id)
            name("mark")
            stringAdapter.toJson(this, value.mark)
            name("currency")
            stringAdapter.toJson(this, value.currency)
            name("order_type")
            intAdapter.toJson(this, value.orderType)
            name("card_type")
            intAdapter.toJson(this, value.cardType)
            name("price")
            // The Float adapter writes price and order_fee with their float precision, the same
            // type fromJson reads them back into.
            floatAdapter.toJson(this, value.price)
            name("order_fee")
            floatAdapter.toJson(this, value.orderFee)
            name("coin")
            intAdapter.toJson(this, value.coin)
            name("premium")
            intAdapter.toJson(this, value.premium)
            name("receive_premium")
            intAdapter.toJson(this, value.receivePremium)
            name("days")
            intAdapter.toJson(this, value.days)
            name("title")
            stringAdapter.toJson(this, value.title)
            name("title_background_color")
            stringAdapter.toJson(this, value.titleBackgroundColor)
            name("title_font_color")
            stringAdapter.toJson(this, value.titleFontColor)
            name("envelope_color")
            stringAdapter.toJson(this, value.envelopeColor)
            name("expired")
            intAdapter.toJson(this, value.expired)
            name("status")
            stringAdapter.toJson(this, value.status)
            name("activity_text")
            stringAdapter.toJson(this, value.activityText)
            name("daily_receive_paypal")
            intAdapter.toJson(this, value.dailyReceivePaypal)
            name("is_activity")
            booleanAdapter.toJson(this, value.isActivity)
            name("expiry_time")
            // expiry_time and current_time go through the Long adapter, matching the 64-bit values
            // fromJson reads.
            longAdapter.toJson(this, value.expiryTime)
            name("current_time")
            longAdapter.toJson(this, value.currentTime)
            name("daily_receive")
            intAdapter.toJson(this, value.dailyReceive)
            name("buy_url")
            stringAdapter.toJson(this, value.buyUrl)
            name("badge_text")
            stringAdapter.toJson(this, value.badgeText)
            name("badge_color")
            stringAdapter.toJson(this, value.badgeColor)
            // Closes the object opened above; it is reached only if every delegate write before it
            // returned normally.
            endObject()
        }
    }
}
