/*
 * Holds a bookshelf pull response: a first-pull flag and a list of shelf entries, both with
 * defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookShelfPullDataModel(
    @Json(name = "is_first_pull")
    val isFirstPull: Boolean = false,

    @Json(name = "list")
    val data: List<AudioBookShelfModel> = emptyList()
)
