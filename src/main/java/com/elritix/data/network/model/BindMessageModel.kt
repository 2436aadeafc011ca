/*
 * Carries plain string account entries under JSON key accounts, defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindMessageModel(
    @Json(name = "accounts") val accounts: List<String> = listOf()
)
