package helpers

import com.elritix.data.BookShelfDataRepository

/** The requests BookShelfDataRepository starts its shelf steps from. */
object ShelfRequests {
    /** The book [bookId] to put on the default shelf, loaded (BookShelfDataRepository.getBook). */
    fun defaultLibrarySource(repository: BookShelfDataRepository, bookId: Int) = repository.getBook(bookId, false)
}
