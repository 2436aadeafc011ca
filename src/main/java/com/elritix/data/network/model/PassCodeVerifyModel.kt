/*
 * Mutable holder with property defaults that apply when JSON omits a key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PassCodeVerifyModel {
    @Json(name = "book_id")
    var bookId: Int = 0

    @Json(name = "deep_link")
    var deepLink: String = ""

    @Json(name = "kol_id")
    var kolId: Int = 0
}
