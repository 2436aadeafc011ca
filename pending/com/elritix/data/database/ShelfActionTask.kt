/*
 * Runnable that performs one shelf action chosen by mode: 0 migrates a list of Int pairs, 1
 * updates tId from a String, and any other value deletes books.
 */
package com.elritix.data.database

class ShelfActionTask(
    val repository: LocalProvider,
    val userId: Int,
    val payload: Any?,
    val mode: Int
) : Runnable {

    /**
     * Passes mode 2, so the id set always takes the delete branch.
     */
    constructor(bookIds: Set<*>, repository: LocalProvider, userId: Int) :
        this(repository, userId, bookIds, 2)

    override fun run() {
        when (mode) {
            0 -> bookShelfMigration(repository, userId, payload as List<Pair<Int, Int>>)
            1 -> repository.database.getBookShelfDao().updateTId(userId, payload as String)
            else -> {
                val bookIdList = payload as Set<Int>
                bookIdList.forEach {
                    // For each id, the type 1 sync record is written before its shelf row is
                    // deleted.
                    repository.insertSyncRecord(userId, it, 1)
                    repository.database.getBookShelfDao().deleteByUserId(userId, it)
                }
            }
        }
    }
}
