/*
 * Three string properties read from same-named JSON keys, each defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstBuyModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "subscript")
    val subscript: String = ""
)
