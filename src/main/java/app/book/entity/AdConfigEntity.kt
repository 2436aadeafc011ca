package app.book.entity

/**
 * One stored ad placement of a user (table ads_config, keyed by page and userId); the fields are
 * the table's columns in the order the queries read them.
 */
data class AdConfigEntity(
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int
)
