/*
 * Wraps the "list" array of BookLabelModel entries; an absent key yields an empty list.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceModel(
    @Json(name = "list")
    val list: List<BookLabelModel> = listOf()
)
