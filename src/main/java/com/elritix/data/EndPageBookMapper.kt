/*
 * Converts a book end-page answer into the app's EndPageBook: scalar fields are copied as they
 * are, the cover becomes an image through ModelMapper.toImage, each chapter becomes an
 * EndPageChapterContent in order, and the comma-joined tags become a list.
 */
package com.elritix.data

import app.model.EndPageBook
import app.model.EndPageChapterContent
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.EndPageBookModel

/**
 * Return EndPageBook from EndPageBookModel.
 *
 */
internal object EndPageBookMapper : Function1<EndPageBookModel, EndPageBook> {
    /**
     * A null cover stays null rather than failing; tags are split on commas only, so "a, b" yields
     * "a" and " b" with the space kept, and chapters land in a new ArrayList.
     */
    override fun invoke(it: EndPageBookModel): EndPageBook {
        // The argument order must follow the EndPageBook constructor, because the arguments are
        // positional.
        return EndPageBook(
            it.bookId,
            it.wordCount,
            it.label,
            it.status,
            it.subclassId,
            it.authorName,
            it.shortIntro,
            it.sectionId,
            it.lastChapterId,
            it.lastChapterTitle,
            it.name,
            it.bookAddonIcon,
            it.intro,
            it.subclassName,
            it.readNumber,
            it.cover?.let { ModelMapper.toImage(it) },
            it.totalRows,
            it.posId,
            it.continueChapterId,
            it.badgeText,
            it.recommendText,
            ArrayList(it.chapters.map {
                // Chapter content is taken as it stands, so it must already be restored by the
                // earlier step.
                EndPageChapterContent(
                    it.chapterId,
                    it.title,
                    it.content)
            }),
            it.score,
            it.totalPv,
            it.bookTags.split(",")
        )
    }
}
