/*
 * Wraps the JSON "list" array of items, which defaults to an empty list when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedBookModel(
    @Json(name = "list") val list: List<PersonalizedItemModel> = emptyList(),
)
