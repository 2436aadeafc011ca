/*
 * Carries the data of one vote: the comic's ID, the vote count and the vote type, each defaulting
 * to 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VoteModel(
    // 投票的漫画ID
    @Json(name = "book_id")
    var bookId: Int = 0,

    // 投票的数量
    @Json(name = "vote_num")
    var quantity: Int = 0,

    // 投票的方式
    @Json(name = "vote_type")
    var type: Int = 0
)
