/*
 * Pairs a cached id with access and refresh token strings; every field has a default.
 */
package com.norleren.comic.cache.model

data class CacheToken(
    val id: Int = 0,
    val accessToken: String = "",
    val refreshToken: String = ""
)
