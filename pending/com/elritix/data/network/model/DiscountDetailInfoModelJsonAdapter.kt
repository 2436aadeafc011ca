package com.elritix.data.network.model

import com.bumptech.glide.c_2
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * The keys in options must stay in the same order as the cases in the reader and the bits they
 * clear; reordering one without the others assigns values to the wrong fields.
 */
class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailInfoModel>() {
    private val options = JsonReader.Options.a("product_id", "price", "currency",
        "discount", "discount_desc", "is_bought", "expiry_time",
        "average_reduction", "total_reduction_coin", "total_reduction_replace_text",
        "buy_image_url", "bought_image_url", "rule_desc", "discount_rank",
        "privileges", "banner", "tj")

    private val stringAdapter = moshi.a(String::class.java, emptySet(), "productId")
    private val intAdapter = moshi.a(Int::class.javaPrimitiveType!!, emptySet(), "price")
    private val booleanAdapter = moshi.a(Boolean::class.javaPrimitiveType!!, emptySet(), "isBought")
    private val longAdapter = moshi.a(Long::class.javaPrimitiveType!!, emptySet(), "expiryTime")
    private val listOfDiscountRankModelAdapter = moshi.a(c_2.t(List::class.java, DiscountRankModel::class.java), emptySet(), "discountRank")
    private val listOfPrivilegeModelAdapter = moshi.a(c_2.t(List::class.java, PrivilegeModel::class.java), emptySet(), "privileges")
    private val dialogRecommendBannerModelAdapter = moshi.a(DialogRecommendBannerModel::class.java, emptySet(), "banner")
    /**
     * The Kotlin property is named recommends, but its JSON key is "tj", both when reading and
     * when writing.
     */
    private val storeRecommendModelAdapter = moshi.a(StoreRecommendModel::class.java, emptySet(), "recommends")

