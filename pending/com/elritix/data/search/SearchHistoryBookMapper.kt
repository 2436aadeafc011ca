/*
 * Converts each SearchBookEntity into a SearchBook one to one, keeping order and size, so an empty
 * list gives an empty list.
 */
package com.elritix.data.search

import com.elritix.domain.model.Image
import model.SearchBook

internal object SearchHistoryBookMapper : (List<SearchBookEntity>) -> List<SearchBook> {
    override fun invoke(from: List<SearchBookEntity>): List<SearchBook> {
        return from.map {
            // className, label and badgeText have no entity field to copy from and are set to
            // empty strings, while the entity's cover and ratio are combined into one Image.
            SearchBook(
                bookId = it.bookId,
                bookType = it.bookType,
                className = "",
                sectionId = it.sectionId,
                userId = it.userId,
                bookName = it.bookName,
                authorName = it.authorName,
                label = "",
                intro = it.intro,
                tags = it.tags,
                wordCount = it.wordCount,
                voteNumber = it.voteNumber,
                chapterCount = it.chapterCount,
                badgeText = "",
                evaluation = it.evaluation,
                image = Image(ratio = it.ratio, url = it.cover),
                isOriginal = it.isOriginal,
                copyUrl = it.copyUrl
            )
        }
    }
}
