/*
 * Holds a book's chapter subscription request; Moshi maps each property to a snake_case JSON name,
 * with 0 for any property left out.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscribeChapterModel(@Json(name = "book_id") var bookId: Int = 0,
                            @Json(name = "start_chapter_id") var start: Int = 0,
                            @Json(name = "limit") var limit: Int = 0,
                            @Json(name = "whole_subscribe") var whole: Int = 0)
