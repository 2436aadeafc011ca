package app.book.dao

import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The book database's shared statements (BookmarkUpdateQuery, one SQL text per kind) under the
 * names the DAOs use.
 */
typealias SharedStatement = BookmarkUpdateQuery

/** The same shared statements under the name UserDao uses. */
typealias DaoStatement = BookmarkUpdateQuery

/** Borrows the compiled statement (Room's acquire). */
fun SharedSQLiteStatement.a(): SupportSQLiteStatement = acquire()

/** Hands a borrowed statement back (Room's release). */
fun SharedSQLiteStatement.d(statement: SupportSQLiteStatement) = release(statement)

/** Runs an UPDATE/DELETE statement and returns the number of rows it changed. */
fun SupportSQLiteStatement.M(): Int = executeUpdateDelete()
