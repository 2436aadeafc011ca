/*
 * Pairs a token string, empty by default, with a required user object from JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthorizationModel(
    @Json(name = "token")val token:String="",
    @Json(name = "user")val user:UserModel
)
