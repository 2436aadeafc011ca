/*
 * Holds four integer fields mapped to snake_case JSON keys; each defaults to 0, so any of them may
 * be absent from the JSON.
 */
package com.elritix.data.network.model

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class LastPageBookInfoModel(
    @com.squareup.moshi.Json(name = "user_id")
    val userId: Int = 0,
    @com.squareup.moshi.Json(name = "follow_status")
    val followStatus: Int = 0,
    @com.squareup.moshi.Json(name = "book_id")
    val bookId: Int = 0,
    @com.squareup.moshi.Json(name = "is_original_book")
    val isOriginalBook: Int = 0,
)
