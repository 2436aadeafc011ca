/*
 * Performs a one-off storage write for whichever view model created it. kind picks the branch, and
 * target must be of that branch's type or the cast throws ClassCastException. argument carries the
 * id the write applies to.
 */
package com.belvenix.app

import androidx.lifecycle.ViewModel
import androidx.work.c0_2
import com.belvenix.app.ui.download.DownloadViewModel
import com.belvenix.app.ui.download.manage.DownloadManageViewModel
import app.push.DatabaseHolder
import util.function.ThrowingRunnable

// One action class shared by several view models; kind tells which view model target is.
class RunnableAction(
    val target: ViewModel,
    val argument: Int,
    val kind: Int,
) : ThrowingRunnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The show time is stored in whole seconds; 1,700,000,000,123 ms becomes
                // 1,700,000,000.
                val store2 = (target as BaseFragmentViewModel).repository.store.c as DatabaseHolder
                store2.updateShowTime(argument, (System.currentTimeMillis() / 1000).toInt())
            }
            1 -> {
                val vm = target as DownloadViewModel
                val store = vm.downloadRepository.coreStore
                val db = store.dbStore
                // The progress write is keyed by the view model's bookId and takes the store's
                // balance, with argument as the final value.
                db.updateDownloadProgress(vm.bookId, store.balance, 1, 0, argument)
            }
            else -> {
                val vm2 = target as DownloadManageViewModel
                // Any kind other than 0 or 1 lands here, so target must then be a
                // DownloadManageViewModel.
                c0_2.updateDownloadState(vm2.repository, argument, 0, 0)
            }
        }
    }
}
