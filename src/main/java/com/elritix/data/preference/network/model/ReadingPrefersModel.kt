/*
 * Holds the PreferModel entries under the list key, empty when the key is absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadingPrefersModel(
    @Json(name = "list")
    val list: List<PreferModel> = emptyList()
)
