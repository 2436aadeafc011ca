/*
 * Runs one of two tasks chosen by type. Type 1 deletes the bookmark row with the given id, and any
 * other type loads paragraph comments for that id. The delete reaches the bookmark DAO through the
 * chapter cache repository's local database.
 */
package app.framework.common.ui.reader_group

import com.elritix.data.database.AppDatabase
import functions.Action

class WelvaNoRunnable(
    private val viewModel: BookReaderViewModel,
    private val id: Int,
    private val type: Int
) : Action {
    override fun run() {
        // For example, type 1 with id 42 binds 42 to the delete statement, while type 2 with id 42
        // calls loadParagraphComments(42).
        when (type) {
            1 -> {
                // Deletes the bookmark row with this id inside a database transaction
                val dao = (viewModel.chapterCacheRepository.repository.localSource
                    .databaseHolder.database as AppDatabase).bookmarkDao()
                val database = dao.db
                database.b()
                val deleteStatement = dao.deleteStatement
                val statement = deleteStatement.a()
                // Index 1 is the first placeholder, since SQLite parameter binding starts at 1.
                statement.bindLong(1, id.toLong())
                try {
                    database.c()
                    try {
                        statement.executeUpdateDelete()
                        database.p()
                    } finally {
                        // k() runs whether or not the delete throws. On success it runs after p().
                        database.k()
                    }
                } finally {
                    // The acquired statement is handed back through d() even when c() or the
                    // delete throws.
                    deleteStatement.d(statement)
                }
            }
            else -> viewModel.loadParagraphComments(id)
        }
    }
}
