/*
 * Runnable that renumbers the shelf order values for the owner id held in bookId. It reads the
 * current highest order, may insert one new shelf row, then writes a rising order to each id in
 * bookIds through a prepared update statement. Each step adds 1 to a running score, so the values
 * follow the set's iteration order.
 */
package com.elritix.data.database

import androidx.room.d0_2
import androidx.room.u_2
import app.book.entity.BookShelfEntity

class BookScoreUpdateTask(
    val owner: LocalProvider,
    val bookId: Int,
    val createIfMissing: Boolean,
    val bookIds: Set<Int>
) : Runnable {
    override fun run() {
        val shelfDao = (owner.database.instance as AppDatabase).bookShelfDao()
        // Example: a highest order of 5 with createIfMissing true and bookIds {7, 9} gives the new
        // row 6, id 7 order 7 and id 9 order 8.
        val existingScore = shelfDao.getMaxOrder(bookId)
        var currentScore = existingScore
        val appDatabase = owner.database.instance as AppDatabase

        if (createIfMissing) {
            currentScore += 1f
            appDatabase.bookShelfDao().saveShelf(
                BookShelfEntity(
                    userId = bookId,
                    tId = "",
                    folderName = "",
                    orderFile = 0f,
                    order = currentScore,
                    createTime = System.currentTimeMillis() / 1000
                )
            )
        }

        for (id in bookIds) {
            currentScore += 1f
            val loopShelfDao = appDatabase.bookShelfDao()
            val tId = id.toString()
            val roomDatabase: u_2 = loopShelfDao.database
            roomDatabase.b()
            val updateStatement: d0_2 = loopShelfDao.updateOrderStatement
            // Binds folder name, order, tId and owner id, then runs the update in a transaction
            val statement = updateStatement.a()
            statement.f(1, "")
            statement.g(2, currentScore.toDouble())
            statement.f(3, tId)
            // bookId fills the owner column here, matching the userId given to the inserted row.
            statement.m(4, bookId.toLong())
            try {
                roomDatabase.c()
                try {
                    statement.M()
                    roomDatabase.p()
                } finally {
                    roomDatabase.k()
                }
            } finally {
                updateStatement.d(statement)
            }
        }
    }
}
