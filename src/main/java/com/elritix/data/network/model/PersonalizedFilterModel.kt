/*
 * Wraps a PersonalizedFilterBookModel under the JSON key "data", with a no-argument default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedFilterModel(
    @Json(name = "data")
    val data: PersonalizedFilterBookModel = PersonalizedFilterBookModel()
)
