/*
 * Syncs local reading history with the cloud. Local entries are split into uploads and deletions,
 * and both requests run together. Then the latest history is pulled, the local cache is cleared,
 * and the pulled books are fetched into the shelf. The whole RxJava chain is only built up front,
 * and its single blockingGet call drives it.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.model.Message

// 书籍历史上报
class BookHistoryPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Skips all network work when there is no local history.
        if (Injection.historyCount() <= 0) {
            return@coroutineScope Result.success()
        }
        val repository = Injection.bookRepository()
        //  读取本地历史记录
        val histories = repository.getHistoryOps()
        val updatedHistories = mutableListOf<String>()
        val deleteHistories = mutableListOf<String>()
        for (history in histories) {
            val instructionId = history.chapterId
            val bookId = history.bookId
            // Valid entries are uploaded as bookId_chapterId_readTime, so book 12, chapter 3, read
            // time 1700 gives "12_3_1700". Any other entry is deleted by book id alone.
            if (instructionId > 0 && history.readTime > 0) {
                updatedHistories.add("${bookId}_${instructionId}_${history.readTime}")
            } else {
                deleteHistories.add("${bookId}")
            }
        }
        // 保存到云端
        val saveCloudHistory = if (updatedHistories.isEmpty()) {
            // A placeholder Message replaces an empty batch, so zip still has two sources to
            // combine.
            Single.just(Message(0, "", "", 0))
        } else {
            repository.saveCloudHistory(updatedHistories)
        }
        // 从云端删除
        val deleteCloudHistory = if (deleteHistories.isEmpty()) {
            Single.just(Message(0, "", "", 0))
        } else {
            repository.deleteCloudHistory(deleteHistories)
        }
        // zip waits for both calls, and an error in either one fails the whole chain. The kept
        // delete result is not used by the next step.
        var operationCloud = Single.zip(saveCloudHistory, deleteCloudHistory) { _, t2 -> t2 }
        // clearHistory runs after every successful pull, even an empty one.
        var bookBatchShelf = operationCloud.flatMap {
            //  从云端拉取
            repository.pullCloudHistory(50, "0", null)
        }.doOnSuccess{
            // 清除缓存
            repository.clearHistory()
        }.filter {
            // An empty pull completes here, without calling getBookBatchShelf.
            it.isNotEmpty()
        }.flatMapSingle {
            //  更新缓存 加入书架
            repository.getBookBatchShelf(it.toIntArray(), false)
        }.ignoreElement()
        // blockingGet() 返回错误，成功时为 null
        if (bookBatchShelf.blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }

}
