/*
 * Looks up the current user's subscribe rows for one book and returns a Flowable of ids. A
 * one-shot query reads the entire column with limit 1 and sets a flag when the first row holds a
 * non-zero value. The flag picks between a query of the entire column, mapped by
 * SubscribeIdsFullMapper, and a query of the chapterId column, mapped by
 * SubscribeChapterIdsMapper. Both Flowables come from androidx.room.f.b over the table list
 * arrayOf("subscribe") with a SubscribeQueryCallable, whose last argument is 1 or 0 to follow the
 * chosen column.
 */
package com.elritix.data

import android.database.Cursor
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import local.SubscribeQueryCallable
import java.util.concurrent.Callable

/**
 * 根据是否整本订阅，分别向数据库查询订阅数据，然后转化为对应的结果。
 */
class SubscribeIdsCallable(
    val repository: BookDataRepository,
    val bookId: Int,
) : Callable<Any> {
    override fun call(): Any {
        val coreStore = repository.coreStore
        val userId = coreStore.userId()
        val subscribeDao = (coreStore.database.provider.database as AppDatabase).subscribeDao()
        val query = androidx.room.x_2.a(2, "select entire from subscribe where userId=? and bookId=? limit 1")
        query.m(1, userId.toLong())
        val id = bookId.toLong()
        query.m(2, id)
        val room: androidx.room.u_2 = subscribeDao.database as AppDatabase_Impl
        room.b()
        // flag stays false on an empty cursor, so a user with no row for the book gets the
        // chapterId branch.
        var flag = false
        val cursor: Cursor = a.b_2.t(room, query, false)
        // The finally closes the cursor and calls i() on the query even if reading throws.
        try {
            // For example, a first row with entire = 1 (or any non-zero value) sets flag, while
            // entire = 0 leaves it false.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                flag = true
            }
        } finally {
            cursor.close()
            query.i()
        }

        // Each branch reads the user id again from coreStore instead of reusing userId from above.
        // Its query also drops the limit 1 used in the check.
        return if (flag) {
            repository.coreStore.let {
                val dao = (it.database.provider.database as AppDatabase).subscribeDao()
                val entireQuery = androidx.room.x_2.a(2, "select entire from subscribe where userId=? and bookId=?")
                entireQuery.m(1, it.userId().toLong())
                entireQuery.m(2, id)
                val tables = arrayOf("subscribe")
                val flowable = androidx.room.f.b(
                    dao.database as AppDatabase_Impl,
                    tables,
                    SubscribeQueryCallable(dao, entireQuery, 1)
                )
                io.reactivex.internal.operators.flowable.i0_2(flowable, SubscribeIdsFullMapper, 1)
            }
        } else {
            repository.coreStore.let {
                val dao = (it.database.provider.database as AppDatabase).subscribeDao()
                val chapterQuery = androidx.room.x_2.a(2, "select chapterId from subscribe where userId=? and bookId=?")
                chapterQuery.m(1, it.userId().toLong())
                chapterQuery.m(2, id)
                val tables = arrayOf("subscribe")
                val flowable = androidx.room.f.b(
                    dao.database as AppDatabase_Impl,
                    tables,
                    SubscribeQueryCallable(dao, chapterQuery, 0)
                )
                io.reactivex.internal.operators.flowable.i0_2(flowable, SubscribeChapterIdsMapper, 1)
            }
        }
    }
}
