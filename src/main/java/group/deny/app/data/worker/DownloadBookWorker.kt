/*
 * Runs as a background WorkManager job that downloads a book's chapters that are not yet cached.
 * It reads the book id and two flags from the input data. It then gets all chapters, discount info
 * and cached ids from the repository, builds the list of chapter ids to fetch, and fetches them
 * one by one, publishing progress after each.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.await
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadBookWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // A missing book_id becomes -1 and is passed to the repository unchanged.
            val bookId = inputData.getInt("book_id", -1)
            val ignoreCache = inputData.getBoolean("ignore_cache", false)
            val subscribeOnly = inputData.getBoolean("subscribe_only", false)
            val repo = Injection.provideBookDataRepository()
            val allChapters = repo.getAllChapters(bookId, false).blockingGet()
            val chapterDiscount = repo.getChapterDiscount(bookId).blockingGet()
            // Cached ids become strings, so each chapter id below is converted with toString
            // before the lookup.
            val cachedChapterIds = repo.getCachedChapterIds(bookId).blockingFirst().map(Int::toString)
            val downloadChapterIds = mutableListOf<Int>()
            if (chapterDiscount.autoBuy) {
                //下载全部章节
                downloadChapterIds.addAll(
                    allChapters.filterNot { cachedChapterIds.contains(it.id.toString()) }
                        .map { it.id })
            } else {
                // With subscribeOnly, no free chapters are added; only the discount's chapter ids
                // are queued below.
                if (subscribeOnly) {
                    //只下载订阅章节
                } else {
                    //下载免费章节
                    downloadChapterIds.addAll(
                        allChapters.filter { it.vip == 0 }
                            .filterNot { cachedChapterIds.contains(it.id.toString()) }
                            .map { it.id })
                }
                downloadChapterIds.addAll(chapterDiscount.chapterIds.toList().filterNot {
                    cachedChapterIds.contains(
                        it.toString()
                    )
                })
            }
            val count = downloadChapterIds.size
            for ((index, chapterId) in downloadChapterIds.withIndex()) {
                // Each chapter is fetched synchronously; progress is reported once it arrives
                repo.getChapter(bookId, chapterId, ignoreCache).doOnSuccess {
                    runBlocking {
                        // Progress is the index divided by count, so with 4 chapters it reports 0,
                        // 0.25, 0.5 and 0.75.
                        setProgressAsync(workDataOf("download_progress" to index * 1.0f / count)).await()
                    }
                }.blockingGet()
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception, including one thrown by a blockingGet call, ends the job as failed.
            Result.failure()
        }
    }
}
