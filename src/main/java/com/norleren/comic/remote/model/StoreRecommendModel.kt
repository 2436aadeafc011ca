/*
 * Describes a store recommendation with a name, type, limit time, topics, position id and books;
 * id and books carry no @Json name, so their property names act as keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoreRecommendModel(
        val id:Int = 0,
        @Json(name="name")
        val name:String = "",
        @Json(name = "type")
        val type:Int = 0,
        @Json(name = "limit_time")
        val limitTime:Long = 0,
        @Json(name = "topics")
        val topics:List<TopicModel> = listOf(),
        @Json(name = "pos_id")
        val posId: Int = 0,
        val books: List<BookModel> = listOf()
)
