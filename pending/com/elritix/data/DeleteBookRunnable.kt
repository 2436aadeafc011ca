/*
 * Removes a book for the current user along one of two paths, picked by operation. Operation 0
 * calls requireUser() and then delegates to the database's deleteBook with the user id. Any other
 * value reaches the DAOs directly. It first runs the book DAO's deleteStatement bound to the book
 * id, then the user-book DAO's deleteStatement bound to the book id and the user id.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import local.BookDaoImpl
import local.DeleteUserBookStatement
import nf.a_2

class DeleteBookRunnable(
    val repository: BookDataRepository,
    val bookId: Int,
    val operation: Int
) : a_2 {
    override fun run() {
        if (operation == 0) {
            repository.coreStore.requireUser()
            repository.coreStore.let {
                it.database.deleteBook(it.userId(), bookId)
            }
        } else {
            val coreStore = repository.coreStore
            val database = coreStore.database
            // The user id is read up front, and on this path no requireUser() call comes before
            // it.
            val userId = coreStore.userId()
            val appDatabase = database.provider.database as AppDatabase

            val bookDao = appDatabase.bookDao() as BookDaoImpl
            val bookRoom: androidx.room.u_2 = bookDao.database
            bookRoom.b()
            val bookStatementHolder: androidx.room.d0_2 = bookDao.deleteStatement
            val bookStatement: o1.g = bookStatementHolder.a()
            // The book id is widened to Long once and bound to parameter 1 of both statements.
            val id = bookId.toLong()
            bookStatement.m(1, id)
            // The nested try blocks pair the calls. k() runs after c() even if M() or p() throws,
            // and the outer finally passes the statement back to its holder through d() in every
            // case, including when c() throws.
            try {
                bookRoom.c()
                try {
                    bookStatement.M()
                    bookRoom.p()
                } finally {
                    bookRoom.k()
                }
            } finally {
                bookStatementHolder.d(bookStatement)
            }

            // The same sequence runs for the user-book DAO, with parameter 2 bound to the user id.
            // If the first block throws, this one never runs.
            val userBookDao = appDatabase.userBookDao()
            val userBookRoom: androidx.room.u_2 = userBookDao.database as AppDatabase_Impl
            userBookRoom.b()
            val userBookStatementHolder: androidx.room.d0_2 = userBookDao.deleteStatement as DeleteUserBookStatement
            val userBookStatement: o1.g = userBookStatementHolder.a()
            userBookStatement.m(1, id)
            userBookStatement.m(2, userId.toLong())
            try {
                userBookRoom.c()
                try {
                    userBookStatement.M()
                    userBookRoom.p()
                } finally {
                    userBookRoom.k()
                }
            } finally {
                userBookStatementHolder.d(userBookStatement)
            }
        }
    }
}
