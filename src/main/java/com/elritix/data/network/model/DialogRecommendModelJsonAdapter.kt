/*
 * Converts DialogRecommendModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson accepts keys in any order and matches each against the options table. It hands the
 * value to a delegate adapter for its type and clears one bit of a mask for each key it sees. At
 * the end, the mask picks either the primary constructor or the default-argument constructor, so
 * absent keys take the class defaults. toJson writes all twelve keys in a fixed order through the
 * same delegates, which are built once per adapter instance and shared by every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DialogRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogRecommendModel>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson depends on it:
     * index n selects the when branch n and clears bit 1 shl n, so reordering or inserting a name
     * must be mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result", "banner", "tj", "event", "first_open", "open", "upgrade_success",
        "is_first", "sign_tips", "prize_list", "reward_num", "consecutive_days"
    )
    /**
     * A nullable delegate, so an explicit JSON null for "result" is stored as null without error;
     * the last argument only labels the property in error messages.
     */
    private val nullablePaymentMessageModelAdapter: JsonAdapter<PaymentMessageModel?> =
        moshi.adapter(
            PaymentMessageModel::class.java, emptySet(),
            "result"
        )
    private val nullableDialogRecommendBannerModelAdapter:
            JsonAdapter<DialogRecommendBannerModel?> =
        moshi.adapter(
            DialogRecommendBannerModel::class.java, emptySet(), "banner"
        )
    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> = moshi.adapter(
        StoreRecommendModel::class.java,
        emptySet(), "recommends"
    )
    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
        moshi.adapter(
            DialogEventListModel::class.java,
            emptySet(), "event"
        )
    /**
     * One String adapter serves all four text keys; it does not accept null, so each use checks
     * the result itself and raises unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "firstOpenTips"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isFirstOpen"
    )

    private val listOfPrizeItemModelAdapter: JsonAdapter<List<PrizeItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PrizeItemModel::class.java
            ), emptySet(), "prizeList"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "rewardNum"
    )

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    override fun fromJson(reader: JsonReader): DialogRecommendModel? {
        // These placeholder values only matter where the matching mask bit gets cleared; in the
        // reflective path the constructor replaces the rest with the declared defaults.
        var result: PaymentMessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var tj: StoreRecommendModel? = null
        var event: DialogEventListModel? = null
        var firstOpenTips: String? = null
        var openTips: String? = null
        var upgradeSuccessTips: String? = null
        var isFirst = false
        var signTips: String? = null
        var prizeList: List<PrizeItemModel>? = null
        var rewardNum = 0
        var consecutiveDays = 0
        // All bits start set; each key read clears its own bit, so any of bits 0 to 11 still set
        // marks a key absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values; a repeated key is
            // read again, so the later value wins and its bit simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = nullablePaymentMessageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tj = nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    event = nullableDialogEventListModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    firstOpenTips = stringAdapter.fromJson(reader)
                    // An explicit null for a non-null property fails at once with a
                    // JsonDataException naming both the Kotlin property and the JSON key, whereas
                    // a missing key is not an error.
                    if (firstOpenTips == null) {
                        throw MoshiUtil.unexpectedNull("firstOpenTips", "first_open", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    openTips = stringAdapter.fromJson(reader)
                    if (openTips == null) {
                        throw MoshiUtil.unexpectedNull("openTips", "open", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    upgradeSuccessTips = stringAdapter.fromJson(reader)
                    if (upgradeSuccessTips == null) {
                        throw MoshiUtil.unexpectedNull(
                            "upgradeSuccessTips", "upgrade_success",
                            reader
                        )
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    @Suppress("ImplicitNullableNothingType")
                    isFirst = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isFirstOpen", "is_first", reader
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    signTips = stringAdapter.fromJson(reader)
                    if (signTips == null) {
                        throw MoshiUtil.unexpectedNull("signTips", "sign_tips", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    prizeList = listOfPrizeItemModelAdapter.fromJson(reader)
                    if (prizeList == null) {
                        throw MoshiUtil.unexpectedNull("prizeList", "prize_list", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    @Suppress("ImplicitNullableNothingType")
                    rewardNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "rewardNum", "reward_num", reader
                    )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    @Suppress("ImplicitNullableNothingType")
                    consecutiveDays = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "consecutiveDays", "consecutive_days",
                        reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with exactly the low twelve bits cleared, meaning every key appeared; the !!
        // assertions then hold because each non-null field was null-checked when it was read.
        return if (mask0 == -4096) {
            DialogRecommendModel(
                result = result,
                banner = banner,
                tj = tj,
                event = event,
                firstOpenTips = firstOpenTips!!,
                openTips = openTips!!,
                upgradeSuccessTips = upgradeSuccessTips!!,
                isFirst = isFirst,
                signTips = signTips!!,
                prizeList = prizeList!!,
                rewardNum = rewardNum,
                consecutiveDays = consecutiveDays
            )
        } else {
            // Example: if only "banner" is missing, bit 1 stays set and mask0 is -4094, so this
            // branch runs and banner gets its declared default; a "banner": null in the JSON would
            // have cleared the bit and passed null instead.
            var localConstructor: Constructor<DialogRecommendModel>? =
                this.constructorRef
            if (localConstructor == null) {
                // This parameter list must match the class's default-argument constructor exactly:
                // the twelve property types, then an Int mask and the default-constructor marker,
                // so any change to the model's properties changes this signature.
                val constructor: Constructor<DialogRecommendModel> =
                    DialogRecommendModel::class.java.getDeclaredConstructor(
                        PaymentMessageModel::class.java,
                        DialogRecommendBannerModel::class.java,
                        StoreRecommendModel::class.java,
                        DialogEventListModel::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                localConstructor = constructor
            }
            // Placeholder values such as false or 0 for missing keys are ignored because their
            // mask bits are set, and the trailing null fills the marker parameter.
            val newInstance = localConstructor.newInstance(
                result, banner, tj, event, firstOpenTips, openTips, upgradeSuccessTips,
                isFirst, signTips, prizeList, rewardNum, consecutiveDays, mask0,
                null
            )
            newInstance
        }
    }

    /**
     * Every key is written on each call in the same order, including the four nullable ones;
     * whether a null among them reaches the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
        // A null top-level value is rejected here; callers that need null support wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullablePaymentMessageModelAdapter.toJson(writer, value.result)
        writer.name("banner")
        nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        writer.name("tj")
        nullableStoreRecommendModelAdapter.toJson(writer, value.tj)
        writer.name("event")
        nullableDialogEventListModelAdapter.toJson(writer, value.event)
        writer.name("first_open")
        stringAdapter.toJson(writer, value.firstOpenTips)
        writer.name("open")
        stringAdapter.toJson(writer, value.openTips)
        writer.name("upgrade_success")
        stringAdapter.toJson(writer, value.upgradeSuccessTips)
        writer.name("is_first")
        booleanAdapter.toJson(writer, value.isFirst)
        writer.name("sign_tips")
        stringAdapter.toJson(writer, value.signTips)
        writer.name("prize_list")
        listOfPrizeItemModelAdapter.toJson(writer, value.prizeList)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("consecutive_days")
        intAdapter.toJson(writer, value.consecutiveDays)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DialogRecommendModel)"
    }
}
