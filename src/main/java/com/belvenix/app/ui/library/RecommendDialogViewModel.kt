/*
 * Holds the books of the recommend dialog and adds one of them to the default library on request.
 * At creation it saves the given books through the book repository once and starts following the
 * shelf, sending each shelf list to bookshelfSubject. Both subscriptions live in disposables and
 * end in onCleared.
 */
package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.Book

class RecommendDialogViewModel(private val bookRepository: BookDataRepository, val books: ArrayList<Book>) :
    ViewModel() {

    private val disposables = CompositeDisposable()
    private val userRepository = Injection.provideBookShelfRepository()

    private val addSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    val bookshelfSubject = io.reactivex.subjects.PublishSubject.create<List<Book>>()

    init {
        // The list is saved once; the filter turns an empty list into an empty Maybe, so nothing
        // is saved then.
        disposables.add(Single.create<List<Book>> {
            it.onSuccess(books)
        }.filter {
            it.isNotEmpty()
        }.map {
            it.toList()
        }.doOnSuccess {
            bookRepository.saveBooks(it)
        }.subscribe()
        )

        // Runs on the io thread. A null data becomes an empty list, and errors are swallowed, so
        // subscribers see lists only.
        disposables.add(
            userRepository.bookShelf
                .subscribeOn(Schedulers.io())
                .map {
                    it.data ?: listOf()
                }
                .doOnNext { books ->
                    bookshelfSubject.onNext(books)
                }
                .subscribe({}, {})
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun addToLibrary(bookId: Int) {
        disposables.add(
            userRepository.addToDefaultLibrary(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    // A subject can end with only one error, so later failures are dropped here
                    // instead of being sent to a subject that has already ended.
                    if (!addSubject.hasThrowable()) {
                        addSubject.onError(it)
                    }
                }
                .subscribe({}, {}),
        )
    }
}
