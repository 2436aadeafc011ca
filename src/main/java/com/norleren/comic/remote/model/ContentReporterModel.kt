/*
 * Defines the body sent to report a problem with a chapter of a book, serialized with the JSON
 * names given on each property.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentReporterModel(
        @Json(name = "book_id")
        val bookId: Int,
        @Json(name = "chapter_id")
        val chapterId: Int,
        @Json(name = "type")
        val type: String
) {
    /**
     * String values for type; the constructor does not check that type is one of them.
     */
    companion object {
        const val TYPE_CONTENT_IMPROPER = "content_improper"
        const val TYPE_CONTENT_ISSUE = "content_issue"
        const val TYPE_COPYRIGHT = "copyright"
    }
}
