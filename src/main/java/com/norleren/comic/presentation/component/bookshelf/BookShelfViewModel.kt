/*
 * Loads the user's bookshelf through the book repository and publishes the outcome into
 * mBookShelf, a ResourceSubject that views observe. deleteBooks sends ids to the same repository.
 * Both subscriptions are bound to this ViewModel's AutoDispose scope, so callers may call either
 * method repeatedly without holding disposables.
 */
package com.norleren.comic.presentation.component.bookshelf

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import io.reactivex.subjects.BehaviorSubject
import shared.comic.core.data.model.BookDetail
import shared.comic.core.data.repository.BookRepository
import shared.comic.core.data.repository.DownloadRepository
import shared.comic.core.data.repository.RecordRepository
import shared.comic.core.data.repository.UserRepository
import shared.comic.core.presentation.common.Resource
import shared.comic.core.presentation.common.ResourceSubject
import shared.comic.core.presentation.common.Subject

class BookShelfViewModel(
    private val mBookRepository: BookRepository,
    private val mRecordRepository: RecordRepository,
    private val mUserRepository: UserRepository,
    private val mDownloadRepository: DownloadRepository
) : BaseViewModel() {

    init {
        // Subject that is created but never kept
        BehaviorSubject.create<Any>()
    }

    val mBookShelf = ResourceSubject<Resource<List<BookDetail>>>()
    val recordResult = ResourceSubject<Resource<List<BookDetail>>>()

    init {
        // Subjects that are created but never kept
        BehaviorSubject.create<Any>()
        BehaviorSubject.create<Any>()
        BehaviorSubject.create<Any>()
    }

    val downloadResult = ResourceSubject<Resource<List<BookDetail>>>()

    val editModeSubject = Subject<Boolean>()

    /**
     * On failure, doOnError wraps the throwable's message, or a fixed fallback text when the
     * message is null, in a Resource before the empty error callback absorbs the error. On success
     * the list itself is wrapped. Either way mBookShelf receives exactly one value per call.
     */
    fun loadBookshelf() {
        mBookRepository.getBookshelf()
            .doOnError { mBookShelf.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mBookShelf.setValue(Resource(it)) }, { })
    }

    /**
     * Fire-and-forget: the empty callbacks mean neither success nor failure is surfaced on any
     * subject of this ViewModel.
     */
    fun deleteBooks(bookIds: Collection<Int>) {
        mBookRepository.deleteBooks(bookIds)
            .autoDisposable(this)
            .subscribe({ }, { })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
