/*
 * Reads and writes user_action_show_time with hand-written SQL on the Room database: find reads
 * one row by id and backs both get and the observed getUserActionShowTime, while insert, delAll
 * and deleteExpire change the table and then tell the invalidation tracker.
 */
package dao

import androidx.room.u_2
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import io.reactivex.Flowable
import java.util.concurrent.Callable

/** One row of user_action_show_time: how often a user-action dialog was shown and whether its float was closed. */
data class UserActionShowTimeEntity(val id: Int, val showTime: Int, val floatDialogClose: Boolean)

/**
 * The user-action database's access to user_action_show_time (id, showTime, floatDialogClose),
 * as the repository calls it. Written from its callers; values go in as query parameters.
 */
@Suppress("DEPRECATION")
class UserActionDao(val database: u_2) {

    /** The row of dialog [id], again after every change to the table; nothing while there is no row. */
    fun getUserActionShowTime(id: Int): Flowable<UserActionShowTimeEntity> =
        androidx.room.f.b(database, arrayOf("user_action_show_time"), object : Callable<UserActionShowTimeEntity> {
            override fun call(): UserActionShowTimeEntity? = find(id)
        })

    /** The row of dialog [id]; null while there is none. */
    fun get(id: Int): UserActionShowTimeEntity? = find(id)

    private fun find(id: Int): UserActionShowTimeEntity? {
        val query = androidx.room.x_2.a(1, "select * from user_action_show_time where id=?")
        query.m(1, id.toLong())
        val cursor = DBUtil.query(database, query, false)
        try {
            // Only the first row is read; no row returns null.
            if (!cursor.moveToFirst()) return null
            return UserActionShowTimeEntity(
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showTime")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "floatDialogClose")) != 0
            )
        } finally {
            // In finally so the cursor closes even when a column lookup throws.
            cursor.close()
            query.i()
        }
    }

    fun insert(entity: UserActionShowTimeEntity) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO user_action_show_time (id, showTime, floatDialogClose) VALUES (?, ?, ?)",
            arrayOf<Any>(entity.id, entity.showTime, if (entity.floatDialogClose) 1 else 0)
        )
        // as a Room DAO's write does, so getUserActionShowTime's flowable emits the change
        database.invalidationTracker.notifyObserversByTableNames("user_action_show_time")
    }

    fun delAll() {
        // Empties the table and notifies observers, so watchers of any id re-query.
        database.openHelper.writableDatabase.execSQL("DELETE FROM user_action_show_time")
        database.invalidationTracker.notifyObserversByTableNames("user_action_show_time")
    }

    /** Deletes the rows shown before [time] (seconds). */
    fun deleteExpire(time: Int) {
        // Strictly less: with time 100, showTime 99 is deleted and 100 stays.
        database.openHelper.writableDatabase.execSQL("DELETE FROM user_action_show_time WHERE showTime < ?", arrayOf<Any>(time))
        database.invalidationTracker.notifyObserversByTableNames("user_action_show_time")
    }
}
