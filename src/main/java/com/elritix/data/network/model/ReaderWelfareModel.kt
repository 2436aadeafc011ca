/*
 * Pairs a deep link string with an is_open flag; absent keys default to an empty link and false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderWelfareModel(
    @Json(name = "deep_link")
    val deepLink: String = "",
    @Json(name = "is_open")
    val isOpen: Boolean = false,
)
