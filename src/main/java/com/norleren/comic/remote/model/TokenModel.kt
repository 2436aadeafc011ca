/*
 * Holds a refresh token and an access token; both are required, with no defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenModel(
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "access_token")
        val accessToken: String
)
