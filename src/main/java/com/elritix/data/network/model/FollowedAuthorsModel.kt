/*
 * Wraps the JSON list key as a list of AuthorModel, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(
    @Json(name = "list")
    val list: List<AuthorModel> = emptyList()
)
