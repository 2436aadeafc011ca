/*
 * A titled group of genre items from JSON; absent keys give an empty list and a blank title.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "item") val item: List<NewGenreItemModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)
