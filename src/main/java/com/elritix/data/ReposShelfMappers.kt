package com.elritix.data

import app.book.entity.BookShelfEntity
import app.book.entity.ExtendBookShelfEntity
import app.model.BookShelf
import app.model.ExtendBookShelf
import com.elritix.domain.model.Image

// The mapping steps of BookShelfDataRepository's shelf queries: stored shelf rows (with their
// reading progress) as the app's shelf books.

internal fun BookShelfEntity.toDomain(): BookShelf =
    BookShelf(
        sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
        cover?.let { Image(it.vert, it.horz) }, badgeText, badgeColor, tId, bookId, folderName, userId,
        bookName, subClassName, orderFile, order, top, createTime = createTime, bookUpdateState = bookUpdateState,
        bookChecked = bookChecked == 1, totalPv = totalPv, sourceTotalPv = sourceTotalPv
    )

/**
 * The nested shelf row is converted first. The trailing list starts empty, and only the full-shelf
 * mapper fills it, for folder entries.
 */
internal fun ExtendBookShelfEntity.toDomain(): ExtendBookShelf =
    ExtendBookShelf(
        bookShelf.toDomain(), chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite,
        autoSubscribe, favTime, emptyList()
    )

/**
 * The user's shelf (getBookShelfAll): the books of a folder stand in one folder row (book id 0, the
 * folder's name, its books in `list`) where its first row stood; the other books as they are.
 */
internal object BookShelfGetBookShelfAllMapper : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
    // Loose books are keyed by their own row, so each stays a group of one; folder rows share
    // their name as the key. Example: rows A (loose), B (folder "x"), C (loose), D (folder "x")
    // give A, x[B, D], C, with x built from B's row set to bookId 0. Rows of the folder whose
    // bookId is 0 are left out of its list.
    override fun invoke(rows: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
        rows.groupBy { it.bookShelf.folderName.ifEmpty { it } }.map { (folder, group) ->
            if (folder !is String) group[0].toDomain()
            else group[0].copy(bookShelf = group[0].bookShelf.copy(bookId = 0)).toDomain()
                .copy(list = group.filter { it.bookShelf.bookId > 0 }.map { it.toDomain() })
        }
}

/** The shelf rows that hold a book (getBookShelf). */
internal object BookShelfGetBookShelfMapper : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
    /**
     * Maps each row on its own; an empty query gives an empty list.
     */
    override fun invoke(rows: List<ExtendBookShelfEntity>): List<ExtendBookShelf> = rows.map { it.toDomain() }
}

/** One book's shelf row, empty when the book is not on the shelf (getFavoriteBookShelf). */
internal object BookShelfGetFavoriteMapper : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
    /**
     * Uses the same per-row mapping; a book that is not on the shelf yields no row and so an empty
     * list.
     */
    override fun invoke(rows: List<ExtendBookShelfEntity>): List<ExtendBookShelf> = rows.map { it.toDomain() }
}
