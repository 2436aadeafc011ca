/*
 * Tracks a book's download tasks and starts downloads through the repository. Results reach the
 * view model only through the success consumers, which receive this view model, and each
 * subscription ends with the view model's scope. hasDownloading reads the latest task list held in
 * chapterTask.
 */
package com.norleren.comic.presentation.component.download

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import core.comic.app.domain.model.BookDetail
import core.comic.app.domain.model.Chapter
import core.comic.app.domain.model.DownloadTask
import core.comic.app.domain.repository.BookRepository
import core.comic.app.domain.repository.DownloadRepository
import core.comic.app.ui.action.download.ChapterTaskListSuccessConsumer
import core.comic.app.ui.action.download.ChapterTaskSuccessConsumer
import core.comic.app.ui.state.ResourceSubject
import core.comic.app.ui.state.Subject

class DownloadManagerViewModel(
    private val mDownloadRepository: DownloadRepository,
    private val mBookRepository: BookRepository
) : BaseViewModel() {

    var bookId = 0

    val chapterTask = Subject<List<DownloadTask>>()

    val bookDetail = Subject<BookDetail>()

    val chapterListSubject = ResourceSubject<List<Chapter>>()

    val hasDownloadingSubject = ResourceSubject<Boolean>()

    /**
     * True when any task in chapterTask has status 0 or 1; false when no task matches or
     * chapterTask holds no list yet.
     */
    fun hasDownloading(): Boolean {
        chapterTask.value()?.let { list ->
            if (list.find { it.status == 0 || it.status == 1 } != null) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    fun startAllDownloads() {
        // Tasks reach the consumer only on success. An error is consumed by the handler in subscribe(),
        // so it does not reach RxJava's global error handler.
        mDownloadRepository.startAllDownload(bookId).doOnSuccess(ChapterTaskSuccessConsumer(this)).`as`(
            AutoDispose.autoDisposable<List<DownloadTask>>(this)
        ).subscribe({ }, { })
    }

    /**
     * Starts one chapter's task. As in startAllDownloads, the empty handler swallows errors, and
     * only a successful task reaches ChapterTaskListSuccessConsumer.
     */
    fun startDownload(chapterId: Int) {
        mDownloadRepository.startDownload(bookId, chapterId).doOnSuccess(
            ChapterTaskListSuccessConsumer(this)
        ).`as`(AutoDispose.autoDisposable<DownloadTask>(this)).subscribe({ }, { })
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
