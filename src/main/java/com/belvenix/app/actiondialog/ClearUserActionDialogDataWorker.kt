/*
 * WorkManager job that clears the stored show times of the user action dialog. The boolean input
 * "clear_all" is passed straight to clearShowTimes and defaults to false when the key is absent.
 * Any thrown error is reported as Result.failure.
 */
package com.belvenix.app.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.belvenix.injection.Injection

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            UserActionDialogDataRepository(Injection.getUserActionStore())
                .clearShowTimes(inputData.getBoolean("clear_all", false))
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

}
