/*
 * Background job that adds the book given as book_id to the shelf, blocking until the repository
 * call ends.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

/**
 * 加入书架
 */
class AddToBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing book_id yields 0, which is still passed on.
        val bookId = inputData.getInt("book_id", 0)

        val bookRepository = Injection.bookRepository
        if (bookRepository.addShelf(bookId).blockingGet() != null) Result.failure() else Result.success()
    }
}
