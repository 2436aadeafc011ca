package app.model

import com.elritix.domain.model.Image

/**
 * 阅读记录
 * @property bookId 书籍id
 * @property bookName 书籍名称
 * @property chapterId 章节id
 * @property chapterTitle 章节名称
 * @property chapterCode 章节序号
 * @property position 阅读位置
 * @property readTime 阅读时间
 * @property bookCover 封面 url
 * @property section 卷id
 * @property bookUpdate 更新时间
 * @property lastChapterCode 最新章节
 * @property className 分类名称
 * @property subclassName 二级分类名称
 * @property cover 封面
 * @property bookChapters bookChapters
 **/
data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String,
    val section: Int?,
    val bookUpdate: Long,
    val lastChapterCode: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val bookChapters: Int,
)
