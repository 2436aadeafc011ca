/*
 * Performs one database write through the view model's repository, keyed by its book id and the
 * signed-in user. As a Runnable, it can be handed to an executor so the write runs off the calling
 * thread.
 */
package com.belvenix.app

import com.belvenix.app.ui.download.DownloadViewModel
import com.elritix.data.userId

/**
 * Continues the stopped download of the view model's book: the signed-in user's stored task goes
 * to [state] (1 = downloading) with [count] chapters to download in all; nothing is written when
 * the book has no task.
 */
class ContinueDownloadRunnable(
    private val viewModel: DownloadViewModel,
    private val count: Int,
    private val state: Int
) : Runnable {
    override fun run() {
        val coreStore = viewModel.downloadRepository.coreStore
        // userId is read when run() executes, not when the Runnable is built.
        coreStore.dbStore.updateDownloadProgress(viewModel.bookId, coreStore.userId(), state, 0, count)
    }
}
