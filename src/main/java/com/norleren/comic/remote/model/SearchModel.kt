/*
 * Holds the parameters of a search, which Moshi maps to snake_case keys such as class_id. offset
 * defaults to 0, keyword to an empty string and every other property to null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Has Moshi serialize this class through the generated SearchModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class SearchModel(@Json(name = "offset") var offset: Int = 0,
                  @Json(name = "limit") val limit: Int? = null,
                  @Json(name = "keyword") val keyword: String? = "",
                  @Json(name = "section") var section: Int? = null,
                  @Json(name = "status") var status: Int? = null,
                  @Json(name = "order") val order: Int? = null,
                  @Json(name = "class_id") var categoryId: String? = null,
                  @Json(name = "subclass_id") var subcategoryId: String? = null,
                  @Json(name = "free") val free: Int? = null,
                  @Json(name = "words") val words: Int? = null,
                  @Json(name = "update") val update: Int? = null
)
