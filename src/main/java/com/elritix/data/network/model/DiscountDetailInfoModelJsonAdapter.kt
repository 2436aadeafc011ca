/*
 * Converts DiscountDetailInfoModel to and from JSON through Moshi, mapping seventeen snake_case
 * keys onto its properties, with the "tj" key feeding the recommends property. fromJson matches
 * each key against the options table and decodes its value with a per-type adapter built once in
 * the constructor. It also records in a bitmask which keys it saw. When every key was present it
 * calls the plain constructor; otherwise it calls a defaults-applying constructor, found by
 * reflection once and cached in constructorRef. toJson writes the same keys in the same order, so
 * output from one direction is accepted by the other.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailInfoModel>() {
    /**
     * A key's position in this list is the index selectName returns, the when branch that handles
     * it and the mask bit it clears: key i clears bit i. Reordering or inserting a key means
     * renumbering all three together.
     */
    private val options = JsonReader.Options.of("product_id", "price", "currency",
        "discount", "discount_desc", "is_bought", "expiry_time",
        "average_reduction", "total_reduction_coin", "total_reduction_replace_text",
        "buy_image_url", "bought_image_url", "rule_desc", "discount_rank",
        "privileges", "banner", "tj")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Int, Boolean and Long adapters use the primitive class, so they decode JSON numbers and
     * booleans into non-null values. The !! only unwraps javaPrimitiveType, which is non-null for
     * these three types.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBought")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiryTime")
    /**
     * Building a parameterized List type keeps the element type, so Moshi decodes each item with
     * the DiscountRankModel adapter rather than as untyped maps.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountRankModel::class.java), emptySet(), "discountRank")
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PrivilegeModel::class.java), emptySet(), "privileges")
    private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> = moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")
    private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> = moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    /**
     * Fixed label that identifies this adapter when it shows up in logs or Moshi's adapter chains.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscountDetailInfoModel)"
    }

    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1
        var productId: String? = null
        // Primitive-typed locals start at 0 or false rather than null because reflection cannot
        // unbox null into the primitive parameters of the defaults constructor; newInstance would
        // throw IllegalArgumentException.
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
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the response
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key throws a JsonDataException naming
                    // both the property and the JSON key, instead of falling back to a default.
                    // Every branch below follows the same rule.
                    if (productId == null) {
                        throw MoshiUtil.unexpectedNull("productId", "product_id", reader)
                    }
                    // 0xFFFFFFFE clears bit 0, and each later branch clears the next bit up. A key
                    // that appears twice just clears the same bit again, and its later value wins.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw MoshiUtil.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw MoshiUtil.unexpectedNull("currencyCode", "currency", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    discount = intAdapter.fromJson(reader)
                    if (discount == null) {
                        throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                    if (discountDesc == null) {
                        throw MoshiUtil.unexpectedNull("discountDesc", "discount_desc", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                    if (isBought == null) {
                        throw MoshiUtil.unexpectedNull("isBought", "is_bought", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                    if (averageReduction == null) {
                        throw MoshiUtil.unexpectedNull("averageReduction", "average_reduction", reader)
                    }
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                    if (totalReductionCoin == null) {
                        throw MoshiUtil.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
                    }
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader)
                    if (totalReplaceText == null) {
                        throw MoshiUtil.unexpectedNull("totalReplaceText", "total_reduction_replace_text", reader)
                    }
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader)
                    if (buyImageUrl == null) {
                        throw MoshiUtil.unexpectedNull("buyImageUrl", "buy_image_url", reader)
                    }
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader)
                    if (boughtImageUrl == null) {
                        throw MoshiUtil.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
                    }
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                    if (ruleDesc == null) {
                        throw MoshiUtil.unexpectedNull("ruleDesc", "rule_desc", reader)
                    }
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                    if (discountRank == null) {
                        throw MoshiUtil.unexpectedNull("discountRank", "discount_rank", reader)
                    }
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                    if (privileges == null) {
                        throw MoshiUtil.unexpectedNull("privileges", "privileges", reader)
                    }
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    banner = dialogRecommendBannerModelAdapter.fromJson(reader)
                    if (banner == null) {
                        throw MoshiUtil.unexpectedNull("banner", "banner", reader)
                    }
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    recommends = storeRecommendModelAdapter.fromJson(reader)
                    if (recommends == null) {
                        // The error names the recommends property but the tj key, since that is
                        // the name found in the JSON.
                        throw MoshiUtil.unexpectedNull("recommends", "tj", reader)
                    }
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 16 turns -1 into 0xFFFE0000, meaning every key arrived and the
        // ordinary constructor can take the values directly. Example: a body lacking only tj
        // leaves bit 16 set, giving 0xFFFF0000 and taking the else branch.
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
                // The parameter types must match the model's defaults constructor exactly: the
                // seventeen property types in order, then the Int mask, then the marker class. Any
                // mismatch throws NoSuchMethodException on first use.
                constructorRefLocal = DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, List::class.java,
                    DialogRecommendBannerModel::class.java, StoreRecommendModel::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // The mask is passed as is: each bit still set tells the constructor to compute that
            // parameter's default and ignore the argument given. The trailing null fills the
            // marker slot.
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

    override fun toJson(writer: JsonWriter, value_: DiscountDetailInfoModel?) {
        // Only non-null objects are written. Callers that must emit JSON null wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seventeen keys are written unconditionally, in the same order as options.
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value_.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value_.isBought)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value_.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value_.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, value_.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value_.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, value_.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value_.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value_.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value_.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
        // recommends is written under tj, matching the key fromJson reads, so output from this
        // method parses back into the same fields.
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

}
