/*
 * Holds an action and its params as strings, each defaulting to empty when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProxyModel(
    @param:Json(name = "action") val action: String = "",
    @param:Json(name = "params") val params: String = ""
)
