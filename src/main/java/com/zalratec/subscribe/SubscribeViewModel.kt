/*
 * Exposes RxJava subjects and mutable fields alongside the user and book repositories. It declares
 * no methods, so other code pushes values into the subjects, subscribes to them and updates the
 * counters.
 */
package com.zalratec.subscribe

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.common.core.data.model.BatchSubscribeInfo
import app.common.core.data.model.BatchSubscribeItem
import app.common.core.data.model.VIPInfo
import app.common.core.data.repository.BookRepository
import app.common.core.data.repository.UserRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SubscribeViewModel(
    val mUserRepository: UserRepository,
    val mBookRepository: BookRepository
) :
    BaseViewModel() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * A PublishSubject delivers only values emitted after a subscriber attaches, so late
     * subscribers miss earlier result codes.
     */
    val resultCode = PublishSubject.create<Int>()
    val statusMessage = PublishSubject.create<Pair<Int, String>>()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    val vipInfo = BehaviorSubject.create<VIPInfo>()
    val batchItems = BehaviorSubject.create<List<BatchSubscribeItem>>()
    val batchInfo = BehaviorSubject.create<BatchSubscribeInfo>()
    val selectedIndexes = PublishSubject.create<IntArray>()
    /**
     * Being a var, it can be replaced; subscribers to the old subject then get nothing from the
     * new one.
     */
    var chapterIndexes = BehaviorSubject.create<List<Int>>()
    /**
     * All three counters start at INITIAL_STATE, which is zero.
     */
    var selectedCount = INITIAL_STATE
    var pageIndex = INITIAL_STATE
    var retryCount = INITIAL_STATE
    var isProcessing = false
}
