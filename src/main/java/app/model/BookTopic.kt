package app.model

/**
 * 书籍标签
 */
data class BookTopic(
    val id: Int, // 标签主键
    val topicName: String, // 标签名称
    val shortName: String, // 简称
    val intro: String, // 简介
    val addTime: String, // 建立日期
    val addTimeSeconds: Int, // 时间戳
    val topicCover: String, // 书籍标签封面
    val bookNum: Int, // 书籍数量
    val readNum: Int, // 阅读数
    val userNum: Int, // 用户数
)
