package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 专题信息与书籍列表
 */
@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "topic_info") val bookSelection: BookTopicModel? = null,
    @Json(name = "book_list") val bookList: List<TopicBookModel> = listOf()
)
