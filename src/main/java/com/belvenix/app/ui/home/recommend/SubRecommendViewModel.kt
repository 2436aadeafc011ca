/*
 * Loads one sub-recommendation by id and publishes the outcome as a CostBookState on
 * requestSubject. A load starts in init and again on each requestSubRecommend call. Success wraps
 * the data with SuccessState and shelfBook -1, and errors are mapped to a state instead of ending
 * the stream.
 */
package com.belvenix.app.ui.home.recommend

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.SubjectFactory
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import state.CostBookState
import state.SuccessState

class  SubRecommendViewModel(
    private val recommendId: Int,
    private val repository: StoreDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Clearing disposes of pending loads, so nothing is emitted after the view model is discarded.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * This is declared above the init block so it already exists when the first load emits.
     */
    val requestSubject: Subject<CostBookState> = SubjectFactory.create("create(...)")

    init {
        requestSubRecommend()
    }

    fun requestSubRecommend() {
       disposables.add(repository.getSubRecommend(recommendId, null)
            .map { CostBookState(status = SuccessState, shelfBook = -1, data = it) }
            .onErrorReturn { ExclusiveSpanSize(23).apply(it) as CostBookState }
            .doOnSuccess { requestSubject.onNext(it) }
            .subscribe())
    }
}
