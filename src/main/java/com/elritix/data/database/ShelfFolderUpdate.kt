/*
 * Sets book_shelf.folderName for each of one user's books: the top folder's name when enabled, an
 * empty string otherwise.
 */
package com.elritix.data.database

/**
 * Moves [userId]'s shelf books [bookIds] into the shelf's top folder ([enabled]) or out of their
 * folder onto the shelf itself (BookShelfDataRepository.moveToFolder runs it in one transaction).
 */
class ShelfFolderUpdate(
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val enabled: Boolean,
    private val bookIds: Set<Int>
) : Runnable {
    override fun run() {
        val folderName = if (enabled) localProvider.getTopFolderName(userId) else ""
        val shelf = localProvider.holder.database.openHelper.writableDatabase
        bookIds.forEach {
            // One bound update runs per id, so an empty set changes nothing, and an id with no row
            // for this user matches no row.
            shelf.execSQL("update book_shelf set folderName = ? where userId = ? and bookId = ?", arrayOf<Any?>(folderName, userId, it))
        }
    }
}
