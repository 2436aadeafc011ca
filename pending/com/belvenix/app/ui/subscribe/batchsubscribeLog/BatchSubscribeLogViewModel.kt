/*
 * Loads batch-subscribe detail pages from the repository and publishes each step on stateSubject:
 * a loading Resource first, then the success data or an error. The init block loads offset 0, and
 * requests are kept in disposables until onCleared clears them.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import com.elritix.data.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import te.ErrorState
import te.LoadingState
import te.Resource
import te.SuccessState

class BatchSubscribeLogViewModel(private val bookId: Int, private val batchId: Int, private val repository: BookRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val stateSubject: c_2<Resource<Any>> = c_2.create<Resource<Any>>()

    init {
        listBatchSubscribeDetail(0)
    }

    override fun onCleared() {
        disposables.clear()
    }


    fun listBatchSubscribeDetail(offset: Int) {

        stateSubject.onNext(Resource(LoadingState, null))

        val disposable = repository.listBatchSubscribeDetail(bookId, batchId, offset)
            .map { Resource<Any>(SuccessState, it) }
            .onErrorReturn {
                // Failures are turned into an ErrorState value, so subscribers get a normal item
                // rather than a stream error.
                Resource(ErrorState(-500500, it.message), null)
            }
            .doOnSuccess {
                stateSubject.onNext(it)
            }
            .subscribe()

        disposables.add(disposable)

    }

}
