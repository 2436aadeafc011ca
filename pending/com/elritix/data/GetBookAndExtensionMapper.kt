/*
 * Pairs a book's info with the current user's extension row for that book, which it looks up
 * through the repository's user DAO. The lookup uses the constructor's bookId, not any id inside
 * the passed info, so both must name the same book.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBookShelfItem
import domain.BookData
import domain.BookInfo

    class GetBookAndExtensionMapper(
        private val repository: BookDataRepository,
        private val bookId: Int
    ) : (BookInfo) -> BookData {
        override fun invoke(info: BookInfo): BookData {
            val fav =
                repository.dataSource.userDao.getBookExtension(repository.dataSource.currentUserId(), bookId)
            return BookData(info, fav.toBookShelfItem())
        }
    }
