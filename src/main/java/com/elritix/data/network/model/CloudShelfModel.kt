/*
 * Declares the JSON shape of a cloud shelf entry, where defaults apply to absent keys except
 * badgeText and badgeColor, which have none, so a missing badge_text or badge_color makes decoding
 * fail.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class CloudShelfModel(

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "fav_time")
    val favTime: Long = 0L,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "book_update")
    val bookUpdate: Long = 0L,

    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,

    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",

    @Json(name = "book_cover")
    val cover: ImageModel? = null,

    @Json(name = "isGive")
    val isGive: Int = 0,

    @Json(name = "badge_text")
    val badgeText: String,

    @Json(name = "badge_color")
    val badgeColor: String,

    @Json(name = "book_chapters")
    val bookChapters: Int = 0,

    @Json(name = "book_status")
    val status: Int = 0,

    @Json(name = "subclass_name")
    val subclassName: String = ""
)
