/*
 * Holds a title and a list of ItemModel entries, each empty when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLabelModel(
    @Json(name = "item") val item: List<ItemModel> = listOf(),
    @Json(name = "title") val title: String = ""
)
