package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// END书籍关联的书模型
@JsonClass(generateAdapter = true)
data class BookEndRelationModel(

    /**
     * 关联的书籍ID
     */
    @Json(name = "relation_book_id")
    val relationBookId: String = "",

    /** 跳转链接 */
    @Json(name = "deep_link")
    val deepLink: String = "",

    /**
     * 关联的书名
     */
    @Json(name = "book_name")
    val bookName: String = "",

    /**
     * 关联的书籍状态
     */
    @Json(name = "book_status")
    val bookStatus: Int = 1,

    /**
     * 关联的书籍阅读量
     */
    @Json(name = "total_pv")
    val totalPv: String = "",

    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0,
    /** 看点*/
    @Json(name = "title")
    val title: String = "",
    /** 推荐语*/
    @Json(name = "copywriting")
    val copyWriting: String = ""
)
