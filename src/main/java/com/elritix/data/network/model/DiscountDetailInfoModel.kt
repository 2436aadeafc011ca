/*
 * Describes the JSON shape of a discount detail payload for Moshi, with each property bound to a
 * snake_case key by @Json. Every property has a default, so a key missing from the payload leaves
 * that default in place. The "tj" key fills recommends, and banner and recommends default to
 * freshly built empty models rather than null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's code generator emit an adapter for this class, which falls
 * back to the defaults above when keys are absent.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    /**
     * 档位ID
     */
    @Json(name = "product_id") val productId: String = "",
    /**
     * 档位金额
     */
    @Json(name = "price") val price: Int = 0,
    /**
     * 币种
     */
    @Json(name = "currency") val currencyCode: String = "",
    /**
     * 优惠折扣
     */
    @Json(name = "discount") val discount: Int = 0,
    /**
     * 折扣 描述
     */
    @Json(name = "discount_desc") val discountDesc: String = "",
    /**
     * 当前档位是否已经购买 true 已购买 false 未购买
     */
    @Json(name = "is_bought") val isBought: Boolean = false,
    /**
     * 剩余时间
     */
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    /**
     * 平均优惠金额
     */
    @Json(name = "average_reduction") val averageReduction: String = "",
    /**
     * 累计节省优惠金额
     */
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    /**
     * 累计省优惠金额文案
     */
    @Json(name = "total_reduction_replace_text") val totalReplaceText: String = "",
    /**
     * 购买之前的背景图
     */
    @Json(name = "buy_image_url") val buyImageUrl: String = "",
    /**
     * 购买之后的背景图
     */
    @Json(name = "bought_image_url") val boughtImageUrl: String = "",
    /**
     * 说明内容
     */
    @Json(name = "rule_desc") val ruleDesc: String = "",
    /**
     * 排行榜
     */
    @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = listOf(),
    /**
     * 权益说明
     */
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = listOf(),

    /**
     * 安利
     */
    @Json(name = "banner") val banner: DialogRecommendBannerModel = DialogRecommendBannerModel(),

    @Json(name = "tj") val recommends: StoreRecommendModel = StoreRecommendModel()


)
