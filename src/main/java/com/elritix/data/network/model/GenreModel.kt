/*
 * Same shape as GenreListModel, except target_class_id is held as a String; every property has a
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenreModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "target_class_id") val targetClassId: String = "",
    @Json(name = "class_type") val classType: Int = 0,
    @Json(name = "image_url") val imageUrl: String = ""
)
