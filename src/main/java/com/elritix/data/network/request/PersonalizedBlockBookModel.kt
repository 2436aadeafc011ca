/*
 * Request body with required "section", "book_id" and "opt" values, plus nullable
 * "remove_tag_list" and "remove_subclass_id", all without defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonalizedBlockBookModel(
    @Json(name = "section") val section: Int,
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "opt") val opt: String,
    @Json(name = "remove_tag_list") val tags: List<String>?,
    @Json(name = "remove_subclass_id") val subClassId: Int?
)
