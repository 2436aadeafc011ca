package app.model

import com.elritix.domain.model.Image

/**
 * Book record carrying listing, ranking and tracing fields. Most fields are non-null, so missing
 * text or numbers must be supplied as empty strings or zeros. Only cover, rankGroupId, rankType
 * and dataId may be null.
 */
data class Book(
    val id: Int ,
    val sectionId: Int,
    val userId: Int ,
    val name: String ,
    val authorName: String ,
    val label: String ,
    val intro: String ,
    val shortIntro: String ,
    val tags: String ,
    val updateTime: Long ,
    val chapterCount: Int ,
    val lastChapterId: Int ,
    val lastChapterTitle: String ,
    val wordCount: Int ,
    val status: Int ,
    val className: String ,
    val subclassName: String ,
    val wholeSubscribe: Boolean ,
    val voteNumber: Int ,
    val readNumber: Int ,
    val badgeText: String ,
    val evaluation: String ,
    val cover: Image? ,
    val latestChapterUpdate: Long ,
    val bookUpdateState: Boolean ,
    val score: Float ,
    val bookTag: String ,
    val createTime: Long ,
    val copyright: String ,
    val isOriginal: Int ,
    val ageClass: String ,
    val authorHomeLink: String ,
    val totalPv: String ,
    val vipBookLabel: Int ,
    val bookVip: Int ,
    val isVipPreempt: Int ,
    val rankGroupId: Int? ,
    val rankType : String? ,
    val dataId : String? ,
    val sourceTotalPv : Int ,
    val isShortStory: Boolean ,
    val authorId : Int,
    val showCover : Boolean,
    val traceId : String,
    val sensorInfo: String? = null
){
    /**
     * Secondary constructor for ranked entries: every field it does not take gets a placeholder
     * default, so strings are empty, numbers zero and flags false, except showCover, which is
     * true. The nullable rankGroupId, rankType and dataId receive non-null values here. A book
     * built this way has chapterCount 0 and an empty traceId.
     */
    constructor(
        id: Int,
        name: String ,
        totalPv: String ,
        cover: Image? ,
        rankGroupId: Int ,
        rankType: String,
        dataId: String,
        subclassName : String,
        sourceTotalPv : Int)
            : this(id, 0, 0 , name, "", "", "", "", "", 0, 0, 0, "", 0, 0, "", subclassName, false, 0, 0, "", "", cover, 0, false, 0f, "", 0, "", 0, "", "", totalPv, 0, 0, 0, rankGroupId, rankType , dataId , sourceTotalPv , false , 0,true,"")

    /** Whether the book has chapters the reader has not seen yet (its update mark). */
    val isUpdate: Boolean get() = bookUpdateState

    /** The signed-in user's download record of the book, when one was looked up (BookRepository.getBookAndExtension). */
    var downloadEntity: app.book.entity.DownloadEntity? = null

    companion object {
        /** A book of a tag search's result (the store page's top-tag row shows these). */
        fun from(book: SearchBook): Book =
            Book(book.id, book.name, book.totalPv, book.cover, 0, "", "", book.subclassName, 0)
    }
}
