/*
 * Holds a preference's id and name, read from JSON keys of the same names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserPreferModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)
