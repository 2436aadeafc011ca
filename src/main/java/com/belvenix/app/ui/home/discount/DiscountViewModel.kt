/*
 * Requests the first page of a discount list when created and again on each refresh. It publishes
 * success or failure as a Resource through listSubject, and keeps the request subscription in
 * disposables until the view model is cleared.
 */
package com.belvenix.app.ui.home.discount

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import te.Resource
import te.SuccessState
import app.model.StoreRecommend

class DiscountViewModel(
    @JvmField val discountId: Int,
    @JvmField val repository: StoreDataRepository
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()

    /**
     * Holds the latest first-page state, so every subscriber receives it immediately.
     */
    val listSubject = io.reactivex.subjects.BehaviorSubject.create<Resource>()


    val loadMoreSubject: PublishSubject<Resource> = PublishSubject.create()

    @JvmField
    var page = 0


    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestDiscountList() {
        // Starts again at the first page; each page loaded moves page on for the load-more request.
        page = 0
        val subscribe = repository.getDiscountList(
            discountId,
            page
        )
            .map { page++; Resource(SuccessState, it) }
            .onErrorReturn { ExclusiveSpanSize(21).apply(it) as Resource }
            .doOnSuccess { listSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }
}
