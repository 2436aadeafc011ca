/*
 * One chapter entry; every property defaults, to 0 or an empty title, when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterModel(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "title")
    val title: String = "",

    @Json(name = "vip")
    val vip: Int = 0,

    @Json(name = "price")
    val price: Int = 0,

    @Json(name = "utime")
    val utime: Int = 0
)
