package app.model

import com.elritix.domain.model.Image

/**
 * Book record carrying listing, ranking and tracing fields. Most fields are non-null, so missing
 * text or numbers must be supplied as empty strings or zeros. Only cover, rankGroupId, rankType
 * and dataId may be null.
 */
data class Book(
    @JvmField val id: Int ,
    val sectionId: Int,
    val userId: Int ,
    @JvmField val name: String ,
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
    val strategyId: String? = null,
    val sensorInfo: String? = null
){
    /** The recommendation's data id, as the tracking of recommended books names it. */
    val fragId: String? get() = dataId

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

    /**
     * A book of a ranking list (RankDataRepository.listRankingBook2): its newest chapter is the
     * last chapter, a finished book (isFinish 1) has status 2; categoryId, subCategoryId, isNewBook
     * and isFreeTime have no field here.
     */
    constructor(
        id: Int, name: String, description: String, cover: String, score: Float, wordCount: Int,
        newestTime: Long, chapterUpdateTime: Long, newestId: Int, newestTitle: String,
        @Suppress("UNUSED_PARAMETER") isNewBook: Int, isFinish: Int, @Suppress("UNUSED_PARAMETER") isFreeTime: Int,
        authorId: Int, authorName: String, @Suppress("UNUSED_PARAMETER") categoryId: Int, categoryName: String,
        @Suppress("UNUSED_PARAMETER") subCategoryId: Int, subCategoryName: String
    ) : this(id, 0, 0, name, authorName, "", description, "", "", newestTime, 0, newestId, newestTitle, wordCount,
        if (isFinish == 1) 2 else 1, categoryName, subCategoryName, false, 0, 0, "", "", Image(cover, ""), chapterUpdateTime,
        false, score, "", 0, "", 0, "", "", "0", 0, 0, 0, null, null, null, 0, false, authorId, true, "")

    /** Whether the book has chapters the reader has not seen yet (its update mark). */
    val isUpdate: Boolean get() = bookUpdateState

    /** The book's tracking id (the same as [traceId]), as the recommendation lists report it. */
    val trackInfo: String get() = traceId

    /** The signed-in user's download record of the book, when one was looked up (BookRepository.getBookAndExtension). */
    var downloadEntity: app.book.entity.DownloadEntity? = null

    companion object {
        /** A book of a tag search's result (the store page's top-tag row shows these). */
        fun from(book: SearchBook): Book =
            Book(book.id, book.name, book.totalPv, book.cover, 0, "", "", book.subclassName, 0)
    }
}
