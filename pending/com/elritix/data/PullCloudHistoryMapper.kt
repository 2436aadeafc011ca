/*
 * Turns one page of cloud read-log entries into local ReadLogItem rows and stores them in one
 * database transaction, returning the ids the insert task collects. Fields are copied in order, a
 * present image becomes an ImageInfo, and the data source's reading time goes to the task.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.CloudHistoryInsertTask
import com.elritix.data.network.model.ReadLogItemModel
import tb.ImageInfo
import tb.ReadLogItem

class PullCloudHistoryMapper(
    private val repository: BookDataRepository
) : (PaginationModel<ReadLogItemModel>) -> Set<Int> {
    override fun invoke(list: PaginationModel<ReadLogItemModel>): Set<Int> {
        val userDao = repository.dataSource.userDao
        val data = list.list.map {
            ReadLogItem(
                it.id,
                it.author,
                it.bookName,
                it.lastReadTime,
                it.totalWordCount,
                it.chapterTotal,
                it.isUpdate,
                it.imageModel?.let { i -> ImageInfo(i.width, i.url) },
                it.logTime
            )
        }
        val readTime = repository.dataSource.readingTime
        // Filled by the task while it runs inside the transaction.
        val ids = LinkedHashSet<Int>()
        userDao.store.database.runInTransaction(CloudHistoryInsertTask(userDao, data, readTime, ids))
        // Read only after runInTransaction returns, once the task has finished adding ids.
        return ids
    }
}
