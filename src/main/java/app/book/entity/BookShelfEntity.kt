/*
 * Holds one book on a user's shelf: its ids, status, latest-chapter data, cover, badge, folder and
 * ordering values.
 */
package app.book.entity

/**
 * Every parameter has a default, so it can be built empty and filled later; all but the last two
 * are var, so mutation changes equality.
 */
data class BookShelfEntity(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var bookStatus: Int = 0,
    var bookUpdate: Long = 0, //最新更新时间戳
    var bookChapters: Int = 0,
    var lastChapterId: Int = 0, //最新更新Id
    var lastChapterTitle: String = "",
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var cover: ImageEntity? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0,
    var bookUpdateState: Boolean = false,
    var bookChecked: Int = 0,
    val totalPv: String = "",
    val sourceTotalPv: Int = 0,
)
