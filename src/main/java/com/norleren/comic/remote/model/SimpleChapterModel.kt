/*
 * Chapter entry with id, title, vip and price read from same-named JSON keys, each defaulting when
 * its key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterModel(
        @Json(name = "id")
    val id: Int = 0,
        @Json(name ="title")
        val title: String = "",
        @Json(name = "vip")
        val vip: Int = 0,
        @Json(name = "price")
        val price: Int = 0
)
