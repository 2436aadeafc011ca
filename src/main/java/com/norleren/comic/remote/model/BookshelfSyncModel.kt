/*
 * Maps save and del JSON integer arrays, which may be null, and a hidden count that defaults to
 * zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookshelfSyncModel(
    @Json(name = "save") val save: IntArray? = null,
    @Json(name = "del") val del: IntArray? = null,
    @Json(name = "hidden") val hidden: Int = 0
)
