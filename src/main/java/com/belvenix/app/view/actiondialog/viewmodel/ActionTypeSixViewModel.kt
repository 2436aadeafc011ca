/*
 * Adds a popup's book to the user's library and exposes the bookshelf to observers. On creation,
 * the lambdas passed into the chain save the detail's books, check that the saved list is not
 * empty, take its first book and pass that book's id to addToLibrary. At the same time, every
 * bookshelf value from the repository is pushed into bookshelfSubject. addToLibrary runs the add
 * on the background scheduler and emits the id on addedBooksSubject once the add completes. Every
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.belvenix.app.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.payment.e
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.maybe.e_2
import io.reactivex.internal.operators.maybe.g
import useraction.UserActionPopActionDetail
import rx.AppSchedulers

class ActionTypeSixViewModel(private val bookRepository: BookDataRepository, private val detail: UserActionPopActionDetail) : ViewModel() {

    /**
     * Receives the id of each book whose add completed, whether it came from the init chain or
     * from a direct addToLibrary call.
     */
    val addedBooksSubject = JsonWriteHelper.createSubject("create(...)")
    private val disposables = CompositeDisposable()
    private val library: BookShelfDataRepository
    val bookshelfSubject = JsonWriteHelper.createListSubject<Any>("create(...)")

    init {
        // Assigned first in init because the chain below can call addToLibrary, which reads
        // library.
        library = Injection.provideBookShelfRepository()
        val addedBooks = e_2(
            g(
                io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                    io.reactivex.internal.operators.single.b_2({ bookRepository.saveBooks(detail.books) }, 0),
                    { books -> books.isNotEmpty() }
                ),
                { books -> books.first() },
                0
            ),
            { book -> addToLibrary(book.id) }
        ).subscribe()
        disposables.add(addedBooks)

        val request = library.getBookShelf()
        // Each bookshelf value is forwarded to bookshelfSubject; errors are only printed, and the
        // subject receives nothing for them.
        disposables.add(
            request.e(
                { bookshelfSubject.onNext(it) },
                { it.printStackTrace() },
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        )
    }

    override fun onCleared() {
        // Disposing the subscriptions also cancels adds that are still running, so their ids are
        // never emitted.
        disposables.clear()
    }

    fun addToLibrary(bookId: Int) {
        // subscribeOn moves the repository call off the calling thread, so callers may invoke this
        // from the UI thread.
        val subscribeOn = library.addToDefaultLibrary(bookId).subscribeOn(AppSchedulers.background)
        val addedSubscription = subscribeOn.doOnComplete { addedBooksSubject.onNext(bookId) }.subscribe()
        disposables.add(addedSubscription)
    }

    /** Adds the book to the library (the name the type-6 dialog calls it by). */
    fun addToBookshelf(bookId: Int) = addToLibrary(bookId)
}
