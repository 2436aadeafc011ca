/*
 * Describes one book entry on the cloud bookshelf as a data class whose properties are mapped to
 * JSON keys by their @Json names. Every property has a default, so a payload missing any key still
 * builds an instance. cover is the only property that may be null.
 */
package com.elritix.data.network.model

import cloudbook.CloudBookModel as ActiveItemRunnable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class CloudBookShelfModel(
    @Json(name = "tid") val tId: String = "",
    @Json(name = "name") val bookName: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "book_chapters") val bookChapters: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "isGive") val isGive: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
    @Json(name = "total_pv") val totaPv: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_checked") val bookChecked: Int = 0,
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0
) : ActiveItemRunnable()
