package com.elritix.data

import app.model.EndPageBook
import app.model.EndPageChapterContent
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.EndPageBookModel

/**
 * Return EndPageBook from EndPageBookModel.
 *
 */
internal object RecommendDataRepositoryGetEndPageBooks2 : Function1<EndPageBookModel, EndPageBook> {
    override fun invoke(it: EndPageBookModel): EndPageBook {
        // The argument order must follow the EndPageBook constructor, because the arguments are
        // positional.
        return EndPageBook(
            it.bookId,
            it.sectionId,
            it.bookName,
            it.subclassId,
            it.wordCount,
            it.authorName,
            it.intro,
            it.status,
            it.lastChapterId,
            it.lastChapterTitle,
            it.shortIntro,
            it.label,
            it.subclassName,
            it.className,
            it.readNumber,
            it.cover?.let { ModelMapper.toImage(it) },
            it.continueChapterId,
            it.totalPv,
            it.classId,
            it.recommendText,
            it.badgeText,
            ArrayList(it.chapters.map {
                // Chapter content is taken as it stands, so it must already be restored by the
                // earlier step.
                EndPageChapterContent(
                    it.chapterId,
                    it.title,
                    it.content)
            }),
            it.score,
            it.bookAddonIcon,
            it.bookTags.split(",")
        )
    }
}
