/*
 * Holds the first-pull flag and the CloudBookModel list, defaulting to false and to an empty list
 * when missing.
 */
package com.elritix.data.network.model

import cloudbook.CloudBookModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CloudBookDataModel(
    @Json(name = "is_first_pull")
    val isFirstPull: Boolean = false,
    @Json(name = "list")
    val books: List<CloudBookModel> = listOf()
)
