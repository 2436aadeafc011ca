/*
 * Request body with a required integer "section" and a required list of "book_ids" strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonalizedBookExposeModel(
    @Json(name = "section") val section: Int,
    @Json(name = "book_ids") val ids: List<String>
)
