/*
 * Holds one package offer whose six fields, including the cost ones, are all strings that default
 * to empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookPackageModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "cost_time")
    val costTime: String = "",
    @Json(name = "cost_coin")
    val costCoin: String = "",
    @Json(name = "cost_premium")
    val costPremium: String = "",
    @Json(name = "package_id")
    val packageId: String = "",
    @Json(name = "package_name")
    val packageName: String = ""
)
