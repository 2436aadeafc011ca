/*
 * Holds one book entry within a topic as the server sends it, with a Moshi JSON key for each
 * property. Every property has a default, so a response that leaves keys out still yields a
 * complete object, with 0, an empty string or a null cover in place of each missing value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Moshi pairs this class with TopicBookModelJsonAdapter. Because every parameter has a default,
 * that adapter can build instances from partial JSON through Kotlin's default-argument
 * constructor.
 */
@JsonClass(generateAdapter = true)
data class TopicBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "topic_id")
    val topicId: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "topic_book_name")
    val topicBookName: String = "",
    @Json(name = "class_id")
    val classId: Int = 0,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "sequence")
    val sequence: Int = 0,
    @Json(name = "label")
    val label: String = "",
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "book_subclass")
    val bookSubclass: String = "",
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "wordCount")
    val wordCount: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "vote_number")
    val voteNumber: Int = 0,
    @Json(name = "read_num")
    val readNumber: Int = 0,
    @Json(name = "user_num")
    val userNum: Int = 0
)
