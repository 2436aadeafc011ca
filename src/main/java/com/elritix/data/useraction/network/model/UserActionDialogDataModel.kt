/*
 * Holds an expiry time and pop models keyed by string, each defaulting when absent.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActionDialogDataModel(
    @Json(name = "expire_time") val expireTime: Long = 0,
    @Json(name = "pops") val pops: MutableMap<String, UserActionPopModel> = mutableMapOf()
)
