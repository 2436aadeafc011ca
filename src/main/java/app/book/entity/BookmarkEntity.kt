package app.book.entity

/**
 * Position fields locate the mark inside a chapter; bookId and chapterId alone only reach the
 * chapter.
 */
data class BookmarkEntity(
    val bookId: Int,//章节上层Id
    val chapterId: Int,//精确到章
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,//摘要
    val createTime: Long,
    val userId: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var extraIndex: Int = 0

    /** The row id in the bookmark table (set after the row is read). */
    var id: Int = 0
}
