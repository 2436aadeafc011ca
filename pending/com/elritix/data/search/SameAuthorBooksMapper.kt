/*
 * Turns a same-author books response model into the SameAuthorBooks domain value, and can be
 * passed wherever a function from model to value is expected. Author and book fields are copied
 * across, some under new names, while a few book fields are computed. The object holds no state,
 * so calls need no set order.
 */
package com.elritix.data.search

import com.google.android.play.core.appupdate.m
import com.elritix.data.search.network.model.SameAuthorBooksModel
import model.Author
import model.Book
import model.SameAuthorBooks

/**
 * Builds one SameAuthorBooks from a response model, copying author, books, total and app link.
 */
internal object SameAuthorBooksMapper : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(from: SameAuthorBooksModel): SameAuthorBooks {
        // Total is taken from booksTotal rather than counted from the books list, and the mapped
        // books are placed in a new ArrayList.
        return SameAuthorBooks(
            author = from.author.run {
                // Copies only the five author fields shown; nothing else on the author model
                // carries over.
                Author(
                    userId = userId,
                    fansNumber = fansNumber,
                    authorAvatar = authorAvatar,
                    authorName = authorName,
                    authorHomeLink = authorHomeLink
                )
            },
            books = ArrayList(from.books.map {
                // Most fields copy straight across, but name, status, bookTag and vipBookLabel
                // land in bookName, bookStatus, bookType and vipLabel. Image is null when cover is
                // null. AuthorHomeLink becomes an empty string when the book's author or its link
                // is null. UpdateTime is the mapping time in whole seconds, so 5999 ms gives 5.
                it.run {
                    // Maps each book to a Book; the list keeps the order and size of from.books.
                    Book(
                        image = cover?.let { it.m() },
                        updateTime = System.currentTimeMillis() / 1000,
                        authorHomeLink = author?.authorHomeLink.orEmpty(),
                        
                        bookId = bookId,
                        sectionId = sectionId,
                        userId = userId,
                        className = className,
                        subclassName = subclassName,
                        badgeText = badgeText,
                        bookName = name,
                        authorName = authorName,
                        label = label,
                        intro = intro,
                        shortIntro = shortIntro,
                        tags = tags,
                        chapterCount = chapterCount,
                        lastChapterId = lastChapterId,
                        lastChapterTitle = lastChapterTitle,
                        lastChapterTime = lastChapterTime,
                        bookStatus = status,
                        wordCount = wordCount,
                        wholeSubscribe = wholeSubscribe,
                        voteNumber = voteNumber,
                        readNumber = readNumber,
                        evaluation = evaluation,
                        score = score,
                        bookType = bookTag,
                        createTime = createTime,
                        copyUrl = copyUrl,
                        isOriginal = isOriginal,
                        ageClass = ageClass,
                        totalPv = totalPv,
                        vipLabel = vipBookLabel
                    )
                }
            }),
            total = from.booksTotal,
            appLink = from.appLink
        )
    }
}
