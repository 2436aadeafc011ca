/*
 * Holds one page of items plus a total and a nullable next value, each falling back to a default
 * when its JSON key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next")
    val next: Int? = 0
)
