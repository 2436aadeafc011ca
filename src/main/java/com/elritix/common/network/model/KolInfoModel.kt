/*
 * Three JSON fields, kol_id, book_id and deep_link, which default to zero or an empty string when
 * their keys are missing.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KolInfoModel(
    @Json(name = "kol_id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "deep_link")
    val deepLink: String = "",
)
