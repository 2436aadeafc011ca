/*
 * Wraps the array found under a JSON object's list key, and defaults to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectBookListModel(
    @Json(name = "list") val list: List<SelectBookModel> = listOf()
)
