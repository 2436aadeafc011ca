/*
 * Holds a description, an open flag, an expiry time, an Int auto-subscribe value, a product id, a
 * purchase token and a platform read from JSON. Every property has a default, so any key may be
 * missing.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserVipOwnerModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_open")
    val opening: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "is_auto_subscribe")
    val autoRenewing: Int = 0,
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "platform")
    val platform: String = ""
)
