/*
 * Holds one navigation entry as five required strings, mapped from identically named JSON keys.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CacheNavigation(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "appLink")
    val appLink: String
)
