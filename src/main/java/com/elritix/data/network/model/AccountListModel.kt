/*
 * Holds an account entry's nick and site, mapped from other_user_nick and other_site, defaulting
 * to empty strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountListModel(
    @Json(name = "other_user_nick")
    val nick: String = "",
    @Json(name = "other_site")
    val site: String = ""
)