    /**
     * This holds the defaults constructor found by reflection; it stays null until the first
     * payload that lacks at least one key.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    override fun toString(): String {
        return l_2.A(45, "GeneratedJsonAdapter(DiscountDetailInfoModel)", "toString(...)")
    }

    /**
     * A key that is present with a JSON null value throws rather than falling back to a default;
     * only a missing key takes the default.
     */
    override fun a(reader: JsonReader): DiscountDetailInfoModel {
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1
        var productId: String? = null
        // Primitive slots start at zero instead of null so the reflective call can unbox them when
        // the key is absent; the value is then ignored because the mask bit stays set.
        var price: Int? = 0
        var currencyCode: String? = null
        var discount: Int? = 0
        var discountDesc: String? = null
        var isBought: Boolean? = false
        var expiryTime: Long? = 0
        var averageReduction: String? = null
        var totalReductionCoin: Int? = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        reader.e()
        while (reader.k()) {
            when (reader.w(options)) {
                -1 -> {
                    reader.x()
                    reader.y()
                }
                0 -> {
                    productId = stringAdapter.a(reader)
                    if (productId == null) {
                        throw MoshiUtil.j("productId", "product_id", reader)
                    }
                    // Bit n belongs to option index n, so this case clears bit 0; each later case
                    // clears the next bit, up to bit 16 for "tj".
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    price = intAdapter.a(reader)
                    if (price == null) {
                        throw MoshiUtil.j("price", "price", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    currencyCode = stringAdapter.a(reader)
                    if (currencyCode == null) {
                        throw MoshiUtil.j("currencyCode", "currency", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    discount = intAdapter.a(reader)
                    if (discount == null) {
                        throw MoshiUtil.j("discount", "discount", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    discountDesc = stringAdapter.a(reader)
                    if (discountDesc == null) {
                        throw MoshiUtil.j("discountDesc", "discount_desc", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isBought = booleanAdapter.a(reader)
                    if (isBought == null) {
                        throw MoshiUtil.j("isBought", "is_bought", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    expiryTime = longAdapter.a(reader)
                    if (expiryTime == null) {
                        throw MoshiUtil.j("expiryTime", "expiry_time", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    averageReduction = stringAdapter.a(reader)
                    if (averageReduction == null) {
                        throw MoshiUtil.j("averageReduction", "average_reduction", reader)
                    }
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    totalReductionCoin = intAdapter.a(reader)
                    if (totalReductionCoin == null) {
                        throw MoshiUtil.j("totalReductionCoin", "total_reduction_coin", reader)
                    }
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    totalReplaceText = stringAdapter.a(reader)
                    if (totalReplaceText == null) {
                        throw MoshiUtil.j("totalReplaceText", "total_reduction_replace_text", reader)
                    }
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    buyImageUrl = stringAdapter.a(reader)
                    if (buyImageUrl == null) {
                        throw MoshiUtil.j("buyImageUrl", "buy_image_url", reader)
                    }
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.a(reader)
                    if (boughtImageUrl == null) {
                        throw MoshiUtil.j("boughtImageUrl", "bought_image_url", reader)
                    }
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    ruleDesc = stringAdapter.a(reader)
                    if (ruleDesc == null) {
                        throw MoshiUtil.j("ruleDesc", "rule_desc", reader)
                    }
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.a(reader)
                    if (discountRank == null) {
                        throw MoshiUtil.j("discountRank", "discount_rank", reader)
                    }
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.a(reader)
                    if (privileges == null) {
                        throw MoshiUtil.j("privileges", "privileges", reader)
                    }
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    banner = dialogRecommendBannerModelAdapter.a(reader)
                    if (banner == null) {
                        throw MoshiUtil.j("banner", "banner", reader)
                    }
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    recommends = storeRecommendModelAdapter.a(reader)
                    if (recommends == null) {
                        throw MoshiUtil.j("recommends", "tj", reader)
                    }
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
            }
        }
        // If a duplicate key appears, the value read last wins; the mask bit is simply cleared
        // again.
        reader.j()
        // All 17 bits cleared means every key was read, so the primary constructor can be called
        // directly; bits 17 to 31 are never cleared, which is why the target value is 0xFFFE0000
        // rather than zero.
        if (mask0 == 0xFFFE0000.toInt()) {
            return DiscountDetailInfoModel(
                productId!!,
                price!!,
                currencyCode!!,
                discount!!,
                discountDesc!!,
                isBought!!,
                expiryTime!!,
                averageReduction!!,
                totalReductionCoin!!,
                totalReplaceText!!,
                buyImageUrl!!,
                boughtImageUrl!!,
                ruleDesc!!,
                discountRank!!,
                privileges!!,
                banner!!,
                recommends!!
            )
        } else {
            // Some fields are missing: use the synthetic constructor that applies defaults
            var constructorRefLocal = constructorRef
            if (constructorRefLocal == null) {
                // The lookup is done once and cached; a race between threads only repeats the
                // lookup and stores an equivalent constructor, so the volatile field needs no
                // lock.
                constructorRefLocal = DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, List::class.java,
                    DialogRecommendBannerModel::class.java, StoreRecommendModel::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.c
                )
                    .also { constructorRef = it }
            }
            // The trailing mask tells the defaults constructor which parameters to replace with
            // their declared defaults: a set bit means the key was absent. The final null fills
            // the marker parameter, which is never read.
            return constructorRefLocal.newInstance(
                productId,
                price,
                currencyCode,
                discount,
                discountDesc,
                isBought,
                expiryTime,
                averageReduction,
                totalReductionCoin,
                totalReplaceText,
                buyImageUrl,
                boughtImageUrl,
                ruleDesc,
                discountRank,
                privileges,
                banner,
                recommends,
                mask0,
                null
            )
        }
    }

    /**
     * Every field is written, including ones that hold their defaults, so output always contains
     * all 17 keys in the same order as options.
     */
    override fun e(writer: JsonWriter, value_: DiscountDetailInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("product_id")
        stringAdapter.e(writer, value_.productId)
        writer.j("price")
        intAdapter.e(writer, value_.price)
        writer.j("currency")
        stringAdapter.e(writer, value_.currencyCode)
        writer.j("discount")
        intAdapter.e(writer, value_.discount)
        writer.j("discount_desc")
        stringAdapter.e(writer, value_.discountDesc)
        writer.j("is_bought")
        booleanAdapter.e(writer, value_.isBought)
        writer.j("expiry_time")
        longAdapter.e(writer, value_.expiryTime)
        writer.j("average_reduction")
        stringAdapter.e(writer, value_.averageReduction)
        writer.j("total_reduction_coin")
        intAdapter.e(writer, value_.totalReductionCoin)
        writer.j("total_reduction_replace_text")
        stringAdapter.e(writer, value_.totalReplaceText)
        writer.j("buy_image_url")
        stringAdapter.e(writer, value_.buyImageUrl)
        writer.j("bought_image_url")
        stringAdapter.e(writer, value_.boughtImageUrl)
        writer.j("rule_desc")
        stringAdapter.e(writer, value_.ruleDesc)
        writer.j("discount_rank")
        listOfDiscountRankModelAdapter.e(writer, value_.discountRank)
        writer.j("privileges")
        listOfPrivilegeModelAdapter.e(writer, value_.privileges)
        writer.j("banner")
        dialogRecommendBannerModelAdapter.e(writer, value_.banner)
        writer.j("tj")
        storeRecommendModelAdapter.e(writer, value_.recommends)
        writer.i()
    }

}
