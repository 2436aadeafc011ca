/*
 * Holds one discounted product as it arrives in JSON, with @Json mapping each snake_case key to a
 * property. Every parameter has a default, so the generated adapter leaves absent keys as empty
 * strings, 0 or empty lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountProductModel(
    @Json(name = "product_id") val skuId: String = "",
    @Json(name = "currency") val currencyCode: String = "",
    @Json(name = "coin_name") val coinName: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "average_reduction") val averageReduction: String = "",
    @Json(name = "rule_desc") val ruleDesc: String = "",
    @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "buy_image_url") val imageUrl: String = "",
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "images") val images: List<String> = emptyList()
)
