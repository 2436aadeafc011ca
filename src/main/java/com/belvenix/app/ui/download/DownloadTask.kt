/*
 * Runs one deferred action picked by type. Type 0, 1 or 2 pushes true to a subject on
 * DownloadViewModel, DownloadManageViewModel or HistoryViewModel. Any other value clears the
 * search history through SearchHintViewModel. If owner is not the matching class, the cast throws
 * ClassCastException.
 */
package com.belvenix.app.ui.download

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.download.manage.DownloadManageViewModel
import com.belvenix.app.ui.history.HistoryViewModel
import com.belvenix.app.ui.search.hint.SearchHintViewModel
import util.function.ThrowingRunnable

class DownloadTask(private val owner: ViewModel, private val type: Int) : ThrowingRunnable {
    override fun run() {
        when (type) {
            0 -> {
                (owner as DownloadViewModel).chapterListSubject.onNext(true)
            }
            1 -> {
                (owner as DownloadManageViewModel).progressSubject.onNext(true)
            }
            2 -> {
                (owner as HistoryViewModel).deleteResult.onNext(true)
            }
            else -> {
                (owner as SearchHintViewModel).mRepository.clearSearchHistory()
            }
        }
    }
}
