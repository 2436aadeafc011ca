/*
 * Opens the Room comment database by name twice. A like row is written with raw SQL through the
 * first instance, and that instance is closed. The row is then read back through the second
 * instance's DAO, so it must have been stored in the named database file.
 */
package com.elritix.data.comment.database

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The comment database as Injection builds it keeps the user's likes across opening it again. */
@RunWith(RobolectricTestRunner::class)
class CommentDatabaseTest {

    /**
     * Builds each instance the same way. Main-thread queries are allowed because the test runs its
     * SQL on the test thread. A schema without a migration path drops and recreates the tables
     * instead of failing.
     */
    private fun open(name: String): AppDatabase {
        val context = RuntimeEnvironment.getApplication()
        return Room.databaseBuilder(context, AppDatabase::class.java, name)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @Test
    fun aLikeIsKeptAfterReopening() {
        val name = "test.comment.db"
        val first = open(name)
        // like is quoted with backticks because LIKE is an SQL keyword.
        first.openHelper.writableDatabase.execSQL("INSERT INTO comment_like (id, `like`) VALUES (?, ?)", arrayOf<Any>(42, 1))
        first.close()

        val second = open(name)
        // The cursor is closed by use, even when an assertion inside fails.
        second.commentDao().database.query("select * from comment_like where id=?", arrayOf<Any>(42)).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("like")))
        }
        // Closing releases the file so the next test run can open it again.
        second.close()
    }
}
