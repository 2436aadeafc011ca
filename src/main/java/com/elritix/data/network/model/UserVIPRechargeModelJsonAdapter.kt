/*
 * Converts between a JSON object describing a VIP recharge offer and UserVIPRechargeModel, using
 * Moshi. fromJson matches each key to its index in the options table and reads the value with one
 * of four shared primitive adapters. It rejects JSON nulls and records in a bit mask which
 * constructor parameters were supplied. It then either calls the constructor directly or, when
 * some keys were absent, reflectively calls Kotlin's defaults constructor with that mask. toJson
 * writes all nineteen properties back under the same key names, and the cached constructor is the
 * only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi is used only to obtain the four value adapters at construction time; parsing itself keeps
 * all of its working state in locals of fromJson.
 */
class UserVIPRechargeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPRechargeModel>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson and the mask bit each branch clears follow this order; inserting a key in the
     * middle would shift every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "desc",
        "desc2",
        "first_month_price",
        "is_first_month",
        "is_open",
        "badge_text",
        "badge_color",
        "price",
        "currency",
        "save_money",
        "effective_days",
        "origin_price",
        "order_subject_num",
        "coin",
        "premium",
        "default_selected",
        "order_subject_days"
    )
    /**
     * Shared by every String property, even though the lookup names only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "id"
    )
    /**
     * Shared by isFirstMonth, isOpen and defaultSelected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "isFirstMonth")
    /**
     * Used only for price, the one Float property.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(Float::class.java, emptySet<Annotation>(), "price")
    /**
     * Shared by saveMoney, effectiveDays, coin, premium and orderSubjectDays.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "saveMoney")
    /**
     * Holds the defaults constructor once it has been looked up, so later reflective builds skip
     * getDeclaredConstructor; volatile makes that write visible to other threads using the same
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    /**
     * Reads one object. It throws when a known key carries JSON null or when save_money, coin or
     * premium is absent, and otherwise builds the model from whatever subset of the other keys
     * appeared.
     */
    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var priceDesc: String? = null
        var firstMonthPrice: String? = null
        // Primitive-typed parameters start at false or 0 rather than null because newInstance
        // below would reject a null in a primitive slot when the key is absent; reference-typed
        // ones may start null.
        var isFirstMonth: Boolean? = false
        var isOpen: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var price: Float? = 0f
        var currency: String? = null
        // saveMoney, coin and premium start null and never touch the mask, so a null after the
        // loop means the key never appeared, which is checked before either constructor call.
        var saveMoney: Int? = null
        var effectiveDays: Int? = 0
        var originPrice: String? = null
        var orderSubjectNum: String? = null
        var coin: Int? = null
        var premium: Int? = null
        var defaultSelected: Boolean? = false
        var orderSubjectDays: Int? = 0
        // Starts with every bit set; reading key i clears bit i, so a bit still set after the loop
        // marks a parameter the defaults constructor must fill itself.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again and overwrites the earlier value;
            // clearing its bit a second time changes nothing.
            when(reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their value, whatever its
                    // shape.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A JSON null for a known key fails at once instead of falling back to the
                        // parameter's default.
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    priceDesc = stringAdapter.fromJson(reader)
                    if (priceDesc == null) {
                        throw MoshiUtil.unexpectedNull("priceDesc", "desc2", reader)
                    }
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader)
                    if (firstMonthPrice == null) {
                        throw MoshiUtil.unexpectedNull("firstMonthPrice", "first_month_price", reader)
                    }
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader)
                    if (isFirstMonth == null) {
                        throw MoshiUtil.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    }
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw MoshiUtil.unexpectedNull("isOpen", "is_open", reader)
                    }
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    }
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    price = floatAdapter.fromJson(reader)
                    if (price == null) {
                        throw MoshiUtil.unexpectedNull("price", "price", reader)
                    }
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw MoshiUtil.unexpectedNull("currency", "currency", reader)
                    }
                    mask = mask and (1 shl 10).inv()
                }

                // No mask bit is cleared here: this parameter is required, so its presence is
                // tracked only by the variable becoming non-null.
                11 -> {
                    saveMoney = intAdapter.fromJson(reader)
                    if (saveMoney == null) {
                        throw MoshiUtil.unexpectedNull("saveMoney", "save_money", reader)
                    }
                }

                12 -> {
                    effectiveDays = intAdapter.fromJson(reader)
                    if (effectiveDays == null) {
                        throw MoshiUtil.unexpectedNull("effectiveDays", "effective_days", reader)
                    }
                    mask = mask and (1 shl 12).inv()
                }

                13 -> {
                    originPrice = stringAdapter.fromJson(reader)
                    if (originPrice == null) {
                        throw MoshiUtil.unexpectedNull("originPrice", "origin_price", reader)
                    }
                    mask = mask and (1 shl 13).inv()
                }

                14 -> {
                    orderSubjectNum = stringAdapter.fromJson(reader)
                    if (orderSubjectNum == null) {
                        throw MoshiUtil.unexpectedNull("orderSubjectNum", "order_subject_num", reader)
                    }
                    mask = mask and (1 shl 14).inv()
                }

                15 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw MoshiUtil.unexpectedNull("coin", "coin", reader)
                    }
                }

                16 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    }
                }

                17 -> {
                    defaultSelected = booleanAdapter.fromJson(reader)
                    if (defaultSelected == null) {
                        throw MoshiUtil.unexpectedNull("defaultSelected", "default_selected", reader)
                    }
                    mask = mask and (1 shl 17).inv()
                }

                18 -> {
                    orderSubjectDays = intAdapter.fromJson(reader)
                    if (orderSubjectDays == null) {
                        throw MoshiUtil.unexpectedNull("orderSubjectDays", "order_subject_days", reader)
                    }
                    mask = mask and (1 shl 18).inv()
                }
            }
        }
        reader.endObject()
        // 0x677ff has bits 0-10, 12-14 and 17-18 set, exactly the sixteen bits the loop can clear;
        // since no other bit of mask ever changes, equality with its inverse means all sixteen
        // keys were read. Example: without badge_color, bit 8 stays set, mask equals ~0x677ff or
        // 0x100, and the reflective branch runs.
        if (mask == 0x677ff.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            val booleanIsFirstMonth: Boolean = isFirstMonth!!
            // The !! and as casts on this path hold because the mask test proves each of these
            // variables was assigned and null-checked in the loop.
            val booleanIsOpen: Boolean = isOpen!!
            val floatPrice: Float = price!!
            // The three required values still need checking because the mask says nothing about
            // them; a missing one raises missingProperty naming both the Kotlin and the JSON name.
            val intSaveMoney: Int = saveMoney ?: throw MoshiUtil.missingProperty("saveMoney", "save_money", reader)
            val stringOriginPrice: String = originPrice as String
            val intCoin: Int = coin ?: throw MoshiUtil.missingProperty("coin", "coin", reader)
            val intPremium: Int = premium ?: throw MoshiUtil.missingProperty("premium", "premium", reader)
            // Every argument is supplied, so the constructor's own defaults are never consulted on
            // this path.
            return UserVIPRechargeModel(
                id = id as String,
                title = title as String,
                desc = desc as String,
                priceDesc = priceDesc as String,
                firstMonthPrice = firstMonthPrice as String,
                isFirstMonth = booleanIsFirstMonth,
                isOpen = booleanIsOpen,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String,
                price = floatPrice,
                currency = currency as String,
                saveMoney = intSaveMoney,
                effectiveDays = effectiveDays!!,
                originPrice = stringOriginPrice,
                orderSubjectNum = orderSubjectNum as String,
                coin = intCoin,
                premium = intPremium,
                defaultSelected = defaultSelected!!,
                orderSubjectDays = orderSubjectDays!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then pass in defaults
            // and the mask
            val localConstructor: Constructor<UserVIPRechargeModel> =
                this.constructorRef ?: UserVIPRechargeModel::class.java.getDeclaredConstructor(
                    /* id = */ String::class.java,
                    /* title = */ String::class.java,
                    /* desc = */ String::class.java,
                    /* priceDesc = */ String::class.java,
                    /* firstMonthPrice = */ String::class.java,
                    /* isFirstMonth = */ Boolean::class.javaPrimitiveType,
                    /* isOpen = */ Boolean::class.javaPrimitiveType,
                    /* badgeText = */ String::class.java,
                    /* badgeColor = */ String::class.java,
                    /* price = */ Float::class.javaPrimitiveType,
                    /* currency = */ String::class.java,
                    /* saveMoney = */ Int::class.javaPrimitiveType,
                    /* effectiveDays = */ Int::class.javaPrimitiveType,
                    /* originPrice = */ String::class.java,
                    /* orderSubjectNum = */ String::class.java,
                    /* coin = */ Int::class.javaPrimitiveType,
                    /* premium = */ Int::class.javaPrimitiveType,
                    /* defaultSelected = */ Boolean::class.javaPrimitiveType,
                    /* orderSubjectDays = */ Int::class.javaPrimitiveType,
                    /* mask0 = */ Int::class.javaPrimitiveType,
                    /* constructorMarker = */ MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The extra Int in the signature is the mask, and the marker type completes
                    // the synthetic signature Kotlin gives constructors that have default
                    // arguments.
                    this.constructorRef = it
                }

            // Checked after the lookup but before newInstance, so a missing required key still
            // caches the constructor but never calls it.
            if(saveMoney == null) {
                throw MoshiUtil.missingProperty("saveMoney", "save_money", reader)
            }
            if(coin == null) {
                throw MoshiUtil.missingProperty("coin", "coin", reader)
            }
            if(premium == null) {
                throw MoshiUtil.missingProperty("premium", "premium", reader)
            }
            // Arguments follow the declared parameter order, with primitive values boxed for the
            // reflective call. The mask tells the defaults constructor which slots to replace with
            // its defaults, and the trailing null fills the marker parameter. Failures surface as
            // the exceptions of Constructor.newInstance, such as InvocationTargetException when
            // the constructor itself throws.
            return localConstructor.newInstance(
                id,
                title,
                desc,
                priceDesc,
                firstMonthPrice,
                isFirstMonth,
                isOpen,
                badgeText,
                badgeColor,
                price,
                currency,
                saveMoney,
                effectiveDays,
                originPrice,
                orderSubjectNum,
                coin,
                premium,
                defaultSelected,
                orderSubjectDays,
                mask,
                null
            )
        }
    }

    /**
     * Writes a non-null model only; to write nullable values, callers wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPRechargeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including ones equal to their defaults, under the same names
        // as options. An object written here therefore reads back through fromJson along the
        // direct-constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("desc2")
        // priceDesc goes out under desc2, matching the key fromJson reads into it.
        stringAdapter.toJson(writer, value_.priceDesc)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value_.firstMonthPrice)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value_.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("save_money")
        intAdapter.toJson(writer, value_.saveMoney)
        writer.name("effective_days")
        intAdapter.toJson(writer, value_.effectiveDays)
        writer.name("origin_price")
        stringAdapter.toJson(writer, value_.originPrice)
        writer.name("order_subject_num")
        stringAdapter.toJson(writer, value_.orderSubjectNum)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("default_selected")
        booleanAdapter.toJson(writer, value_.defaultSelected)
        writer.name("order_subject_days")
        intAdapter.toJson(writer, value_.orderSubjectDays)
        writer.endObject()
    }

    /**
     * The capacity 42 only presizes the builder; the resulting text is the same at any capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserVIPRechargeModel").append(')')
    }
}
