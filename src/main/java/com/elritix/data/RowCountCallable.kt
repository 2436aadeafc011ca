/*
 * Adds the count stored under id 0 to the count stored under offset, with both looked up with the
 * same limit. It then sends the sum through syncRecordCount. The Any it returns is either that
 * call's result or a Single error.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import entity.CountRecord
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class RowCountCallable(
    val repository: BookDataRepository,
    val offset: Int,
    val limit: Int,
    val allowEmpty: Boolean
) : Callable<Any> {
    override fun call(): Any {
        val dao = (repository.coreStore.local.provider.database as AppDatabase).recordDao()
        // The count kept under id 0 is added to the record for this id
        val count = run {
            val rowCount = dao.find(0, limit)
            rowCount?.count ?: 0
        }
        val data = dao.find(offset, limit) ?: CountRecord(limit, offset, 0, 0)
        val rowCount = data.copy(count = data.count + count).count
        // If neither record exists the sum is 0 + 0 = 0, so the call fails with
        // NoSuchElementException unless allowEmpty is set.
        if (rowCount <= 0 && !allowEmpty) return Single.error<Any>(NoSuchElementException())
        return repository.coreStore.remote.api.syncRecordCount(rowCount)
    }
}
