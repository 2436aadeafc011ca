/*
 * Delegates both query interfaces to the wrapped pooled query, so an x_2 can go anywhere a
 * SupportSQLiteQuery is expected, while its bind and release calls are forwarded to that query.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's pooled query (RoomSQLiteQuery) under the name the code uses (from its callers): [a]
 * takes one from the pool for a statement with the given number of arguments, [m] binds a
 * number, [f] a text, [i] gives the query back to the pool.
 */
class x_2 private constructor(private val query: RoomSQLiteQuery) :
    SupportSQLiteQuery by query, SupportSQLiteProgram by query {

    fun m(index: Int, value: Long) = query.bindLong(index, value)

    /** Binds a text, or NULL when [value] is null. */
    fun f(index: Int, value: String?) = if (value == null) query.bindNull(index) else query.bindString(index, value)

    /**
     * After release the query belongs to the pool again and must not be bound or run.
     */
    fun i() = query.release()

    companion object {
        @JvmStatic
        fun a(argumentCount: Int, sql: String): x_2 = x_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}
