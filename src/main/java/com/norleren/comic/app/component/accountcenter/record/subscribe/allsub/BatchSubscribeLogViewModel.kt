/*
 * Holds the state for the batch log screen. It keeps the book and batch ids, a PublishSubject of
 * page numbers that the fragment both feeds and subscribes to, and a BehaviorSubject of ViewState
 * that replays the latest Success list or Error to each new observer.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe.allsub

import com.norleren.comic.domain.model.CostDetail
import com.norleren.comic.domain.repository.RecordRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BatchSubscribeLogViewModel(
    val mRecordRepository: RecordRepository
) : BaseViewModel() {

    /**
     * Stays 0 until the fragment copies its argument in onAttach.
     */
    var bookId = 0

    var batchId = 0

    // Page requests
    val mAction: PublishSubject<Int> = PublishSubject.create()

    /**
     * Replays the latest state to late subscribers, such as a recreated view.
     */
    val mBatchLog: BehaviorSubject<ViewState> = BehaviorSubject.create()

    /**
     * Sealed, so a when over ViewState covers Success and Error without an else branch.
     */
    sealed class ViewState {
        data class Success(val data: List<CostDetail>) : ViewState()
        object Error : ViewState()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
