/*
 * Runnable for two shelf maintenance jobs chosen by mode. Mode 0 renumbers the user's shelf: the
 * file order is set from the query order and the main order to the row count minus the index, with
 * books and folders updated through different DAO calls. Any other mode walks the user's
 * downloaded entries. It removes shelf items that have no downloaded chapters and resets the
 * progress of entries whose download state is not 0.
 */
package com.elritix.data.database

class DownloadQueueTask(
    val repository: LocalProvider,
    val userId: Int,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val affectRow =
                    repository.database.getBookShelfDao()
                        .getBooksOrderedByFile(userId)
                affectRow.forEachIndexed { index, bookShelfEntity ->
                    repository.database.getBookShelfDao()
                        .updateOrderFile(index.toFloat(), bookShelfEntity.tId, userId)
                }
                repository.database.getBookShelfDao().getBooksOrderedByOrder(userId)
                    .forEachIndexed { index, bookShelfEntity ->
                        if (bookShelfEntity.bookId > 0) {
                            // The main order counts down: with 3 rows, indexes 0, 1, 2 get 3, 2,
                            // 1.
                            repository.database.getBookShelfDao().updateLastChapter(
                                affectRow.size.toFloat() - index,
                                bookShelfEntity.tId,
                                userId
                            )
                        } else {
                            repository.database.getBookShelfDao().updateBadgeStyle(
                                affectRow.size.toFloat() - index,
                                bookShelfEntity.tId,
                                bookShelfEntity.folderName,
                                userId
                            )
                        }
                    }
            }
            else -> {
                repository.database.getDownloadDao().getDownloaded(userId)
                    .forEach { downloadEntity ->
                        if (downloadEntity.downloadedChapterNum == 0) {
                            repository.deleteShelfItem(downloadEntity.bookId, userId)
                        } else if (downloadEntity.downloadState != 0) {
                            // Sets the book's three progress values to 0, so it no longer appears
                            // to be downloading.
                            repository.updateDownloadProgress(downloadEntity.bookId, userId, 0, 0, 0)
                        }
                    }
            }
        }
    }
}
