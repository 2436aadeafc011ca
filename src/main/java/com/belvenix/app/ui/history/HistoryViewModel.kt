/*
 * Holds the history screen's data on RxJava subjects, with each loaded history list pushed to
 * historyList. Every subscription is added to one CompositeDisposable, which onCleared clears, so
 * the subscriptions are disposed along with the view model. Construction starts the first history
 * load, and the screen can call requestHistory again to retry.
 */
package com.belvenix.app.ui.history

import androidx.collection.ArraySet
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.download.DownloadTask
import com.belvenix.app.ui.genre.more.Function1Adapter
import com.belvenix.app.ui.library.FolderMoveTask
import com.elritix.data.BookDataRepository
import app.model.BookAndExtension
import scheduler.AppSchedulers

class HistoryViewModel(val bookRepository: BookDataRepository) : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val clearSignal: io.reactivex.subjects.PublishSubject<Int> = JsonWriteHelper.createSignalSubject("create(...)")
    val historyList: io.reactivex.subjects.PublishSubject<MutableList<BookAndExtension>> = JsonWriteHelper.createListSubject("create(...)")

    /** true once a delete finished (the screen then clears its selection and queues a history pull). */
    val deleteResult: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        // init comes after the property declarations, so the subjects and disposables already
        // exist when requestHistory uses them.
        requestHistory()
    }

    fun requestHistory() {
        // Each call adds another subscription to disposables, and each list the repository emits
        // is forwarded to historyList.
        val subscribe = io.reactivex.internal.operators.flowable.o_2(
            bookRepository.getBookHistory(),
            Function1Adapter(29, { history: Any? -> historyList.onNext(history as MutableList<BookAndExtension>) }),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(subscribe)
    }

    fun delete(bookIds: ArraySet<Int>, checked: Boolean) {
        val disposable = io.reactivex.internal.operators.completable.c_2(FolderMoveTask(bookIds, 2, this, checked), 1)
            .h(AppSchedulers.background)
            .c(DownloadTask(this, 2))
            .subscribe()
        disposables.add(disposable)
    }
}
