package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The uploaded avatar's address, as the avatar upload answers it.
 */
@JsonClass(generateAdapter = true)
data class AvatarModel(
    @Json(name = "url") val url: String
)
