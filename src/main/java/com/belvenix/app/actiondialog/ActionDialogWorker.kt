/*
 * Background WorkManager job that loads the user action dialog data synchronously, sets its
 * displayCount from Injection, and stores the result on the BelveNixApplication instance for later
 * use. Any Throwable, including a failed cast of the application context or a failed load, becomes
 * Result.failure instead of crashing the worker.
 */
package com.belvenix.app.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belvenix.app.BelveNixApplication
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.belvenix.injection.Injection

class ActionDialogWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val app = context.applicationContext as BelveNixApplication
            // blockingGet waits on the current thread, which is acceptable because Worker.doWork
            // runs off the main thread.
            app.userActionDialogData = UserActionDialogDataRepository(Injection.getUserActionStore())
                .getUserActionDialogData().blockingGet().apply {
                    displayCount = Injection.showCount()
                }
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

}
