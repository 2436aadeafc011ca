package com.elritix.data.database

/**
 * The body of BookShelfDataRepository.moveToFolder's transaction: puts the user's shelf books
 * [bookIds] into the folder [folderName] ("" is the shelf itself, out of any folder). With
 * [enabled] the moved books also go to the front of the shelf (an order after the current
 * highest); otherwise they keep their order.
 */
class ShelfFolderUpdate(
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val enabled: Boolean,
    private val bookIds: Set<Int>,
    private val folderName: String = ""
) : Runnable {
    override fun run() {
        val database = localProvider.holder.database
        val sql = database.openHelper.writableDatabase
        var order = database.bookShelfDao().maxOrder(userId)
        bookIds.forEach {
            if (enabled) {
                order += 1f
                sql.execSQL(
                    "update book_shelf set folderName = ?, `order` = ? where tId = ? and bookId > 0 and userId = ?",
                    arrayOf<Any?>(folderName, order, it.toString(), userId)
                )
            } else {
                sql.execSQL(
                    "update book_shelf set folderName = ? where tId = ? and bookId > 0 and userId = ?",
                    arrayOf<Any?>(folderName, it.toString(), userId)
                )
            }
        }
    }
}
