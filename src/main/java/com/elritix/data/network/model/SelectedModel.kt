/*
 * Holds one JSON object of text, numeric and image fields, mapping snake_case keys to properties
 * through @Json names. Any key missing from the JSON keeps the default declared here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * The model keeps both cover, a plain string, and book_cover, a nested ImageModel that may be
 * null. Sizes and counts default to 1.
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "section_type")
    val sectionType: Int = 1,
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "width")
    val width: Int = 1,
    @Json(name = "height")
    val height: Int = 1,
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "ad_type")
    val adType: String = "",
    @Json(name = "ad_link")
    val adLink: String = "",
    @Json(name = "read_num")
    val readNum: Int = 1,
    @Json(name = "like")
    val like: Int = 29250,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null
)
