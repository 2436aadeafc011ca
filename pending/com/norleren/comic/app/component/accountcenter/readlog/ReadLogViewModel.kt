/*
 * Turns requested history offsets into page states. Each Int pushed into mHistoryAction is mapped
 * to a Single by LoadHistoryFunction, and the stream starts with Loading. Every state passes
 * through HistoryStateConsumer for as long as the view model lives.
 */
package com.norleren.comic.app.component.accountcenter.readlog

import com.norleren.comic.app.component.common.PageState
import com.norleren.comic.domain.repository.RecordRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReadLogViewModel(
    val mRecordRepository: RecordRepository
) : BaseViewModel() {

    /**
     * A BehaviorSubject keeps the latest state for subscribers that arrive later.
     */
    val mHistory: BehaviorSubject<PageState> = BehaviorSubject.create<PageState>()
    val mHistoryAction: PublishSubject<Int> = PublishSubject.create<Int>()

    init {
        // The chain subscribes before the first offset is sent. A PublishSubject does not replay,
        // so an earlier onNext would be lost.
        mHistoryAction.flatMapSingle(LoadHistoryFunction(this))
            .startWith(PageState.Loading)
            .doOnNext(HistoryStateConsumer(this))
            .autoDisposable(this)
            .subscribe()
        // Request the first page of the read history
        mHistoryAction.onNext(0)
    }

    companion object {
        const val FIRST_OFFSET = 0
    }
}
