package com.belvenix.app.ui.message

import androidx.lifecycle.ViewModel

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.ReaderPropertyDelegate

import com.belvenix.app.ui.login.LoginSwitchDispatcher as IndexedFunction
import com.elritix.data.UserRepository

import app.model.DLMessage

import state.CostBookState
import state.EmptyState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import app.model.DLMessageData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Holds the notification list for one user. The first page is requested as soon as this is built.
 */
class NotificationViewModel(
    val repository: UserRepository,
    val userId: Int
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val stateSubject: io.reactivex.subjects.PublishSubject<CostBookState> =
        JsonWriteHelper.createEventSubject("create(...)")

    val messageSubject: io.reactivex.subjects.PublishSubject<List<DLMessage>> =
        JsonWriteHelper.createEventSubject("create(...)")

    val resultSubject: io.reactivex.subjects.PublishSubject<Unit> =
        JsonWriteHelper.createEventSubject("create(...)")

    val doneSubject: io.reactivex.subjects.PublishSubject<Unit> =
        JsonWriteHelper.createEventSubject("create(...)")

    val readSubject: io.reactivex.subjects.PublishSubject<Unit> = JsonWriteHelper.createSignalSubject("create(...)")

    val deleteSubject: io.reactivex.subjects.PublishSubject<Unit> = JsonWriteHelper.createSignalSubject("create(...)")


    var unReadCount: Int by ReaderPropertyDelegate(this)

    init {
        requestMessageList(true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestMessageList(isFirstLoad: Boolean) {
        // Only a first load publishes LOADING. Later refreshes keep the current state until their
        // result arrives.
        if (isFirstLoad)
            stateSubject.onNext(CostBookState(
                LoadingState2.LOADING, null))

        // Request the first page, turn it into a state (with a fallback) and publish it
        val disposable = io.reactivex.internal.operators.single.d_2(
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.e_2(
                    repository.getDLMessageList(userId, 0),
                    RxLambdaAdapter(7, { messages: List<DLMessage> ->
                        messageSubject.onNext(messages)
                        // The list is published before its state, so observers have the messages
                        // when EMPTY or SUCCESS arrives.
                        if (messages.isEmpty()) CostBookState(LoadingState2.EMPTY, null)
                        else CostBookState(LoadingState2.SUCCESS, null)
                    }),
                    2
                ),
                IndexedFunction(2),
                null
            ),
            RxLambdaAdapter(8, { state: CostBookState -> stateSubject.onNext(state) }),
            1
        ).subscribe()
        disposables.add(disposable)
    }

    fun batchReadMessage(arr: IntArray) {
        // Once the server confirms, unread drops by the number of ids but never below zero: 3
        // unread minus 5 ids gives 0.
        val disposable = io.reactivex.internal.operators.single.d_2(
            repository.batchReadDLMessageList(arr),
            RxLambdaAdapter(5, { _: Any? ->
                unReadCount = maxOf(unReadCount - arr.size, 0)
                // Signalled after unReadCount changes, so observers read the new count.
                readSubject.onNext(Unit)
            }),
            1
        ).subscribe()
        disposables.add(disposable)
    }

    // What the notification screen reads (NotificationFragment): the unread count, the first and
    // the further pages, the message to rebind (0: all), the deleted ids and the errors of the
    // read, delete and read-all requests.
    val unreadCount: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** The same as [unreadCount] (the name unReadCount's delegate tells when the count reaches or leaves zero). */
    val unReadSubject: BehaviorSubject<Int> get() = unreadCount
    val refreshMessage: PublishSubject<Int> = PublishSubject.create()
    val messages: PublishSubject<CostBookState> = PublishSubject.create()
    val moreMessages: PublishSubject<CostBookState> = PublishSubject.create()
    val errorMessage: PublishSubject<ErrorState2> = PublishSubject.create()
    val deletedIds: PublishSubject<IntArray> = PublishSubject.create()

    private var page = 1

    private fun errorOf(error: Throwable) = ErrorState2(
        JsonWriteHelper.errorCode(error, error),
        JsonWriteHelper.errorDescription("desc", error)
    )

    fun unreadTotal(): Int = unreadCount.value ?: 0

    /** The first page ([isMore] false) or the next one. */
    fun requestMessages(isMore: Boolean) {
        val target = if (isMore) moreMessages else messages
        val next = if (isMore) page + 1 else 1
        disposables.add(
            repository.dlMessageList(userId, (next - 1) * 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: DLMessageData ->
                    page = next
                    if (!isMore) unreadCount.onNext(data.types.filter { it.type != 2 }.sumOf { it.unreadCount })
                    target.onNext(CostBookState(if (isMore && data.messages.isEmpty()) EmptyState else SuccessState, data))
                }, { error ->
                    target.onNext(CostBookState(errorOf(error), null))
                })
        )
    }

    fun loadMessages(isMore: Boolean) = requestMessages(isMore)

    fun readMessage(ids: IntArray) {
        disposables.add(
            repository.batchReadDLMessageList(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    unreadCount.onNext(maxOf(unreadTotal() - ids.size, 0))
                    refreshMessage.onNext(if (ids.size == 1) ids[0] else 0)
                }, { error -> errorMessage.onNext(errorOf(error)) })
        )
    }

    /** Deletes [ids]; [readStatus] 0 (unread) lowers the unread count by their number. */
    fun delMessage(ids: IntArray, readStatus: Int) {
        disposables.add(
            repository.batchDeleteDLMessageList(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    if (readStatus == 0) unreadCount.onNext(maxOf(unreadTotal() - ids.size, 0))
                    deletedIds.onNext(ids)
                }, { error -> errorMessage.onNext(errorOf(error)) })
        )
    }

    /** Marks every message of [type] read. */
    fun allReadMessage(type: Int) {
        disposables.add(
            repository.allReadDLMessageList(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    unreadCount.onNext(0)
                    refreshMessage.onNext(0)
                }, { error -> errorMessage.onNext(errorOf(error)) })
        )
    }
}
