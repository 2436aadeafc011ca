/*
 * Fetches unlock records from the repository by offset and publishes each request's progress as
 * CostBookState. A loading state is emitted first, then either success with the list or an error
 * carrying the message.
 */
package com.belvenix.app.ui.subscribe.record

import androidx.lifecycle.ViewModel
import com.elritix.data.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import states.CostBookState
import states.ErrorState2
import states.LoadingState2
import states.SuccessState

class SubscribeRecordViewModel(private val repository: BookRepository) : ViewModel() {
    internal val resultSubject: PublishSubject<CostBookState> = PublishSubject.create()
    val disposables = CompositeDisposable()

    /**
     * Construction itself starts the first-page request.
     */
    init {
        requestCostBook(0)
    }

    override fun onCleared() {
    }

    fun requestCostBook(size: Int) {
        resultSubject.onNext(CostBookState(LoadingState2, null))
        // Failures become ErrorState2 with code 0, so the chain never reaches onError and the
        // subject is never terminated.
        val disposable = repository.getCostBooks(size)
            .map { CostBookState(SuccessState, it) }
            .onErrorReturn { CostBookState(ErrorState2(0, it.message.orEmpty()), null) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        // Kept so that callers can cancel in-flight requests with disposables.clear(), as refresh
        // and retry do.
        disposables.add(disposable)
    }
}
