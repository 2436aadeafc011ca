/*
 * Holds genre groups under the JSON key list, empty when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "list")
    val list: List<NewGenreGroupModel> = listOf()
)
