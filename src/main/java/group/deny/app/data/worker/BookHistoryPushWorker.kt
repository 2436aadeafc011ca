package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.model.Message
import group.deny.belvenix.injection.Injection
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

class BookHistoryPushWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {
  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
    // With no user id above zero, the worker returns at once and nothing is sent or cleared.
    if (Injection.currentUserId() <= 0) return@coroutineScope ListenableWorker.Result.success()
    val bookRepository = Injection.bookRepository()
    val historyOps = bookRepository.getHistoryOps()
    ArrayList<String>().also { historyKeys ->
      val deleteHistoryKeys = ArrayList<String>().also { deleteKeys ->
        for (op in historyOps) {
          val bookId = op.bookId
          val chapterId = op.chapterId
          // Entries with a chapter and read time are saved as "bookId_chapterId_readTime", the rest are deleted
          if (chapterId > 0 && op.readTime > 0) {
            historyKeys.add("${bookId}_${chapterId}_${op.readTime}")
          } else {
            // Ops without a chapter or read time are deleted by book id alone.
            deleteKeys.add(bookId.toString())
          }
        }
      }
      // 历史操作保存
      var task1 = if (historyKeys.isEmpty())
        // When nothing is saved, no save request is made; a fixed Message fills the slot so both
        // tasks can still be combined.
        Single.just(Message(0, "", "", 0))
      else
        bookRepository.saveCloudHistory(historyKeys)
      // 历史操作删除
      val task2 = if (deleteHistoryKeys.isEmpty())
        Single.just(Message(0, "", "", 0))
      else
        bookRepository.deleteCloudHistory(deleteHistoryKeys)

      // The combined result keeps only the second (delete) result; the first is dropped.
      val task3 = Single.zip(task1, task2) { _, res ->
        return@zip res
      }
      // Local history is cleared only inside this callback, after both tasks are combined. A
      // non-null b() result makes the worker return Result.failure().
      task3.doOnSuccess { message ->
        bookRepository.clearHistory()
      }.ignoreElement().blockingGet()?.run { return@coroutineScope ListenableWorker.Result.failure() }
    }
    ListenableWorker.Result.success()
  }
}
