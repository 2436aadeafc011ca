/*
 * Holds a chapter list from data and a count from total; each defaults when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data")
    val data: List<SimpleChapterModel> = emptyList(),

    @Json(name = "total")
    val total: Int = 0
)
