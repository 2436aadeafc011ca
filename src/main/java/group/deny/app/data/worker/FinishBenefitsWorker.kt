/*
 * Completes the current user's benefits through the repository as a background job. When the
 * current user id is 0, it succeeds without making a request. Otherwise it waits for the finish
 * call and reports failure if that call ended with an error.
 */
package group.deny.app.data.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import group.deny.belvenix.injection.Injection

import io.reactivex.internal.operators.completable.c_2

import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    if (Injection.currentUserId() == 0) {
      return@coroutineScope Result.success()
    }
    // blocks until the request ends; a non-null result is the error it failed with
    val result = c_2(Injection.provideBenefitsRepository()
      .finishBenefits(), 2).blockingGet()
    if (result != null) {
      return@coroutineScope Result.failure()
    }
    return@coroutineScope Result.success()
  }
}
