/*
 * Pairs an author with a follow flag; both default, so either key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorFollowStatusModel(
    @Json(name = "author")
    val author: AuthorModel = AuthorModel(),
    @Json(name = "followStatus")
    val followStatus: Boolean = false
)
