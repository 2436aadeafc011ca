/*
 * Converts the cloud bookshelf list into local CloudShelfItem rows and inserts them through one
 * transaction, returning the ids the insert task records. It works like the history mapper: fields
 * are copied in order, a missing image stays null, and the current reading time goes to the task.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel
import fa.CloudShelfInsertTask
import tb.CloudShelfItem
import tb.ImageInfo

class PullCloudShelfMapper(
    private val repository: BookDataRepository,
) : (List<CloudShelfModel>) -> Set<Int> {
    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        val userDao = repository.dataSource.userDao
        val data = list.map {
            CloudShelfItem(
                it.bookId,
                it.bookName,
                it.chapterId,
                it.chapterTitle,
                it.chapterUpdateTime,
                it.author,
                it.imageModel?.let { i -> ImageInfo(i.width, i.url) },
                it.bookUpdateTime,
                it.bookBuyType,
                it.autoBuy,
                it.score,
                it.wordCount,
                it.markCount
            )
        }
        val readTime = repository.dataSource.readingTime
        // Filled by the task while it runs inside the transaction.
        val ids = LinkedHashSet<Int>()
        userDao.store.database.runInTransaction(CloudShelfInsertTask(userDao, data, readTime, ids))
        // Insertion-ordered set, returned only after the transaction call completes.
        return ids
    }
}
