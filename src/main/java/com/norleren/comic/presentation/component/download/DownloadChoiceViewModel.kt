/*
 * Lets the user pick a range of a book's chapters and download it. locateChapter turns a chapter
 * id into a start index and count in selectedRange. downloadPage cuts a page of ids from that
 * range and passes them to checkDownloads, which stores them and runs the repository check.
 * downloadChosen then subscribes to and downloads the stored ids.
 */
package com.norleren.comic.presentation.component.download

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import core.comic.app.domain.model.BookDetail
import core.comic.app.domain.model.Chapter
import core.comic.app.domain.model.DownloadCheck
import core.comic.app.domain.model.User
import core.comic.app.domain.repository.BookRepository
import core.comic.app.domain.repository.DownloadRepository
import core.comic.app.domain.repository.UserRepository
import core.comic.app.ui.action.download.ChaptersErrorConsumer
import core.comic.app.ui.action.download.ChaptersSuccessConsumer
import core.comic.app.ui.action.download.CheckErrorConsumer
import core.comic.app.ui.action.download.DownloadCheckSuccessConsumer
import core.comic.app.ui.state.Subject

class DownloadChoiceViewModel(
    private val mDownloadRepository: DownloadRepository,
    private val mBookRepository: BookRepository,
    private val mUserRepository: UserRepository
) : BaseViewModel() {

    var bookId = 0
    /**
     * Set by checkDownloads and read by downloadChosen; it stays null until a check has been
     * requested.
     */
    private var chapterIds: IntArray? = null


    val chapterSubject = Subject<BookDetail>()

    val chapters = Subject<List<Chapter>>()

    val bookDetailSubject = Subject<User>()

    val downloadCheckSubject = Subject<DownloadCheck>()

    val selectedRange = Subject<IntArray>()

    val chapterList = Subject<List<Chapter>>()

    val downloadChecker = Subject<IntArray>()

    val error = Subject<String>()

    /**
     * Needs an earlier checkDownloads call and a value in downloadCheckSubject, because value()!!
     * throws when it is empty. With cost_type 1 the stored ids are batch subscribed, otherwise
     * only 0 is. Then only ids absent from downloadChecker are downloaded: stored [5, 6, 7] with
     * checker [6] gives [5, 7], and a null checker keeps them all.
     */
    fun downloadChosen() {
        if (chapterIds == null) return

        val subject = chapterIds!!
        val downloadCheck = downloadCheckSubject.value()!!

        mDownloadRepository
            .subscribeBatch(bookId, if (downloadCheck.cost_type == 1) subject else intArrayOf(0), 0)
            .andThen(mDownloadRepository.downloadChapters(bookId, subject.filterNot { downloadChecker.value()?.contains(it) == true }.toIntArray()))
            .doOnSuccess(ChaptersSuccessConsumer(this))
            .doOnError(ChaptersErrorConsumer(this))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Emits the start index and the remaining count. For ten chapters with the id at index 3 it
     * emits [3, 7], and an unknown id emits [0, 10]. Nothing is emitted while chapters has no
     * value.
     */
    fun locateChapter(chapterId: Int) {
        chapters.value()?.apply {
            forEachIndexed { index, it ->
                if (it.id == chapterId) {
                    selectedRange.subject.onNext(intArrayOf(index, this.size - index))
                    return
                }
            }
            selectedRange.subject.onNext(intArrayOf(0, this.size))
        }
    }

    /**
     * Example: range [3, 7], pageSize 5 and ten chapters give subList(3, 8), the ids at indices 3
     * to 7.
     */
    fun downloadPage(pageSize: Int) {
        val subject = chapters.value() ?: return

        val range = selectedRange.value() ?: return

        // The page is capped at the count left in the selected range, so subList stays in bounds.
        checkDownloads(subject.subList(range[0], range[0] + minOf(pageSize, range[1], subject.size - range[0])).map { it.id }.toIntArray())
    }

    fun checkDownloads(chapterIds: IntArray) {
        this.chapterIds = chapterIds

        mDownloadRepository
            .checkChaptersDownload(bookId, chapterIds)
            .doOnSuccess(DownloadCheckSuccessConsumer(this))
            .doOnError(CheckErrorConsumer(this))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
