/*
 * Holds a purchase's package name, product id and token; none has a default, so all three must be
 * supplied.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BillingInfoModel(
  @Json(name = "package_name") val packageName: String,
  @Json(name = "product_id") val productId: String,
  @Json(name = "purchase_token") val purchaseToken: String
)
