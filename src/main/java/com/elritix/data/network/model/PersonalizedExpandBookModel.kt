/*
 * Wraps one ExpandBookModel read from expand_content, and defaults to a fresh ExpandBookModel()
 * when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedExpandBookModel(
        @Json(name = "expand_content")
        val content: ExpandBookModel = ExpandBookModel()
)
