package useraction

import app.model.Book
import com.elritix.data.useraction.network.model.BookModel
import com.google.android.play.core.appupdate.c_2

/**
 * The books of a user-action popup as the screens read them: the popup's server book records
 * converted field by field (the record has no source page views, short-story flag or cover flag:
 * those stay 0, false and true).
 */
object UserActionBooks {

    @JvmStatic
    fun toBooks(models: List<BookModel>): ArrayList<Book> = models.mapTo(ArrayList()) { model ->
        Book(
            id = model.id,
            sectionId = model.sectionId,
            userId = model.userId,
            name = model.name,
            authorName = model.authorName,
            label = model.label,
            intro = model.intro,
            shortIntro = model.shortIntro,
            tags = model.tags,
            updateTime = model.updateTime,
            chapterCount = model.chapterCount,
            lastChapterId = model.lastChapterId,
            lastChapterTitle = model.lastChapterTitle,
            wordCount = model.wordCount,
            status = model.status,
            className = model.className,
            subclassName = model.subclassName,
            wholeSubscribe = model.wholeSubscribe,
            voteNumber = model.voteNumber,
            readNumber = model.readNumber,
            badgeText = model.badgeText,
            evaluation = model.evaluation,
            cover = model.cover?.let { c_2.m(it) },
            latestChapterUpdate = model.updateTime,
            bookUpdateState = false,
            score = model.score,
            bookTag = model.bookTag,
            createTime = model.createTime,
            copyright = model.copyright,
            isOriginal = model.isOriginal,
            ageClass = model.ageClass,
            authorHomeLink = model.author?.authorHomeLink ?: "",
            totalPv = model.totalPv,
            vipBookLabel = model.vipBookLabel,
            bookVip = model.bookVip,
            isVipPreempt = model.isVipPreempt,
            rankGroupId = model.rankGroupId,
            rankType = model.rankType,
            dataId = model.dataId,
            sourceTotalPv = 0,
            isShortStory = false,
            authorId = model.author?.userId ?: 0,
            showCover = true,
            traceId = model.traceId
        )
    }
}
