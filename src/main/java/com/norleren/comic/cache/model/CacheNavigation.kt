package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Every field is non-null with no default, so each key must be supplied.
 */
class CacheNavigation(
    @k_2(name = "id")
    val id: String,
    @k_2(name = "title")
    val title: String,
    @k_2(name = "url")
    val url: String,
    @k_2(name = "icon")
    val icon: String,
    @k_2(name = "appLink")
    val appLink: String
)
