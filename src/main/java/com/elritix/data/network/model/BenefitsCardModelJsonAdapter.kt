/*
 * Converts BenefitsCardModel to and from JSON objects with Moshi, mapping each snake_case key to
 * its Kotlin property through one shared adapter per value type. fromJson reads the object key by
 * key, matches each name against options by index, and clears one bit of a mask for each property
 * it reads. A JSON null for any known key is rejected. When all 19 keys were seen it calls the
 * primary constructor directly; otherwise it looks up and caches the model's default-arguments
 * constructor by reflection and passes it the mask. toJson writes every property in the same key
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only to resolve the four value adapters once, at construction. Apart
 * from the cached constructor, the adapter keeps no state between calls.
 */
class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {

    /**
     * The position of each key in this list is the value selectName returns. The order must match
     * the when branches below and the bits they clear: key i clears bit i. Any key not in the list
     * yields -1.
     */
    private val options = JsonReader.Options.of(
        "user_id", "start_time", "expiry_time", "status", "id", "prize_type", "prize_name",
        "reward_value", "valid_day", "reward_title", "prize_status", "desc", "img", "url",
        "title", "short_title", "action_name", "action", "isExpire"
    )

    /**
     * One adapter per value type serves every property of that type. The third argument only names
     * the first property that uses it.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "userId")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "startTime")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "prizeName")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isExpire")

    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsCardModel? = with(reader) {
        // Primitives start at 0 or false and strings at null. These placeholders reach the
        // constructor only for keys that never appeared. Their mask bits stay set, so the
        // constructor substitutes its defaults for them.
        var userId: Int? = 0
        var startTime: Long? = 0L
        var expiryTime: Long? = 0L
        var status: Int? = 0
        var prizeId: Int? = 0
        var prizeType: Int? = 0
        var prizeName: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var rewardTitle: String? = null
        var prizeStatus: Int? = 0
        var desc: String? = null
        var img: String? = null
        var url: String? = null
        var title: String? = null
        var shortDesc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var isExpire: Boolean? = false
        beginObject()
        // One bit per property; a bit is cleared once that property has been read.
        var mask = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null for a known key throws JsonDataException through unexpectedNull.
                    // A key that is present therefore always leaves a non-null value, and every
                    // branch repeats this pattern.
                    userId = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "userId", "user_id", this
                    )
                    // -2 is ~1, which clears bit 0. Each later branch i uses ~(1 shl i); for
                    // example, -5 is ~4 and clears bit 2.
                    mask = mask and -2
                }
                1 -> {
                    startTime = longAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "startTime", "start_time", this
                    )
                    mask = mask and -3
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "expiryTime", "expiry_time", this
                    )
                    mask = mask and -5
                }
                3 -> {
                    status = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "status", "status", this
                    )
                    mask = mask and -9
                }
                4 -> {
                    prizeId = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "prizeId", "id", this
                    )
                    mask = mask and -17
                }
                5 -> {
                    prizeType = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "prizeType", "prize_type", this
                    )
                    mask = mask and -33
                }
                6 -> {
                    prizeName = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "prizeName", "prize_name", this
                    )
                    mask = mask and -65
                }
                7 -> {
                    rewardValue = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "rewardValue", "reward_value", this
                    )
                    mask = mask and -129
                }
                8 -> {
                    validDay = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "validDay", "valid_day", this
                    )
                    mask = mask and -257
                }
                9 -> {
                    rewardTitle = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "rewardTitle", "reward_title", this
                    )
                    mask = mask and -513
                }
                10 -> {
                    prizeStatus = intAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "prizeStatus", "prize_status", this
                    )
                    mask = mask and -1025
                }
                11 -> {
                    desc = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "desc", "desc", this
                    )
                    mask = mask and -2049
                }
                12 -> {
                    img = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "img", "img", this
                    )
                    mask = mask and -4097
                }
                13 -> {
                    url = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "url", "url", this
                    )
                    mask = mask and -8193
                }
                14 -> {
                    title = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "title", "title", this
                    )
                    mask = mask and -16385
                }
                15 -> {
                    shortDesc = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "shortDesc", "short_title", this
                    )
                    mask = mask and -32769
                }
                16 -> {
                    buttonText = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "buttonText", "action_name", this
                    )
                    mask = mask and -65537
                }
                17 -> {
                    action = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "action", "action", this
                    )
                    mask = mask and -131073
                }
                18 -> {
                    isExpire = booleanAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                        "isExpire", "isExpire", this
                    )
                    // -262145 is ~(1 shl 18), the highest of the 19 bits.
                    mask = mask and -262145
                }
                -1 -> {
                    // Both the name and the value of an unrecognised key are skipped, so extra
                    // fields do not fail parsing.
                    skipName()
                    skipValue()
                }
            }
        }
        // The mask is checked only after endObject has consumed the closing brace of the whole
        // object.
        endObject()
        // All 19 properties were present.
        if (mask == -524288) {
            // The !! operators and casts cannot fail here, because a cleared bit means its branch
            // stored a non-null value. Worked example: -1 with bits 0..18 cleared gives -524288
            // (0xFFF80000). If only img were absent, bit 12 would stay set and the mask would be
            // -520192, which takes the reflective path below.
            return@with BenefitsCardModel(
                userId = userId!!,
                startTime = startTime!!,
                expiryTime = expiryTime!!,
                status = status!!,
                prizeId = prizeId!!,
                prizeType = prizeType!!,
                prizeName = prizeName as String,
                rewardValue = rewardValue!!,
                validDay = validDay!!,
                rewardTitle = rewardTitle as String,
                prizeStatus = prizeStatus!!,
                desc = desc as String,
                img = img as String,
                url = url as String,
                title = title as String,
                shortDesc = shortDesc as String,
                buttonText = buttonText as String,
                action = action as String,
                isExpire = isExpire!!
            )
        }
        // Some properties are missing: use the synthetic defaults constructor with the mask.
        val localConstructor = constructorRef ?: BenefitsCardModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Caching means the reflective lookup normally runs once per adapter. Parallel first
            // calls may each look it up and store an equivalent constructor, which only repeats
            // the work.
            constructorRef = it
        }
        // Arguments follow the looked-up signature: the 19 property values, then the mask that
        // marks which ones to replace with defaults, then null for the marker parameter. The type
        // list passed to getDeclaredConstructor must mirror the model's constructor parameters in
        // order, or the lookup throws NoSuchMethodException.
        return@with localConstructor.newInstance(
            userId, startTime, expiryTime, status, prizeId, prizeType,
            prizeName, rewardValue, validDay, rewardTitle, prizeStatus,
            desc, img, url, title, shortDesc, buttonText, action,
            isExpire, mask, null
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles nulls. Every property is written under the key fromJson reads, so the output always
     * contains all 19 keys and reads back through the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?): Unit = with(writer) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("user_id")
        intAdapter.toJson(this, value.userId)
        name("start_time")
        longAdapter.toJson(this, value.startTime)
        name("expiry_time")
        longAdapter.toJson(this, value.expiryTime)
        name("status")
        intAdapter.toJson(this, value.status)
        name("id")
        intAdapter.toJson(this, value.prizeId)
        name("prize_type")
        intAdapter.toJson(this, value.prizeType)
        name("prize_name")
        stringAdapter.toJson(this, value.prizeName)
        name("reward_value")
        intAdapter.toJson(this, value.rewardValue)
        name("valid_day")
        intAdapter.toJson(this, value.validDay)
        name("reward_title")
        stringAdapter.toJson(this, value.rewardTitle)
        name("prize_status")
        intAdapter.toJson(this, value.prizeStatus)
        name("desc")
        stringAdapter.toJson(this, value.desc)
        name("img")
        stringAdapter.toJson(this, value.img)
        name("url")
        stringAdapter.toJson(this, value.url)
        name("title")
        stringAdapter.toJson(this, value.title)
        name("short_title")
        stringAdapter.toJson(this, value.shortDesc)
        name("action_name")
        stringAdapter.toJson(this, value.buttonText)
        name("action")
        stringAdapter.toJson(this, value.action)
        name("isExpire")
        booleanAdapter.toJson(this, value.isExpire)
        endObject()
    }

    /**
     * Gives the adapter a readable label when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BenefitsCardModel)"
}
